/*
 * Holds a named place with latitude, longitude, phone number and address, all kept as strings, so
 * coordinates stay in whatever text form they were given. It moves through a Parcel in the fixed
 * order name, latitude, longitude, phone, address, and the protected constructor must read in that
 * same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;

/**
 * 描述：经纬度位置信息
 */
public class PositionInfo implements ButtonEntity, Parcelable{
    /**
     * All five fields start as "", so the getters return empty text rather than null unless a
     * setter or parcel supplies null.
     */
    private String mName = "";
    private String mLat = "";
    private String mLng = "";
    private String mPhone = "";
    private String mAddress = "";

    public PositionInfo() {
    }

    public String getAddress() {
        return mAddress;
    }

    public String getLat() {
        return mLat;
    }

    public String getLng() {
        return mLng;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setLat(String mLat) {
        this.mLat = mLat;
    }

    public void setLng(String mLng) {
        this.mLng = mLng;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the protected constructor.
        dest.writeString(this.mName);
        dest.writeString(this.mLat);
        dest.writeString(this.mLng);
        dest.writeString(this.mPhone);
        dest.writeString(this.mAddress);
    }

    /**
     * Mirrors writeToParcel; reading mLng before mLat would swap the two coordinates after a round
     * trip.
     */
    protected PositionInfo(Parcel in) {
        this.mName = in.readString();
        this.mLat = in.readString();
        this.mLng = in.readString();
        this.mPhone = in.readString();
        this.mAddress = in.readString();
    }

    public static final Parcelable.Creator<PositionInfo> CREATOR = new Parcelable.Creator<PositionInfo>() {
        @Override
        public PositionInfo createFromParcel(Parcel source) {
            return new PositionInfo(source);
        }

        @Override
        public PositionInfo[] newArray(int size) {
            return new PositionInfo[size];
        }
    };
}
