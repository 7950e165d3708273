/*
 * Keeps the four string identifiers of an order as public fields that callers read directly,
 * filled by Gson from the keys orderid, pay_orderid, expire_timestamp and productid. It crosses
 * component boundaries as a Parcelable, writing and reading the four strings in declaration order.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

public class OrderInfo implements Parcelable, ButtonEntity {
    @SerializedName("orderid")
    public String orderid = "";
    @SerializedName("pay_orderid")
    public String payOrderid = "";
    // 允许支付时间
    @SerializedName("expire_timestamp")
    public String expire_timestamp = "";
    @SerializedName("productid")
    public String productid = "";

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderid);
        dest.writeString(this.payOrderid);
        dest.writeString(this.expire_timestamp);
        dest.writeString(this.productid);
    }

    public OrderInfo() {
    }

    /**
     * Reading must follow the write order orderid, payOrderid, expire_timestamp, productid.
     * expire_timestamp stays a string here, so any time comparison is left to the caller.
     */
    protected OrderInfo(Parcel in) {
        this.orderid = in.readString();
        this.payOrderid = in.readString();
        this.expire_timestamp = in.readString();
        this.productid = in.readString();
    }

}
