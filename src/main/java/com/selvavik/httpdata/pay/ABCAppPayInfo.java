/*
 * Holds the data an app-side payment needs: order id, payment URL, token and expiry. Gson reads it
 * from the JSON keys orderId, paymenturl, token and expiredate, and it moves between Android
 * components as a Parcelable. Each field starts as an empty string, so after the no-argument
 * constructor a key missing from the JSON leaves "" rather than null. The getters and setters only
 * read and replace these four values.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

/**
 * 农行支付appPayData对象，
 * 用于存储APP应用支付所需要的数据
 */
public class ABCAppPayInfo implements Parcelable, ButtonEntity {

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads the four strings
     * back in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<ABCAppPayInfo> CREATOR = new Parcelable.Creator<ABCAppPayInfo>() {
        @Override
        public ABCAppPayInfo createFromParcel(final Parcel source) {
            return new ABCAppPayInfo(source);
        }

        @Override
        public ABCAppPayInfo[] newArray(final int size) {
            return new ABCAppPayInfo[size];
        }
    };

    /**
     * 订单号
     */
    @SerializedName("orderId")
    String orderId = "";
    /**
     * 支付链接
     */
    @SerializedName("paymenturl")
    String paymenturl = "";
    @SerializedName("token")
    String token = "";

    /**
     * 支付过期时间
     */
    @SerializedName("expiredate")
    String expiredate = "";


    public ABCAppPayInfo() {
        super();
    }

    public String getExpiredate() {
        return this.expiredate;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPaymenturl() {
        return this.paymenturl;
    }

    public String getToken() {
        return this.token;
    }

    public void setExpiredate(final String expiredate) {
        this.expiredate = expiredate;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setPaymenturl(final String paymenturl) {
        this.paymenturl = paymenturl;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order is orderId, paymenturl, token, expiredate, and the Parcel constructor
        // must read in that same order. A new field has to go at the same position in both
        // methods, or every later value shifts.
        dest.writeString(orderId);
        dest.writeString(paymenturl);
        dest.writeString(token);
        dest.writeString(expiredate);
    }

    protected ABCAppPayInfo(final Parcel source) {
        this.orderId = source.readString();
        this.paymenturl = source.readString();
        this.token = source.readString();
        this.expiredate = source.readString();
    }
}
