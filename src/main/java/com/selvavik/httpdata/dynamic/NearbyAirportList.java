/*
 * Groups a city's NearbyAirport entries with the city name, city code and a LocationSimple, and
 * carries them across a Parcel; isValid checks that all four parts are present.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.common.tool.CollectionUtils;
import com.selvavik.httpdata.LocationSimple;

import java.util.List;

public class NearbyAirportList implements Parcelable {

    public List<NearbyAirport> airports; //机场列表
    public String city;
    public String cityCode;
    public LocationSimple locationSimple;

    public NearbyAirportList() {
    }

    /**
     * Returns true only when all four conditions hold. locationSimple is null-checked before its
     * own isValid is called, so a missing location yields false rather than an exception.
     */
    public boolean isValid(){
        return locationSimple != null && locationSimple.isValid()
                && !TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(cityCode)
                && !CollectionUtils.isEmpty(airports);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.locationSimple, flags);
        dest.writeTypedList(this.airports);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
    }

    protected NearbyAirportList(Parcel in) {
        this.locationSimple = in.readParcelable(LocationSimple.class.getClassLoader());
        this.airports = in.createTypedArrayList(NearbyAirport.CREATOR);
        this.city = in.readString();
        this.cityCode = in.readString();
    }

    public static final Creator<NearbyAirportList> CREATOR = new Creator<NearbyAirportList>() {
        @Override
        public NearbyAirportList createFromParcel(Parcel source) {
            return new NearbyAirportList(source);
        }

        @Override
        public NearbyAirportList[] newArray(int size) {
            return new NearbyAirportList[size];
        }
    };
}
