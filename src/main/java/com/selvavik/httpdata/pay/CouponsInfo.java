/*
 * Wraps a coupon description text and a Group of Coupons, which Gson fills from the "coupondesc"
 * and "coupon" keys. Both are passed between components as a Parcelable.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;

public class CouponsInfo implements Parcelable,ButtonEntity {

    @SerializedName("coupondesc")
   private String info;

    @SerializedName("coupon")
    private Group<Coupons> coupons;

    public Group<Coupons> getCoupons() {
        return coupons;
    }

    public String getInfo() {
        return info;
    }

    public void setCoupons(Group<Coupons> coupons) {
        this.coupons = coupons;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public CouponsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.info);
        // The nested Group is written with flags 0, whatever the flags argument is.
        dest.writeParcelable(this.coupons, 0);
    }

    /**
     * Reads the text first, then the Group through Group's class loader, matching the write order.
     * Its elements come back however Group's CREATOR rebuilds them.
     */
    protected CouponsInfo(Parcel in) {
        this.info = in.readString();
        this.coupons = in.readParcelable(Group.class.getClassLoader());
    }

    public static final Creator<CouponsInfo> CREATOR = new Creator<CouponsInfo>() {
        @Override
        public CouponsInfo createFromParcel(Parcel source) {
            return new CouponsInfo(source);
        }

        @Override
        public CouponsInfo[] newArray(int size) {
            return new CouponsInfo[size];
        }
    };
}
