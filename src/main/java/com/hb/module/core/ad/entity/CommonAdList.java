/*
 * Wraps a list of CommonAd entries so the whole list can be passed as one Parcelable. The list is
 * built lazily by getCommonAds, and with no setter, callers fill the returned list in place.
 */
package com.hb.module.core.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Description: 通用广告列表
 */
public class CommonAdList implements Parcelable {
    private ArrayList<CommonAd> commonAds;

    public CommonAdList() {
    }

    public ArrayList<CommonAd> getCommonAds() {
        if (commonAds == null) {
            commonAds = new ArrayList<>();
        }
        return commonAds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.commonAds);
    }

    protected CommonAdList(Parcel in) {
        // Each element is rebuilt with CommonAd.CREATOR, so it follows CommonAd's own field order.
        // A list written as null reads back as null until getCommonAds replaces it.
        this.commonAds = in.createTypedArrayList(CommonAd.CREATOR);
    }

    public static final Parcelable.Creator<CommonAdList> CREATOR = new Parcelable.Creator<CommonAdList>() {
        @Override
        public CommonAdList createFromParcel(Parcel source) {
            return new CommonAdList(source);
        }

        @Override
        public CommonAdList[] newArray(int size) {
            return new CommonAdList[size];
        }
    };
}
