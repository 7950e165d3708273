/*
 * Carries a description string and a list of CityInfo entries, and parcels them after BaseData's
 * own state. The Parcel constructor and CREATOR rebuild the object by reading the values in the
 * same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.city.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class CitySearchResult extends BaseData {

    private String nearDesc;

    /**
     * Starts as an empty list so getCityInfoList returns a list on a new instance, but
     * setCityInfoList can replace it with any value, including null.
     */
    private List<CityInfo> cityInfoList = new ArrayList<>();

    public List<CityInfo> getCityInfoList() {
        return cityInfoList;
    }

    public String getNearDesc() {
        return nearDesc;
    }

    public void setCityInfoList(List<CityInfo> cityInfoList) {
        this.cityInfoList = cityInfoList;
    }

    public void setNearDesc(String nearDesc) {
        this.nearDesc = nearDesc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.nearDesc);
        // writeTypedList writes a length and then each CityInfo, and a null list is written as
        // length -1. createTypedArrayList in the constructor pairs with it, rebuilding a new
        // ArrayList through CityInfo.CREATOR or returning null.
        dest.writeTypedList(cityInfoList);
    }

    public CitySearchResult() {
    }

    protected CitySearchResult(Parcel in) {
        super(in);
        this.nearDesc = in.readString();
        this.cityInfoList = in.createTypedArrayList(CityInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CitySearchResult> CREATOR = new Parcelable.Creator<CitySearchResult>() {
        @Override
        public CitySearchResult createFromParcel(Parcel source) {
            return new CitySearchResult(source);
        }

        @Override
        public CitySearchResult[] newArray(int size) {
            return new CitySearchResult[size];
        }
    };
}
