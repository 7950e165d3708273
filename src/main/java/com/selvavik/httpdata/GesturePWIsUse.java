/*
 * Holds a two-flag result, a success flag and a data flag, and parcels them as two bytes in that
 * order. Both flags default to false.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手势密码是否使用
 */
public class GesturePWIsUse implements Parcelable {
    private boolean success = false;
    private boolean data = false;
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false, with success first and
        // data second.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeByte(this.data ? (byte) 1 : (byte) 0);
    }

    public GesturePWIsUse() {
    }

    protected GesturePWIsUse(Parcel in) {
        // Any nonzero byte reads back as true, and the order matches the writer: success first,
        // then data.
        this.success = in.readByte() != 0;
        this.data = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GesturePWIsUse> CREATOR = new Parcelable.Creator<GesturePWIsUse>() {
        @Override
        public GesturePWIsUse createFromParcel(Parcel source) {
            return new GesturePWIsUse(source);
        }

        @Override
        public GesturePWIsUse[] newArray(int size) {
            return new GesturePWIsUse[size];
        }
    };
}
