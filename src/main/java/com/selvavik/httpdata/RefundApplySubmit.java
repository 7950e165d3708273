/*
 * Holds the prompt returned when a refund or ticket-change application is submitted: error time,
 * order number, title and content text, service phone, a help jump marker and a help address.
 * Every field defaults to an empty string. writeToParcel writes the base-class data and then the
 * seven strings, and the Parcel constructor reads them back in the same order. A new field must
 * therefore go at the same position in both methods.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

/**
 * @Description 申请退／改签提示
 */
public class RefundApplySubmit extends BaseData {
    private String errortime = ""; // 错误时间
    private String orderid = ""; // 订单号
    private String title = ""; // 带特殊字符的数据
    private String content = ""; // 带特殊字符的数据
    private String sphone = ""; // 客服电话
    private String jumphelp = ""; // 特殊跳转帮助, 空则认为不需要跳转
    private String payurl = ""; // 帮助地址

    public String getContent() {
        return content;
    }

    public String getErrortime() {
        return errortime;
    }

    public String getJumphelp() {
        return jumphelp;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPayurl() {
        return payurl;
    }

    public String getSphone() {
        return sphone;
    }

    /**
     * Overrides the base-class accessor but returns this class's own title field, which setTitle
     * below fills and which writeToParcel writes right after orderid.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrortime(String errortime) {
        this.errortime = errortime;
    }

    public void setJumphelp(String jumphelp) {
        this.jumphelp = jumphelp;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    public void setSphone(String sphone) {
        this.sphone = sphone;
    }

    /**
     * Stores into this class's title field only, so the value parcelled by this class is the one
     * set here.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class data must be written before the strings because the constructor's super(in)
        // reads it first.
        super.writeToParcel(dest, flags);
        // A setter given null leaves null here; writeString stores it and readString returns null,
        // so the empty-string defaults hold only for instances that were never assigned.
        dest.writeString(this.errortime);
        dest.writeString(this.orderid);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.sphone);
        dest.writeString(this.jumphelp);
        dest.writeString(this.payurl);
    }

    public RefundApplySubmit() {
    }

    /**
     * All seven fields are strings, so reading them in the wrong order raises no error; it only
     * puts values into the wrong fields, for example orderid text into errortime.
     */
    protected RefundApplySubmit(Parcel in) {
        super(in);
        this.errortime = in.readString();
        this.orderid = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.sphone = in.readString();
        this.jumphelp = in.readString();
        this.payurl = in.readString();
    }

    public static final Parcelable.Creator<RefundApplySubmit> CREATOR = new Parcelable.Creator<RefundApplySubmit>() {
        @Override
        public RefundApplySubmit createFromParcel(Parcel source) {
            return new RefundApplySubmit(source);
        }

        @Override
        public RefundApplySubmit[] newArray(int size) {
            return new RefundApplySubmit[size];
        }
    };
}
