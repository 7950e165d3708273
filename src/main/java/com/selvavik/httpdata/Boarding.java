/*
 * Holds one flight segment of an order as string fields plus a nested ticket-detail object, and
 * lets Android pass it between components as a Parcelable. Two flags and a timestamp drive status
 * refresh. isrefresh gates both isRefreshing and shouldRefreshState, and shouldRefreshState also
 * requires more than ten minutes since refreshStateTimeInMills. writeToParcel writes the BaseData
 * part first, then every field in a fixed order, and the Parcel constructor reads them back in
 * that same order. BoardingDETRInfo travels inside a Boarding through writeParcelable, and TelInfo
 * travels as a typed list inside BoardingDETRInfo.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hb.module.core.entity.BaseData;
import com.peltemex.common.tool.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单数据
 *
 */
public class Boarding extends BaseData
{
	/**
	 * 刷新状态的时间间隔 10分钟一次
	 */
	public static final long REFRESH_STATUS_TIME_IN_MILLS = 10 * 60 * 1000;

	// 航段的订单id
	private String id = "";
	// 航空公司简称（cz）
	private String company = "";
	// 航班号
	private String flyid = "";
	// 航班日期
	private String flydate = "";
	// 座位号
	private String seat = "";
	// 舱位
	private String cabin = "";
	// 登机口
	private String board = "";
	// 登机时间
	private String boardtime = "";
	/**
	 * Parceled right after boardtime and before startCity, and must keep that position in both
	 * writeToParcel and the Parcel constructor.
	 */
	private String name = "";
	// 起飞城市
	private String startCity = "";
	// 到达城市
	private String endCity = "";
	// 起飞机场
	private String startStation = "";
	// 到达机场
	private String endStation = "";
	// 机型
	private String planemod = "";
	// 里程信息
	private String kilotxt = "";
	// 里程数
	private String kilo = "";
	// 飞行时间信息
	private String durtimetxt = "";
	// 飞行时间
	private String durtime = "";
	// 航空累计里程
	private String airtotalkilo = "";
	// 航空累计信息
	private String airtxt = "";
	// 数据来源
	private String source = "";
	// 状态
	private String pnrstate = "";
	// 航空公司代码
	private String comcode = "";
	// 客票DETR信息
	private BoardingDETRInfo boardingDetrInfo = new BoardingDETRInfo();
	// 账单状态
	private String billstate = "";
	// 状态上次的刷新时间
	private long refreshStateTimeInMills = 0;

	/**
	 * 是否要更新本服务器后台的本条订单状态信息，"0"表示没有服务器更新状态，"1"即更新
	 */
	private volatile boolean isrefresh;

	/**
	 * 本地前台显示效果为正在刷新订单，读取过程中的过渡效果，并不从服务器读取，本地记录
	 */
	private volatile boolean refreshing;

	/**
	 * Leaves string fields at their declared defaults and boardingDetrInfo non-null. Only a setter
	 * or a Parcel read can bring in null.
	 */
	public Boarding()
	{
		super();
	}

	public String getAirtotalkilo()
	{
		return airtotalkilo;
	}

	public String getAirtxt()
	{
		return airtxt;
	}

	public String getBillstate()
	{
		return billstate;
	}

	public String getBoard()
	{
		return board;
	}

	public BoardingDETRInfo getBoardingDetrInfo()
	{
		return boardingDetrInfo;
	}

	public String getBoardtime()
	{
		return boardtime;
	}

	public String getCabin()
	{
		return cabin;
	}

	public String getCom()
	{
		return company;
	}

	public String getComcode()
	{
		return comcode;
	}

	public String getDurtime()
	{
		return durtime;
	}

	public String getDurtimetxt()
	{
		return durtimetxt;
	}

	public String getE()
	{
		return endStation;
	}

	public String getEc()
	{
		return endCity;
	}

	public String getFlydate()
	{
		return flydate;
	}

	public String getFlyid()
	{
		return flyid;
	}

	public String getId()
	{
		return id;
	}

	public String getKilo()
	{
		return kilo;
	}

	public String getKilotxt()
	{
		return kilotxt;
	}

	public String getName()
	{
		return name;
	}

	public String getPlanemod()
	{
		return planemod;
	}

	public String getPnrstate()
	{
		return pnrstate;
	}

	public long getRefreshStateTimeInMills()
	{
		return refreshStateTimeInMills;
	}

	public String getS()
	{
		return startStation;
	}

	public String getSc()
	{
		return startCity;
	}

