/*
 * Wraps a list of CityInfo entries and carries it through an Android Parcel as a typed list. This
 * relies on CityInfo being Parcelable and on its CREATOR to rebuild each element.
 */
package com.hb.module.core.entity.city;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityAirport implements Parcelable {
    private List<CityInfo> cityInfos = new ArrayList<>();

    public List<CityInfo> getCityInfos() {
        return cityInfos;
    }

    public void setCityInfos(List<CityInfo> cityInfos) {
        this.cityInfos = cityInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.cityInfos);
    }

    public CityAirport() {
    }

    protected CityAirport(Parcel in) {
        // createTypedArrayList returns null when a null list was written, so the empty default
        // list is not guaranteed after unparcelling.
        this.cityInfos = in.createTypedArrayList(CityInfo.CREATOR);
    }

    public static final Creator<CityAirport> CREATOR = new Creator<CityAirport>() {
        @Override
        public CityAirport createFromParcel(Parcel source) {
            return new CityAirport(source);
        }

        @Override
        public CityAirport[] newArray(int size) {
            return new CityAirport[size];
        }
    };
}
