/*
 * Holds a trend tip's enable flag, icon, text and tag as strings and parcels them in that order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TkDtlTrendTip implements Parcelable {
    /**
     * A String, not a boolean; this class never checks which values it holds.
     */
    private String enable;
    private String icon;
    private String txt;
    private String tag;

    public String getEnable() {
        // Only enable gets a default: a null value becomes "" and is stored, so callers can
        // compare it without a null check, while getIcon, getTxt and getTag may return null.
        if (enable == null) enable = "";
        return enable;
    }

    public String getIcon() {
        return icon;
    }

    public String getTag() {
        return tag;
    }

    public String getTxt() {
        return txt;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public TkDtlTrendTip() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in declaration order and read back in the same order below.
        dest.writeString(this.enable);
        dest.writeString(this.icon);
        dest.writeString(this.txt);
        dest.writeString(this.tag);
    }

    protected TkDtlTrendTip(Parcel in) {
        this.enable = in.readString();
        this.icon = in.readString();
        this.txt = in.readString();
        this.tag = in.readString();
    }

    public static final Creator<TkDtlTrendTip> CREATOR = new Creator<TkDtlTrendTip>() {
        @Override
        public TkDtlTrendTip createFromParcel(Parcel source) {
            return new TkDtlTrendTip(source);
        }

        @Override
        public TkDtlTrendTip[] newArray(int size) {
            return new TkDtlTrendTip[size];
        }
    };
}
