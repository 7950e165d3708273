/*
 * Holds the version code and version name that config entities share, filled by Gson and parcelled
 * by subclasses before their own fields.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseConfig implements IConfigEntity, Parcelable {

    /**
     * Stays -1 when the JSON has no versionCode key.
     */
    @SerializedName("versionCode")
    private int versionCode = -1;

    @SerializedName("versionName")
    private String versionName = "";

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses call this method before writing their own fields, and their Parcel
        // constructors read these two values first through super(in). That keeps both sides
        // aligned.
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionName);
    }

    public BaseConfig() {
    }

    protected BaseConfig(Parcel in) {
        this.versionCode = in.readInt();
        this.versionName = in.readString();
    }
}
