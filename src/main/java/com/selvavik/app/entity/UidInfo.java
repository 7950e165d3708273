package com.selvavik.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The uid the server assigned to this install.
 */
public class UidInfo implements Parcelable {
    public String uid;

    public UidInfo() {
    }

    protected UidInfo(Parcel in) {
        uid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UidInfo> CREATOR = new Creator<UidInfo>() {
        @Override
        public UidInfo createFromParcel(Parcel source) {
            return new UidInfo(source);
        }

        @Override
        public UidInfo[] newArray(int size) {
            return new UidInfo[size];
        }
    };
}
