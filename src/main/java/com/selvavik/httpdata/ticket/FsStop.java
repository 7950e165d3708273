/*
 * Holds two strings, n and ti, both empty by default, and parcels them n first and ti second.
 * FsRoutes embeds it as its stop.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class FsStop implements Parcelable {
    private String n = "";

    public void setN(String n) {
        this.n = n;
    }

    private String ti = "";

    public void setTi(String ti) {
        this.ti = ti;
    }

    public String getN() {
        return n;
    }

    public String getTi() {
        return ti;
    }

    public FsStop() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.n);
        dest.writeString(this.ti);
    }

    /**
     * Reads n and then ti, the same order writeToParcel uses, so the two values cannot trade
     * places.
     */
    protected FsStop(Parcel in) {
        this.n = in.readString();
        this.ti = in.readString();
    }

    public static final Parcelable.Creator<FsStop> CREATOR = new Parcelable.Creator<FsStop>() {
        @Override
        public FsStop createFromParcel(Parcel source) {
            return new FsStop(source);
        }

        @Override
        public FsStop[] newArray(int size) {
            return new FsStop[size];
        }
    };
}
