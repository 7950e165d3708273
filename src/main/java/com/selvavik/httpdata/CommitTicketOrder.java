/*
 * Extends a ticket order detail with the reply to placing an order: an internal code, an error
 * message, payment button text and an availability flag, a help phone number, a payment flag, a
 * status type, a refresh time, a text and an optional CabinPrice.Tip. The no-argument constructor
 * sets each string to empty and tip to null. writeToParcel lets TicketOrderDetail write its fields
 * first and then appends these, and the Parcel constructor calls super(in) before reading them in
 * the same order. Both sides must therefore change together.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.httpdata.ticket.TicketOrderDetail;

public class CommitTicketOrder extends TicketOrderDetail {
    private String inside_code;//内部权限码
    private String msg;//错误信息
    private String canbuttn;//判断是否可以支付
    private String buttn;//支付按钮
    private String phone;//支付咨询电话号码
    private String payflag;//支付标示
    private String type;//用来区分支付状态
    private String refresh;//刷新订单支付状态时间

    private String txt;
    /**
     * A nested type of CabinPrice is reused here, and it is the last value in the parcel, after
     * txt.
     */
    private CabinPrice.Tip tip;

    public String getButtn() {
        return buttn;
    }

    public String getCanbuttn() {
        return canbuttn;
    }

    public String getInside_code() {
        return inside_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayflag() {
        return payflag;
    }

    public String getPhone() {
        return phone;
    }

    public String getRefresh() {
        return refresh;
    }


    public CabinPrice.Tip getTip() {
        return tip;
    }

    public String getTxt() {
        return txt;
    }

    public String getType() {
        return type;
    }

    public void setButtn(String buttn) {
        this.buttn = buttn;
    }

    public void setCanbuttn(String canbuttn) {
        this.canbuttn = canbuttn;
    }

    public void setInside_code(String inside_code) {
        this.inside_code = inside_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayflag(String payflag) {
        this.payflag = payflag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public void setTip(CabinPrice.Tip tip) {
        this.tip = tip;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.inside_code);
        dest.writeString(this.msg);
        dest.writeString(this.canbuttn);
        dest.writeString(this.buttn);
        dest.writeString(this.phone);
        dest.writeString(this.payflag);
        dest.writeString(this.type);
        dest.writeString(this.refresh);
        dest.writeString(this.txt);
        // Passes 0 as the flags for tip instead of the flags given to this method, so the tip is
        // written without the caller's write flags.
        dest.writeParcelable(this.tip, 0);
    }

    public CommitTicketOrder() {
        this.inside_code = "";
        this.msg = "";
        this.canbuttn = "";
        this.buttn = "";
        this.phone = "";
        this.payflag = "";
        this.type = "";
        this.refresh = "";
        this.txt = "";
        this.tip = null;
    }

    /**
     * Must read exactly what writeToParcel wrote: first TicketOrderDetail's fields through
     * super(in), then nine strings, then the tip.
     */
    protected CommitTicketOrder(Parcel in) {
        super(in);
        this.inside_code = in.readString();
        this.msg = in.readString();
        this.canbuttn = in.readString();
        this.buttn = in.readString();
        this.phone = in.readString();
        this.payflag = in.readString();
        this.type = in.readString();
        this.refresh = in.readString();
        this.txt = in.readString();
        // Returns null when tip was written as null, which matches the constructor default.
        // CabinPrice.Tip's class loader lets the nested class be resolved.
        this.tip = in.readParcelable(CabinPrice.Tip.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommitTicketOrder> CREATOR = new Parcelable.Creator<CommitTicketOrder>() {
        @Override
        public CommitTicketOrder createFromParcel(Parcel source) {
            return new CommitTicketOrder(source);
        }

        @Override
        public CommitTicketOrder[] newArray(int size) {
            return new CommitTicketOrder[size];
        }
    };
}
