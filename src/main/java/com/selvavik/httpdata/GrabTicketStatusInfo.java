/*
 * Holds the status of one carpool or ticket-grab order and carries it across Android components as
 * a Parcelable. Most of the state is plain strings, plus a buffer of grab results and optional
 * share data. The numeric status code is worked out on demand by getStatetype, which maps
 * unparseable text to the grabbing state. Grab results build up through addGrabinfo in a delimited
 * buffer, and getGrabinfo reads them back as an array. Parcel writing and the parcel constructor
 * must stay in step field for field, with the BaseData portion first.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

public class GrabTicketStatusInfo extends BaseData {
	//用户拼车或者拼打票的状态：拼车成功或者抢票成功、正在拼车或者正在抢票、拼打票待出票支付、已出票、拼车未支付、已取消
	public static int STATE_SUCCESS;
	/**
	 * STATE_SUCCESS has no initializer, so it starts at 0 and these constants resolve to 1 through
	 * 5 once, at class initialization. None of them is final, so reassigning STATE_SUCCESS later
	 * leaves these values unchanged.
	 */
	public static int STATE_GRABING=STATE_SUCCESS+1;
	public static int STATE_PENDING_PAY=STATE_SUCCESS+2;
	public static int STATE_PAY_OUT=STATE_SUCCESS+3;
	public static int STATE_NOT_PAIED=STATE_SUCCESS+4;
	public static int STATE_CANCEL=STATE_SUCCESS+5;

	/**
	 * Extends ShareData with its own title field, which the overridden getter and setter use, and
	 * writes that title after the superclass data in the parcel.
	 */
	public static class GrabShareData extends ShareData {
		private String title="";//	分享的标题
		@Override
		public String getTitle() {
			return title;
		}
		@Override
		public void setTitle(String title) {
			this.title = title;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			// The title is written after the superclass fields, and the parcel constructor reads
			// it from the same position, so the two must change together.
			dest.writeString(title);
		}
		public static final Creator<GrabShareData> CREATOR = new Creator<GrabShareData>() {
			@Override
			public GrabShareData createFromParcel(Parcel src) {
				return new GrabShareData(src);
			}

			@Override
			public GrabShareData[] newArray(int size) {
				return new GrabShareData[size];
			}
		};
		protected GrabShareData(Parcel src) {
			super(src);
			title = src.readString();
		}
		public GrabShareData() {
			super();
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
	}


    /* 代表拼打抢票的ID */
    private String ticketorderId = "";
    /* 此处代表订单号 */
    private String orderId = "";
    /* 此处代表支付订单ID */
    private String payorderId = "";
    /* 展现的订单号 */
    private String showorderid = "";
    /* 拼车或者抢票创建时间 */
    private String createtime = "";
    /* 此处代表用户订单状态 */
    private String state = "";
    /* 状态文案 */
    private String statetxt = "";
    /* 第一行提示 */
    private String stateInfoTitle = "";
    /* 第一行提示时间 */
    private String stateInfoTime = "";
    /* 第二行提示 */
    private String stopInfoTitle = "";
    /* 第二行提示时间 */
    private String stopInfoTime = "";
    /* 状态提示的html文案 */
    private String stateHtml = "";

    /* 状态类型，解析失败时按拼车中处理 */
    private String statetype = "";
    /* 拼车或者抢票成功时的 总数 */
    private String createsum = "";
    /* 拼车或者抢票 已抢数 */
    private String grabsum = "";
    /* 拼车或者抢票起始时间 */
    private String starttime = "";
    /* 状态站位文案 拼车已成功/抢票已成功 */
    private String success = "";
    /* 已抢的结果集，以 axy 分割 */
    private StringBuilder sbGrabinfo = new StringBuilder();

    /** 拼车抢票 分享信息 **/
    private GrabShareData grabShareData;

    /**
     * Appends one grab result followed by the delimiter axy, recreating the buffer first if it is
     * null. A value that itself contains axy will later split into several entries.
     */
    public void addGrabinfo(String sGrabinfo) {
        if(sbGrabinfo == null){
            sbGrabinfo = new StringBuilder();
        }
        sbGrabinfo.append(sGrabinfo);
        sbGrabinfo.append("axy");
    }
    public String getCreatesum() {
        return createsum;
    }
    public String getCreatetime() {
        return createtime;
    }
    public GrabShareData getGrabShareData() {
        return grabShareData;
    }
    /**
     * Splits the buffer on axy, and split drops the trailing empty piece. After adding A and B the
     * buffer is AaxyBaxy and the result is [A, B]. With nothing added the result is a single empty
     * string, and a null buffer gives null.
     */
    public String[] getGrabinfo(){
        if(sbGrabinfo == null)return null;
        return sbGrabinfo.toString().split("axy");
    }
    public String getGrabsum() {
        return grabsum;
    }
    public String getOrderId() {
        return orderId;
    }
    public String getPayorderId() {
        return payorderId;
    }
    public String getShoworderid() {
        return showorderid;
    }
    public String getStarttime() {
        return starttime;
    }
    public String getState() {
        return state;
    }
    public String getStateHtml() {
        return stateHtml;
    }
    public String getStateInfoTime() {
        return stateInfoTime;
    }
    public String getStateInfoTitle() {
        return stateInfoTitle;
    }
    public String getStatetxt() {
        return statetxt;
    }
    /**
     * Parses the stored text as an int to get one of the STATE_ codes. Any text Integer.parseInt
     * rejects falls back to STATE_GRABING, including null and the empty default. For example, 3
     * gives STATE_PAY_OUT, while abc gives 1.
     */
    public int getStatetype() {
        int statetype;
        try {
            statetype = Integer.parseInt(this.statetype);
        } catch (NumberFormatException e) {
            //默认为拼车中状态
            statetype = STATE_GRABING;
        }
        return statetype;
    }
    public String getStopInfoTime() {
        return stopInfoTime;
    }
    public String getStopInfoTitle() {
        return stopInfoTitle;
    }
    public String getSuccess() {
        return success;
    }
    public String getTicketorderId() {
        return ticketorderId;
    }
    public void setCreatesum(String createsum) {
        this.createsum = createsum;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public void setGrabShareData(GrabShareData grabShareData) {
        this.grabShareData = grabShareData;
    }
    public void setGrabsum(String sGrabsum) {
        this.grabsum = sGrabsum;
    }
    public void setOrderId(String sOrderId) {
        this.orderId = sOrderId;
    }
    public void setPayorderId(String payorderId) {
        this.payorderId = payorderId;
    }
    public void setShoworderid(String showorderid) {
        this.showorderid = showorderid;
    }
    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
    public void setState(String state) {
        this.state = state;
    }
    public void setStateHtml(String stateHtml) {
        this.stateHtml = stateHtml;
    }
    public void setStateInfoTime(String stateInfoTime) {
        this.stateInfoTime = stateInfoTime;
    }
    public void setStateInfoTitle(String stateInfoTitle) {
        this.stateInfoTitle = stateInfoTitle;
    }
    public void setStatetxt(String statetxt) {
        this.statetxt = statetxt;
    }
    public void setStatetype(String statetype) {
        this.statetype = statetype;
    }
    public void setStopInfoTime(String stopInfoTime) {
        this.stopInfoTime = stopInfoTime;
    }
    public void setStopInfoTitle(String stopInfoTitle) {
        this.stopInfoTitle = stopInfoTitle;
    }
    public void setSuccess(String success) {
        this.success = success;
    }
    public void setTicketorderId(String ticketorderId) {
        this.ticketorderId = ticketorderId;
    }

    @Override
    public String toString() {
        // Leaves out the ticket, pay and shown order IDs, statetxt, stateHtml and the share data.
        // The grab buffer is printed with its raw axy delimiters.
        return "GrabTicketStatusInfo [orderId=" + orderId + ", createtime="
                + createtime + ", state=" + state + ", stateInfoTitle="
                + stateInfoTitle + ", stateInfoTime=" + stateInfoTime
                + ", stopInfoTitle=" + stopInfoTitle + ", stopInfoTime="
                + stopInfoTime + ", statetype=" + statetype + ", createsum="
                + createsum + ", grabsum=" + grabsum + ", starttime="
                + starttime + ", success=" + success + ", sbGrabinfo="+sbGrabinfo+"]";
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseData part goes first because the parcel constructor calls super(src) before
        // reading anything else. The field order below is mirrored exactly in
        // GrabTicketStatusInfo(Parcel), and payorderId comes last, after the share data.
        super.writeToParcel(dest, flags);
        dest.writeString(ticketorderId);
        dest.writeString(orderId);
        dest.writeString(showorderid);
        dest.writeString(createtime);
        dest.writeString(state);
        dest.writeString(statetxt);
        dest.writeString(stateInfoTitle);
        dest.writeString(stateInfoTime);
        dest.writeString(stopInfoTitle);
        dest.writeString(stopInfoTime);
        dest.writeString(stateHtml);
        dest.writeString(statetype);
        dest.writeString(createsum);
        dest.writeString(grabsum);
        dest.writeString(starttime);
        dest.writeString(success);
        // The StringBuilder goes through Java serialization rather than as a string, so the reader
        // has to cast the result of readSerializable back to StringBuilder.
        dest.writeSerializable(sbGrabinfo);
        // Writes the share object's class name along with it, and null is accepted. The reader
        // resolves the class with GrabShareData's class loader.
        dest.writeParcelable(grabShareData, 0);
        dest.writeString(payorderId);
    }
    public static final Creator<GrabTicketStatusInfo> CREATOR = new Creator<GrabTicketStatusInfo>() {
        @Override
        public GrabTicketStatusInfo createFromParcel(Parcel src) {
            return new GrabTicketStatusInfo(src);
        }
        @Override
        public GrabTicketStatusInfo[] newArray(int size) {
            return new GrabTicketStatusInfo[size];
        }
    };
    /**
     * Reads fields in the same order writeToParcel wrote them. Any mismatch would shift every
     * later value into the wrong field.
     */
    protected GrabTicketStatusInfo(Parcel src) {
        super(src);
        this.ticketorderId = src.readString();
        this.orderId = src.readString();
        this.showorderid = src.readString();
        this.createtime = src.readString();
        this.state = src.readString();
        this.statetxt = src.readString();
        this.stateInfoTitle = src.readString();
        this.stateInfoTime = src.readString();
        this.stopInfoTitle = src.readString();
        this.stopInfoTime = src.readString();
        this.stateHtml = src.readString();
        this.statetype = src.readString();
        this.createsum = src.readString();
        this.grabsum = src.readString();
        this.starttime = src.readString();
        this.success = src.readString();
        // This can yield null if null was written; addGrabinfo and getGrabinfo both tolerate a
        // null buffer.
        this.sbGrabinfo = (StringBuilder) src.readSerializable();
        this.grabShareData = src.readParcelable(GrabShareData.class.getClassLoader());
        this.payorderId = src.readString();
    }
    public GrabTicketStatusInfo() {
        super();
    }
}
