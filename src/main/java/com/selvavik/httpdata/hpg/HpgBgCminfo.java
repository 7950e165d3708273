/*
 * Describes a background with an image url, a background color and a font color, all as raw
 * strings, and makes them Parcelable by writing and reading the three strings by position.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class HpgBgCminfo implements Parcelable {
    private String url;
    private String backgroundColor;
    private String fontColor;

    public String getUrl() {
        return url;
    }


    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as url, then background color, then font color; the constructor reads this exact
        // order, so reordering here without the same change there swaps the values without any
        // error.
        dest.writeString(this.url);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.fontColor);
    }

    public HpgBgCminfo() {
    }

    protected HpgBgCminfo(Parcel in) {
        // Each readString returns null where null was written, so absent colors stay absent.
        this.url = in.readString();
        this.backgroundColor = in.readString();
        this.fontColor = in.readString();
    }

    public static final Parcelable.Creator<HpgBgCminfo> CREATOR = new Parcelable.Creator<HpgBgCminfo>() {
        @Override
        public HpgBgCminfo createFromParcel(Parcel source) {
            return new HpgBgCminfo(source);
        }

        @Override
        public HpgBgCminfo[] newArray(int size) {
            return new HpgBgCminfo[size];
        }
    };
}
