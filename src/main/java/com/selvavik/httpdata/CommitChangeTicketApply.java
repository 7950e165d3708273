/*
 * Holds the reply to a ticket change request: an order detail, a payment result, and strings for
 * phone, type, code, order id, title, content, page title and an error time. The no-argument
 * constructor sets each string to empty, leaves orderinfo null and creates an empty
 * TicketOrderPayResult. So on a new instance getResult returns an object while getOrderinfo
 * returns null. writeToParcel appends these values after BaseData's state, and the Parcel
 * constructor reads them in the same order for CREATOR.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.ticket.TicketOrderDetail;
import com.selvavik.httpdata.ticket.TicketOrderPayResult;

public class CommitChangeTicketApply extends BaseData {
    private String errortime;
    private TicketOrderDetail orderinfo;
    private TicketOrderPayResult result;
    private String sphone;
    private String type;
    private String cod;
    private String orderid;
    /**
     * Backs the getTitle and setTitle overrides of BaseData, so a title read or written through a
     * BaseData reference uses this field and not pagetitle.
     */
    private String title;
    private String content;
    private String pagetitle;

    public String getPagetitle() {
        return pagetitle;
    }

    public void setPagetitle(String pagetitle) {
        this.pagetitle = pagetitle;
    }

    public CommitChangeTicketApply() {
        this.errortime = "";
        // Null means there is no order detail yet. writeParcelable accepts null and readParcelable
        // returns null for it, so the value survives a round trip.
        this.orderinfo = null;
        // Unlike orderinfo, result is never null on a new instance, though setResult can still
        // store null.
        this.result = new TicketOrderPayResult();
        this.sphone = "";
        this.type = "";
        this.cod = "";
        this.orderid = "";
        this.title = "";
        this.content = "";
        this.pagetitle = "";
    }

    public String getCod() {
        return cod;
    }

    public String getContent() {
        return content;
    }

    public String getErrortime() {
        return errortime;
    }

    public String getOrderid() {
        return orderid;
    }

    public TicketOrderDetail getOrderinfo() {
        return orderinfo;
    }

    public TicketOrderPayResult getResult() {
        return result;
    }

    public String getSphone() {
        return sphone;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrortime(String errortime) {
        this.errortime = errortime;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderinfo(TicketOrderDetail orderinfo) {
        this.orderinfo = orderinfo;
    }

    public void setResult(TicketOrderPayResult result) {
        this.result = result;
    }

    public void setSphone(String sphone) {
        this.sphone = sphone;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.errortime);
        // Nested objects are written together with their class name, so readParcelable in the
        // constructor needs the matching class loader. Both nested writes must stay between
        // errortime and sphone to keep the read order aligned.
        dest.writeParcelable(this.orderinfo, flags);
        dest.writeParcelable(this.result, flags);
        dest.writeString(this.sphone);
        dest.writeString(this.type);
        dest.writeString(this.cod);
        dest.writeString(this.orderid);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.pagetitle);
    }

    protected CommitChangeTicketApply(Parcel in) {
        super(in);
        this.errortime = in.readString();
        this.orderinfo = in.readParcelable(TicketOrderDetail.class.getClassLoader());
        this.result = in.readParcelable(TicketOrderPayResult.class.getClassLoader());
        this.sphone = in.readString();
        this.type = in.readString();
        this.cod = in.readString();
        this.orderid = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.pagetitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommitChangeTicketApply> CREATOR = new Parcelable.Creator<CommitChangeTicketApply>() {
        @Override
        public CommitChangeTicketApply createFromParcel(Parcel source) {
            return new CommitChangeTicketApply(source);
        }

        @Override
        public CommitChangeTicketApply[] newArray(int size) {
            return new CommitChangeTicketApply[size];
        }
    };
}
