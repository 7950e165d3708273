/*
 * Holds skin data strings, namely a skin key, a last version, a zip URL and start and end times,
 * and moves them through Android Parcels in that order. getSkinKey and getLastVersion never return
 * null, while the other getters return each field as stored.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 换肤数据
 */

public class SkinPeelerData implements Parcelable {
    private String skinKey;
    private String lastVersion;
    private String zipUrl;
    private String startTime;
    private String endTime;

    public SkinPeelerData() {
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLastVersion() {
        // Replaces null with an empty string and stores it. After the first call the field itself
        // is non-null, so a later writeToParcel writes the empty string rather than null.
        if (lastVersion == null) {
            lastVersion = "";
        }
        return lastVersion;
    }

    public String getSkinKey() {
        // This is the same lazy default as in getLastVersion. startTime, endTime and zipUrl get no
        // such default and may still be null.
        if (skinKey == null) {
            skinKey = "";
        }
        return skinKey;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setSkinKey(String skinKey) {
        this.skinKey = skinKey;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skinKey);
        dest.writeString(this.lastVersion);
        dest.writeString(this.zipUrl);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
    }

    protected SkinPeelerData(Parcel in) {
        // Reads follow the write order skinKey, lastVersion, zipUrl, startTime, endTime. Null
        // values read back as null because the getters' defaults are not applied here.
        this.skinKey = in.readString();
        this.lastVersion = in.readString();
        this.zipUrl = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
    }

    public static final Creator<SkinPeelerData> CREATOR = new Creator<SkinPeelerData>() {
        @Override
        public SkinPeelerData createFromParcel(Parcel source) {
            return new SkinPeelerData(source);
        }

        @Override
        public SkinPeelerData[] newArray(int size) {
            return new SkinPeelerData[size];
        }
    };
}