	public String getSeat()
	{
		return seat;
	}

	public String getSource()
	{
		return source;
	}

	/**
	 * Reflects the flag set by either setIsRefresh overload. Whenever this is false, isRefreshing
	 * and shouldRefreshState both return false.
	 */
	public boolean isRefresh()
	{
		return isrefresh;
	}

	/**
	 * The local refreshing flag counts only while isrefresh is true. refreshing=true with
	 * isrefresh=false still yields false, so setRefreshing alone cannot turn the indicator on.
	 */
	public boolean isRefreshing()
	{
		return isRefresh() && refreshing;
	}

	public void setAirtotalkilo(String airtotalkilo)
	{
		this.airtotalkilo = airtotalkilo;
	}

	public void setAirtxt(String airtxt)
	{
		this.airtxt = airtxt;
	}

	public void setBillstate(String billstate)
	{
		this.billstate = billstate;
	}

	public void setBoard(String board)
	{
		this.board = board;
	}

	public void setBoardingDetrInfo(BoardingDETRInfo boardingDetrInfo)
	{
		this.boardingDetrInfo = boardingDetrInfo;
	}

	public void setBoardtime(String boardtime)
	{
		this.boardtime = boardtime;
	}

	public void setCabin(String cabin)
	{
		this.cabin = cabin;
	}

	public void setCom(String company)
	{
		this.company = company;
	}

	public void setComcode(String comcode)
	{
		this.comcode = comcode;
	}

	public void setDurtime(String durtime)
	{
		this.durtime = durtime;
	}

	public void setDurtimetxt(String durtimetxt)
	{
		this.durtimetxt = durtimetxt;
	}

	public void setE(String endStation)
	{
		this.endStation = endStation;
	}

	public void setEc(String endCity)
	{
		this.endCity = endCity;
	}

	public void setFlydate(String flydate)
	{
		this.flydate = flydate;
	}

