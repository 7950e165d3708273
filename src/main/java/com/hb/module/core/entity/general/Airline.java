/*
 * Flattens an airline entry of four public strings into a Parcel and rebuilds it from one.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

public class Airline implements Parcelable {
    public String simple = "";
    public String name = "";
    public String iconIsRemote = ""; //图标是否需要远程加载
    public String planeIcon = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // planeIcon is written before iconIsRemote, which differs from the declaration order. The
        // Parcel constructor reads in this same order, and the two must stay matched or the values
        // swap.
        dest.writeString(this.simple);
        dest.writeString(this.name);
        dest.writeString(this.planeIcon);
        dest.writeString(this.iconIsRemote);
    }

    public Airline() {
    }

    protected Airline(final Parcel in) {
        this.simple = in.readString();
        this.name = in.readString();
        this.planeIcon = in.readString();
        this.iconIsRemote = in.readString();
    }

    public static final Creator<Airline> CREATOR = new Creator<Airline>() {
        @Override
        public Airline createFromParcel(final Parcel source) {
            return new Airline(source);
        }

        @Override
        public Airline[] newArray(final int size) {
            return new Airline[size];
        }
    };
}
