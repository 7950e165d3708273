/*
 * Carries payment parameters as strings, a boolean flag and an optional PayConfirmWaitInfo on top
 * of BaseData's state, and makes them parcelable. Fields are private and reached through plain
 * getters and setters without validation. Parcelling first delegates to BaseData, then appends
 * this class's fields; the Parcel constructor reads them back after super(in) in the same order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.PayConfirmWaitInfo;

public class TicketPay extends BaseData {
    /**
     * False by default; travels through a parcel as a single byte.
     */
    private boolean paycode = false;
    /**
     * String fields start as empty strings rather than null, but a setter may store null, and
     * writeString/readString carry that null through a round trip.
     */
    private String payresult = "";
    private String tradeno = "";
    private String orderid = "";
    private String partner = "";
    private String seller = "";
    private String subject = "";
    private String totalfee = "";
    private String notifyurl = "";
    private String sign = "";
    private String alipayurl = "";
    private String content = "";
    private String status = "";
    private PayConfirmWaitInfo waitInfo;

    public String getAlipayurl() {
        return alipayurl;
    }

    public String getContent() {
        return content;
    }

    public String getNotifyurl() {
        return notifyurl;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPartner() {
        return partner;
    }

    public String getPayresult() {
        return payresult;
    }

    public String getSeller() {
        return seller;
    }

    public String getSign() {
        return sign;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotalfee() {
        return totalfee;
    }

    public String getTradeno() {
        return tradeno;
    }

    public PayConfirmWaitInfo getWaitInfo() {
        return waitInfo;
    }

    public boolean isPaycode() {
        return paycode;
    }

    public void setAlipayurl(String alipayurl) {
        this.alipayurl = alipayurl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPaycode(boolean paycode) {
        this.paycode = paycode;
    }

    public void setPayresult(String payresult) {
        this.payresult = payresult;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalfee(String totalfee) {
        this.totalfee = totalfee;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }


    public void setWaitInfo(PayConfirmWaitInfo waitInfo) {
        this.waitInfo = waitInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class state must go first because the Parcel constructor calls super(in) before
        // reading any field here; changing either side alone would misalign every value.
        super.writeToParcel(dest, flags);
        // The flag is written as a byte: true becomes 1, false becomes 0.
        dest.writeByte(this.paycode ? (byte) 1 : (byte) 0);
        dest.writeString(this.payresult);
        dest.writeString(this.tradeno);
        dest.writeString(this.orderid);
        dest.writeString(this.partner);
        dest.writeString(this.seller);
        dest.writeString(this.subject);
        dest.writeString(this.totalfee);
        dest.writeString(this.notifyurl);
        dest.writeString(this.sign);
        dest.writeString(this.alipayurl);
        dest.writeString(this.content);
        dest.writeString(this.status);
        // Written with flags 0 whatever flags were passed in; may be null, in which case
        // readParcelable returns null.
        dest.writeParcelable(this.waitInfo, 0);
    }

    public TicketPay() {
    }

    protected TicketPay(Parcel in) {
        super(in);
        // Any non-zero byte reads as true, so the 1/0 written above round-trips exactly.
        this.paycode = in.readByte() != 0;
        this.payresult = in.readString();
        this.tradeno = in.readString();
        this.orderid = in.readString();
        this.partner = in.readString();
        this.seller = in.readString();
        this.subject = in.readString();
        this.totalfee = in.readString();
        this.notifyurl = in.readString();
        this.sign = in.readString();
        this.alipayurl = in.readString();
        this.content = in.readString();
        this.status = in.readString();
        // PayConfirmWaitInfo's class loader resolves the class name stored by writeParcelable.
        this.waitInfo = in.readParcelable(PayConfirmWaitInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared here so that unparcelling yields a TicketPay rather than the parent type.
     */
    public static final Parcelable.Creator<TicketPay> CREATOR = new Parcelable.Creator<TicketPay>() {
        @Override
        public TicketPay createFromParcel(Parcel source) {
            return new TicketPay(source);
        }

        @Override
        public TicketPay[] newArray(int size) {
            return new TicketPay[size];
        }
    };
}
