/*
 * Holds one departure map position, an icon string with latitude and longitude, and moves it
 * through a Parcel. The write and read sides share one fixed layout, one string then two doubles,
 * so a field added on one side must be added at the same spot on the other.
 */
package com.selvavik.httpdata.carmap;

import android.os.Parcel;
import android.os.Parcelable;

public class CarDepPosition implements Parcelable {
    private String depIcon;
    private double depLatitude;
    private double depLongitude;

    public String getDepIcon() {
        return depIcon;
    }

    public double getDepLatitude() {
        return depLatitude;
    }

    public double getDepLongitude() {
        return depLongitude;
    }

    public void setDepIcon(String depIcon) {
        this.depIcon = depIcon;
    }

    public void setDepLatitude(double depLatitude) {
        this.depLatitude = depLatitude;
    }

    public void setDepLongitude(double depLongitude) {
        this.depLongitude = depLongitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The icon is written first and the two coordinates after it, latitude before longitude,
        // matching the reads in the Parcel constructor.
        dest.writeString(this.depIcon);
        dest.writeDouble(this.depLatitude);
        dest.writeDouble(this.depLongitude);
    }

    public CarDepPosition() {
    }

    protected CarDepPosition(Parcel in) {
        this.depIcon = in.readString();
        this.depLatitude = in.readDouble();
        this.depLongitude = in.readDouble();
    }

    /**
     * Used by Android to rebuild a CarDepPosition from a Parcel, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<CarDepPosition> CREATOR = new Parcelable.Creator<CarDepPosition>() {
        @Override
        public CarDepPosition createFromParcel(Parcel source) {
            return new CarDepPosition(source);
        }

        @Override
        public CarDepPosition[] newArray(int size) {
            return new CarDepPosition[size];
        }
    };
}
