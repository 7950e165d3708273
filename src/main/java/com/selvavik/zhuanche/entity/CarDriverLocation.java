/*
 * Carries one vehicle position report: its coordinates, bearing, locate time and label, along with
 * flags and a refresh interval. It converts to the map's latitude-first point types. It is
 * Parcelable because it writes its eight fields in a fixed order that the Parcel constructor reads
 * back in the same order.
 */
package com.selvavik.zhuanche.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 车辆点位
 */
public class CarDriverLocation implements Parcelable {
    public int validPoint; //是否是有效点
    public double longitude;
    public double latitude;
    public int bearing;
    public long locateTime;
    public String locateLabel;
    public int refreshInterval; //刷新点位周期间隔
    public int refreshRoute; //是否刷新线路

    /**
     * Latitude goes first in LatLng, even though longitude is stored and parcelled first.
     */
    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }

    public LatLonPoint toLatLonPoint() {
        return new LatLonPoint(latitude, longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match CarDriverLocation(Parcel) field for field. locateTime is a long,
        // so it uses writeLong and readLong rather than the int calls.
        dest.writeInt(this.validPoint);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.bearing);
        dest.writeLong(this.locateTime);
        dest.writeString(this.locateLabel);
        dest.writeInt(this.refreshInterval);
        dest.writeInt(this.refreshRoute);
    }

    public CarDriverLocation() {
    }

    protected CarDriverLocation(Parcel in) {
        this.validPoint = in.readInt();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.bearing = in.readInt();
        this.locateTime = in.readLong();
        this.locateLabel = in.readString();
        this.refreshInterval = in.readInt();
        this.refreshRoute = in.readInt();
    }

    public static final Creator<CarDriverLocation> CREATOR = new Creator<CarDriverLocation>() {
        @Override
        public CarDriverLocation createFromParcel(Parcel source) {
            return new CarDriverLocation(source);
        }

        @Override
        public CarDriverLocation[] newArray(int size) {
            return new CarDriverLocation[size];
        }
    };
}
