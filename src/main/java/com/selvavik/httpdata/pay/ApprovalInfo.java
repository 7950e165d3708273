/*
 * Holds the approval details attached to a payment: an approval flag, a booking id and a service
 * id. All three are public string fields mapped from JSON keys of the same names, and each
 * defaults to an empty string. The object moves between components as a Parcelable, writing and
 * reading the three strings in one fixed order.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

/**
 * 用于支付
 */
public class ApprovalInfo implements Parcelable, ButtonEntity {

    public static final Parcelable.Creator<ApprovalInfo> CREATOR = new Parcelable.Creator<ApprovalInfo>() {
        @Override
        public ApprovalInfo createFromParcel(final Parcel source) {
            return new ApprovalInfo(source);
        }

        @Override
        public ApprovalInfo[] newArray(final int size) {
            return new ApprovalInfo[size];
        }
    };

    /**
     * 是否审批单
     */
    @SerializedName("travel_approval_flag")
    public String travel_approval_flag = "";

    /**
     * 预定成功的编号
     */
    @SerializedName("travel_booking_id")
    public String travel_booking_id = "";


    @SerializedName("service_id")
    public String service_id = "";


    public ApprovalInfo() {
        super();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order travel_approval_flag, travel_booking_id, service_id must match the Parcel
        // constructor below; reordering either side swaps the values.
        dest.writeString(this.travel_approval_flag);
        dest.writeString(this.travel_booking_id);
        dest.writeString(this.service_id);
    }

    protected ApprovalInfo(final Parcel source) {
        this.travel_approval_flag = source.readString();
        this.travel_booking_id = source.readString();
        this.service_id = source.readString();
    }
}
