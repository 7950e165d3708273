/*
 * Adds time and distance strings to the BaseData fields and carries them through a Parcel, base
 * fields first.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class LsResult extends BaseData {
    private String time = "";

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    private String distance = "";

    public LsResult() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Reads the base fields, then time and distance.
     */
    protected LsResult(Parcel in) {
        // The base fields must be read first because writeToParcel writes them first; reading time
        // before them would misalign every value.
        super(in);
        // Both fields default to an empty string, but readString gives back null if null was set
        // before writing.
        time = in.readString();
        distance = in.readString();
    }

    public static final Creator<LsResult> CREATOR = new Creator<LsResult>() {
        @Override
        public LsResult createFromParcel(Parcel in) {
            return new LsResult(in);
        }

        @Override
        public LsResult[] newArray(int size) {
            return new LsResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int i) {
        super.writeToParcel(dest, i);
        dest.writeString(time);
        dest.writeString(distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
