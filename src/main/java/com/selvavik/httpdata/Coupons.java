/*
 * Groups a free-text description with a list of Coupon items and moves them across Parcels. The
 * text is written first and the typed list second, and both are read back in that order using
 * Coupon.CREATOR.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Coupons implements Parcelable{

    /**
     * 个性化描述文字
     */
    private String txt;

    /**
     * 优惠券列表
     */
    private ArrayList<Coupon> coupons;

    public ArrayList<Coupon> getCoupons() {
        return coupons;
    }

    public String getTxt() {
        return txt;
    }

    public void setCoupons(ArrayList<Coupon> coupons) {
        this.coupons = coupons;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public Coupons() {
        // Starts with an empty list, so getCoupons on a fresh instance is non-null. A list set to
        // null is written as null, and createTypedArrayList gives null back.
        coupons = new ArrayList<Coupon>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.txt);
        dest.writeTypedList(coupons);
    }

    protected Coupons(Parcel in) {
        this.txt = in.readString();
        this.coupons = in.createTypedArrayList(Coupon.CREATOR);
    }

    public static final Parcelable.Creator<Coupons> CREATOR = new Parcelable.Creator<Coupons>() {
        @Override
        public Coupons createFromParcel(Parcel source) {
            return new Coupons(source);
        }

        @Override
        public Coupons[] newArray(int size) {
            return new Coupons[size];
        }
    };
}
