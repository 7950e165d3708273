/*
 * Holds one arrival map position, an icon string plus latitude and longitude, and lets Android
 * copy it across a Parcel. writeToParcel and the Parcel constructor must handle the three fields
 * in the same order, string then two doubles, or values land in the wrong field.
 */
package com.selvavik.httpdata.carmap;

import android.os.Parcel;
import android.os.Parcelable;

public class CarArrPosition implements Parcelable {
    private String arrIcon;
    private double arrLatitude;
    private double arrLongitude;

    public String getArrIcon() {
        return arrIcon;
    }

    public double getArrLatitude() {
        return arrLatitude;
    }

    public double getArrLongitude() {
        return arrLongitude;
    }

    public void setArrIcon(String arrIcon) {
        this.arrIcon = arrIcon;
    }

    public void setArrLatitude(double arrLatitude) {
        this.arrLatitude = arrLatitude;
    }

    public void setArrLongitude(double arrLongitude) {
        this.arrLongitude = arrLongitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is icon, latitude, longitude, and the Parcel constructor reads them back
        // in exactly that order.
        dest.writeString(this.arrIcon);
        dest.writeDouble(this.arrLatitude);
        dest.writeDouble(this.arrLongitude);
    }

    public CarArrPosition() {
    }

    protected CarArrPosition(Parcel in) {
        this.arrIcon = in.readString();
        this.arrLatitude = in.readDouble();
        this.arrLongitude = in.readDouble();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<CarArrPosition> CREATOR = new Parcelable.Creator<CarArrPosition>() {
        @Override
        public CarArrPosition createFromParcel(Parcel source) {
            return new CarArrPosition(source);
        }

        @Override
        public CarArrPosition[] newArray(int size) {
            return new CarArrPosition[size];
        }
    };
}
