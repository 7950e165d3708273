package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point of the planned route of a flight: position and name.
 */
public class AirPlanRoutPos implements Parcelable {
    private String lat;
    private String lon;
    private String name;

    public AirPlanRoutPos() {
    }

    protected AirPlanRoutPos(Parcel in) {
        lat = in.readString();
        lon = in.readString();
        name = in.readString();
    }

    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLon() { return lon; }
    public void setLon(String lon) { this.lon = lon; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AirPlanRoutPos> CREATOR = new Creator<AirPlanRoutPos>() {
        @Override
        public AirPlanRoutPos createFromParcel(Parcel source) {
            return new AirPlanRoutPos(source);
        }

        @Override
        public AirPlanRoutPos[] newArray(int size) {
            return new AirPlanRoutPos[size];
        }
    };
}
