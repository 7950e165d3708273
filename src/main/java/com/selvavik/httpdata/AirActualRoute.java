package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point of the flown route of a flight: position, height, speed and time.
 */
public class AirActualRoute implements Parcelable {
    private String lat;
    private String lon;
    private String alt;
    private String speed;
    private String time;

    public AirActualRoute() {
    }

    protected AirActualRoute(Parcel in) {
        lat = in.readString();
        lon = in.readString();
        alt = in.readString();
        speed = in.readString();
        time = in.readString();
    }

    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLon() { return lon; }
    public void setLon(String lon) { this.lon = lon; }
    public String getAlt() { return alt; }
    public void setAlt(String alt) { this.alt = alt; }
    public String getSpeed() { return speed; }
    public void setSpeed(String speed) { this.speed = speed; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeString(alt);
        dest.writeString(speed);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AirActualRoute> CREATOR = new Creator<AirActualRoute>() {
        @Override
        public AirActualRoute createFromParcel(Parcel source) {
            return new AirActualRoute(source);
        }

        @Override
        public AirActualRoute[] newArray(int size) {
            return new AirActualRoute[size];
        }
    };
}