	public void setFlyid(String flyid)
	{
		this.flyid = flyid;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setIsRefresh(boolean isrefresh)
	{
		this.isrefresh = isrefresh;
	}

	/**
	 * Parses the server's text form. "1" sets true, and any other integer such as "0" or "2" sets
	 * false. Non-numeric text and null make parseInt throw NumberFormatException, which is
	 * swallowed, so "yes" or null leaves the previous value in place.
	 */
	public void setIsRefresh(String isrefresh)
	{
	    try {
	        this.isrefresh = Integer.parseInt(isrefresh)==1;
        }catch (NumberFormatException ex){
            // 非数字时保持原值
        }
	}

	public void setKilo(String kilo)
	{
		this.kilo = kilo;
	}

	public void setKilotxt(String kilotxt)
	{
		this.kilotxt = kilotxt;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPlanemod(String planemod)
	{
		this.planemod = planemod;
	}

	public void setPnrstate(String pnrstate)
	{
		this.pnrstate = pnrstate;
	}

	/**
	 * Sets only the local display flag. It has no visible effect unless isrefresh is also true
	 * (see isRefreshing).
	 */
	public void setRefreshing(boolean refreshing)
	{
		this.refreshing = refreshing;
	}

	/**
	 * Must be in System.currentTimeMillis epoch milliseconds, because shouldRefreshState subtracts
	 * it from that clock.
	 */
	public void setRefreshStateTimeInMills(long refreshStateTimeInMills)
	{
		this.refreshStateTimeInMills = refreshStateTimeInMills;
	}

	public void setS(String startStation)
	{
		this.startStation = startStation;
	}

	public void setSc(String startCity)
	{
		this.startCity = startCity;
	}

	public void setSeat(String seat)
	{
		this.seat = seat;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	/**
	 * Returns true only when isrefresh is set and more than REFRESH_STATUS_TIME_IN_MILLS has
	 * passed since refreshStateTimeInMills. With the default of 0, the time test passes at once.
	 * With a last refresh at time T, the result is false at T+600000 and true at T+600001. A clock
	 * earlier than the stored time gives a negative difference and therefore false. The method
	 * does not update the timestamp, so it keeps returning true until setRefreshStateTimeInMills
	 * is called.
	 */
	public boolean shouldRefreshState()
	{
		boolean shouldByTime = (System.currentTimeMillis() - refreshStateTimeInMills) > REFRESH_STATUS_TIME_IN_MILLS;
		return isRefresh() && shouldByTime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The BaseData part goes first because the Parcel constructor calls super(in) before
		// reading these fields. Every field below must be read back in exactly this order and
		// type, so a new field has to be inserted at the same position in both places.
		super.writeToParcel(dest, flags);
		dest.writeString(this.id);
		dest.writeString(this.company);
		dest.writeString(this.flyid);
		dest.writeString(this.flydate);
		dest.writeString(this.seat);
		dest.writeString(this.cabin);
		dest.writeString(this.board);
		dest.writeString(this.boardtime);
		dest.writeString(this.name);
		dest.writeString(this.startCity);
		dest.writeString(this.endCity);
		dest.writeString(this.startStation);
		dest.writeString(this.endStation);
		dest.writeString(this.planemod);
		dest.writeString(this.kilotxt);
		dest.writeString(this.kilo);
		dest.writeString(this.durtimetxt);
		dest.writeString(this.durtime);
		dest.writeString(this.airtotalkilo);
		dest.writeString(this.airtxt);
		dest.writeString(this.source);
		dest.writeString(this.pnrstate);
		dest.writeString(this.comcode);
		// The boolean travels as a single byte, 1 or 0, and is read back as true for any non-zero
		// byte.
		dest.writeByte(this.isrefresh ? (byte) 1 : (byte) 0);
		// writeParcelable stores a class marker with the object, so a null boardingDetrInfo comes
		// back as null.
		dest.writeParcelable(this.boardingDetrInfo, 0);
		dest.writeString(this.billstate);
		// Local refresh state is carried along with the data, so a copy rebuilt from the Parcel
		// keeps its refresh timing and indicator.
		dest.writeLong(this.refreshStateTimeInMills);
		dest.writeByte(this.refreshing ? (byte) 1 : (byte) 0);
	}

	/**
	 * Mirrors writeToParcel field for field. A string that was written as null comes back as null,
	 * not as the declared default.
	 */
	protected Boarding(Parcel in)
	{
		super(in);
		this.id = in.readString();
		this.company = in.readString();
		this.flyid = in.readString();
		this.flydate = in.readString();
		this.seat = in.readString();
		this.cabin = in.readString();
		this.board = in.readString();
		this.boardtime = in.readString();
		this.name = in.readString();
		this.startCity = in.readString();
		this.endCity = in.readString();
		this.startStation = in.readString();
		this.endStation = in.readString();
		this.planemod = in.readString();
		this.kilotxt = in.readString();
		this.kilo = in.readString();
		this.durtimetxt = in.readString();
		this.durtime = in.readString();
		this.airtotalkilo = in.readString();
		this.airtxt = in.readString();
		this.source = in.readString();
		this.pnrstate = in.readString();
		this.comcode = in.readString();
		this.isrefresh = in.readByte() != 0;
		// Passes the nested class's loader so that readParcelable can locate BoardingDETRInfo's
		// CREATOR.
		this.boardingDetrInfo = in.readParcelable(BoardingDETRInfo.class.getClassLoader());
		this.billstate = in.readString();
		this.refreshStateTimeInMills = in.readLong();
		this.refreshing = in.readByte() != 0;
	}

	/**
	 * Required by the Parcelable contract. BoardingList and BoardingResult pass it to
	 * readTypedList to rebuild their segment lists.
	 */
	public static final Creator<Boarding> CREATOR = new Creator<Boarding>()
	{
		public Boarding createFromParcel(Parcel source)
		{
			return new Boarding(source);
		}

		public Boarding[] newArray(int size)
		{
			return new Boarding[size];
		}
	};

	/**
	 * Ticket detail carried inside a Boarding: several strings, a check-in parameter map and a
	 * list of TelInfo contacts, all parceled in a fixed order.
	 */
	public static class BoardingDETRInfo implements Parcelable
	{
		// 航班动态信息
		private String dyn = "";
		// pnr状态
		private String pnrstate = "";
		// 价格
		private String price = "";
		// 账单
		private String billstate = "";
		private String param = "";
		// 值机参数
		private HashMap<String, Object> checkinParams = null;
		// 规则
		private String ruleDesc = "";
		// 联系电话信息
		private ArrayList<TelInfo> telInfoList = new ArrayList<TelInfo>();

		private boolean isCheckin = false;

		public BoardingDETRInfo()
		{
			super();
		}

		public String getBillstate()
		{
			return billstate;
		}

		/**
		 * May return null, because the field starts as null and is filled only by setCheckinParams
		 * or a Parcel read.
		 */
		public HashMap<String, Object> getCheckinParams()
		{
			return checkinParams;
		}

		public String getDyn()
		{
			return dyn;
		}

		public String getParam()
		{
			return param;
		}

		public String getPnrstate()
		{
			return pnrstate;
		}

		public String getPrice()
		{
			return price;
		}

		public String getRuleDesc()
		{
			return ruleDesc;
		}

		/**
		 * Returns the live list rather than a copy, so a caller's edits are seen by this object
		 * and by the next writeToParcel.
		 */
		public List<TelInfo> getTelInfoList()
		{
			return telInfoList;
		}

		public boolean isCheckin()
		{
			return isCheckin;
		}

		/**
		 * Reads the "intl" entry through MapUtil.getStringValue and returns true only when it
		 * equals "1". A null map, a null or empty value, or other text such as "0" all give false.
		 */
		public boolean isInternational()
		{
			boolean isInternational = false;
			if (checkinParams != null)
			{
				String intl = MapUtil.getStringValue(checkinParams, "intl");
				if (!TextUtils.isEmpty(intl))
					isInternational = intl.equals("1");
			}
			return isInternational;
		}

		public void setBillstate(String billstate)
		{
			this.billstate = billstate;
		}

		public void setCheckin(boolean checkin)
		{
			isCheckin = checkin;
		}

		public void setCheckinParams(HashMap<String, Object> params)
		{
			this.checkinParams = params;
		}

		public void setDyn(String dyn)
		{
			this.dyn = dyn;
		}

		public void setParam(String param)
		{
			this.param = param;
		}

		public void setPnrstate(String pnrstate)
		{
			this.pnrstate = pnrstate;
		}

		public void setPrice(String price)
		{
			this.price = price;
		}

		public void setRuleDesc(String ruleDesc)
		{
			this.ruleDesc = ruleDesc;
		}

		public void setTelInfoList(ArrayList<TelInfo> telInfoList)
		{
			this.telInfoList = telInfoList;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(this.dyn);
			dest.writeString(this.pnrstate);
			dest.writeString(this.price);
			dest.writeString(this.billstate);
			dest.writeString(this.param);
			// The map goes through Java serialization, so every value stored in it must itself be
			// Serializable for the write to succeed. A null map is read back as null.
			dest.writeSerializable(this.checkinParams);
			dest.writeString(this.ruleDesc);
			// Each TelInfo is written through its own writeToParcel, and the constructor rebuilds
			// the list with TelInfo.CREATOR.
			dest.writeTypedList(this.telInfoList);
			dest.writeByte(this.isCheckin ? (byte) 1 : (byte) 0);
		}

		protected BoardingDETRInfo(Parcel in)
		{
			this.dyn = in.readString();
			this.pnrstate = in.readString();
			this.price = in.readString();
			this.billstate = in.readString();
			this.param = in.readString();
			// The cast is unchecked: the object read back is whatever writeSerializable stored,
			// either a HashMap or null.
			this.checkinParams = (HashMap<String, Object>) in.readSerializable();
			this.ruleDesc = in.readString();
			// createTypedArrayList returns a new ArrayList, which matches the field's declared
			// type.
			this.telInfoList = in.createTypedArrayList(TelInfo.CREATOR);
			this.isCheckin = in.readByte() != 0;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		public static final Creator<BoardingDETRInfo> CREATOR = new Creator<BoardingDETRInfo>()
		{
			public BoardingDETRInfo createFromParcel(Parcel source)
			{
				return new BoardingDETRInfo(source);
			}

			public BoardingDETRInfo[] newArray(int size)
			{
				return new BoardingDETRInfo[size];
			}
		};
	}

	/**
	 * A dealer and telephone pair, written and read as two strings in that order.
	 */
	public static class TelInfo implements Parcelable
	{
		// 渠道
		private String dealer = "";
		// 电话
		private String tel = "";

		public TelInfo()
		{
			super();
		}

		public String getDealer()
		{
			return dealer;
		}

		public String getTel()
		{
			return tel;
		}

		public void setDealer(String dealer)
		{
			this.dealer = dealer;
		}

		public void setTel(String tel)
		{
			this.tel = tel;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(this.dealer);
			dest.writeString(this.tel);
		}

		protected TelInfo(Parcel in)
		{
			this.dealer = in.readString();
			this.tel = in.readString();
		}

		public static final Creator<TelInfo> CREATOR = new Creator<TelInfo>()
		{
			public TelInfo createFromParcel(Parcel source)
			{
				return new TelInfo(source);
			}

			public TelInfo[] newArray(int size)
			{
				return new TelInfo[size];
			}
		};
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
