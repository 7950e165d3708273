/*
 * Adds a version string and a URL to the fields of FlightManagerBaseData and carries them through
 * a Parcel, with the parent's fields first.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;

public class CityDataVersion extends FlightManagerBaseData {

    /**
     * Both strings default to "" for new instances; a null written by writeString comes back as
     * null.
     */
    private String version = "";
    private String url = "";

    public String getVersion() {
        return this.version;
    }

    public void setVersion(final String version) {
        this.version = version;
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
        // The parent writes its fields before these two, and super(in) in the constructor consumes
        // them first, so version and url are read from the right positions.
        super.writeToParcel(dest, flags);
        dest.writeString(this.version);
        dest.writeString(this.url);
    }

    public CityDataVersion() {
    }

    protected CityDataVersion(final Parcel in) {
        super(in);
        this.version = in.readString();
        this.url = in.readString();
    }

    public static final Creator<CityDataVersion> CREATOR = new Creator<CityDataVersion>() {
        @Override
        public CityDataVersion createFromParcel(final Parcel source) {
            return new CityDataVersion(source);
        }

        @Override
        public CityDataVersion[] newArray(final int size) {
            return new CityDataVersion[size];
        }
    };
}
