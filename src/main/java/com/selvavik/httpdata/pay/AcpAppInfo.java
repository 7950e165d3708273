/*
 * Carries the single tn value an app-side payment needs, read by Gson from the key "tn" and passed
 * between components as a Parcelable. tn starts as an empty string, and writeToParcel and the
 * Parcel constructor move only that one string.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

/**
 * 银联支付appPayData对象，
 * 用于存储APP应用支付所需要的数据
 */
public class AcpAppInfo implements Parcelable, ButtonEntity {

    public static final Creator<AcpAppInfo> CREATOR = new Creator<AcpAppInfo>() {
        @Override
        public AcpAppInfo createFromParcel(final Parcel source) {
            return new AcpAppInfo(source);
        }

        @Override
        public AcpAppInfo[] newArray(final int size) {
            return new AcpAppInfo[size];
        }
    };

    /**
     * 流水订单号
     */
    @SerializedName("tn")
    String tn = "";


    public AcpAppInfo() {
        super();
    }

    public String getTn() {
        return this.tn;
    }

    public void setTn(final String tn) {
        this.tn = tn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.tn);
    }

    /**
     * Reads the one string written by writeToParcel, so if tn was null when written it comes back
     * null.
     */
    protected AcpAppInfo(final Parcel source) {
        this.tn = source.readString();
    }
}
