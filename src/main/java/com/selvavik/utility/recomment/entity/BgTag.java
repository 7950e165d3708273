/*
 * A Parcelable label made of text, a text colour and a background colour, all kept as strings.
 * writeToParcel and the Parcel constructor use the same order (text, textColor, bgColor), which a
 * round-trip depends on.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BgTag implements Parcelable{

    private String text;
    private String textColor;
    private String bgColor;

    public String getBgColor() {
        return bgColor;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public BgTag() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay text, textColor, bgColor to match the constructor below.
        dest.writeString(this.text);
        dest.writeString(this.textColor);
        dest.writeString(this.bgColor);
    }

    /**
     * Reads in write order. A null string written is read back as null.
     */
    protected BgTag(Parcel in) {
        this.text = in.readString();
        this.textColor = in.readString();
        this.bgColor = in.readString();
    }

    public static final Parcelable.Creator<BgTag> CREATOR = new Parcelable.Creator<BgTag>() {
        @Override
        public BgTag createFromParcel(Parcel source) {
            return new BgTag(source);
        }

        @Override
        public BgTag[] newArray(int size) {
            return new BgTag[size];
        }
    };
}
