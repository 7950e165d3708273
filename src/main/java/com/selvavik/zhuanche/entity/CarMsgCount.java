/*
 * Wraps a single new-message count so Android components can pass it as a Parcelable; the count is
 * the only field it parcels.
 */
package com.selvavik.zhuanche.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarMsgCount implements Parcelable {
    public int newMsgCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.newMsgCount);
    }

    public CarMsgCount() {
    }

    /**
     * Reads back the one int that writeToParcel wrote, so a default instance comes back with 0.
     */
    protected CarMsgCount(Parcel in) {
        this.newMsgCount = in.readInt();
    }

    public static final Creator<CarMsgCount> CREATOR = new Creator<CarMsgCount>() {
        @Override
        public CarMsgCount createFromParcel(Parcel source) {
            return new CarMsgCount(source);
        }

        @Override
        public CarMsgCount[] newArray(int size) {
            return new CarMsgCount[size];
        }
    };
}
