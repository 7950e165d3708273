/*
 * Adds a udv string and a URL to the fields of FlightManagerBaseData and carries them through a
 * Parcel, with the parent's fields first.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;

public class DataVersion extends FlightManagerBaseData {

    /**
     * Both strings default to "" for new instances, but readString returns null wherever a null
     * was written.
     */
    private String udv = "";
    private String url = "";

    public String getUdv() {
        return this.udv;
    }

    public void setUdv(final String udv) {
        this.udv = udv;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // super(in) in the constructor reads the parent's fields first, so udv and url must follow
        // them in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.udv);
        dest.writeString(this.url);
    }

    public DataVersion() {
    }

    protected DataVersion(final Parcel in) {
        super(in);
        this.udv = in.readString();
        this.url = in.readString();
    }

    public static final Creator<DataVersion> CREATOR = new Creator<DataVersion>() {
        @Override
        public DataVersion createFromParcel(final Parcel source) {
            return new DataVersion(source);
        }

        @Override
        public DataVersion[] newArray(final int size) {
            return new DataVersion[size];
        }
    };
}
