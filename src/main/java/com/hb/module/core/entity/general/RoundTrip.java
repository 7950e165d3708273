/*
 * Holds an int day plus two strings, orgdst and type, and carries them across an Android Parcel.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

/** 往返 */
public class RoundTrip implements Parcelable {
    /**
     * A primitive, so it starts at 0 rather than at an empty string and can never be null.
     */
    private int day;
    private String orgdst = "";
    private String type = "";

    public int getDay() {
        return day;
    }

    public String getOrgdst() {
        return orgdst;
    }

    public String getType() {
        return type;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setOrgdst(String orgdst) {
        this.orgdst = orgdst;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and the two strings follow. The Parcel constructor calls readInt and
        // then readString twice, and that order must stay matched.
        dest.writeInt(this.day);
        dest.writeString(this.orgdst);
        dest.writeString(this.type);
    }

    public RoundTrip() {
    }

    protected RoundTrip(Parcel in) {
        this.day = in.readInt();
        this.orgdst = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<RoundTrip> CREATOR = new Parcelable.Creator<RoundTrip>() {
        @Override
        public RoundTrip createFromParcel(Parcel source) {
            return new RoundTrip(source);
        }

        @Override
        public RoundTrip[] newArray(int size) {
            return new RoundTrip[size];
        }
    };
}
