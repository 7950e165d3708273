/*
 * A Parcelable label of text, text colour and line colour, all stored as strings. writeToParcel
 * and the Parcel constructor share the order text, textColor, lineColor, which a round-trip
 * depends on.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LineTagBg implements Parcelable{

    private String text;
    private String textColor;
    private String lineColor;

    public String getLineColor() {
        return lineColor;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public LineTagBg() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay text, textColor, lineColor to match the Parcel constructor.
        dest.writeString(this.text);
        dest.writeString(this.textColor);
        dest.writeString(this.lineColor);
    }

    /**
     * Reads the three strings back in write order.
     */
    protected LineTagBg(Parcel in) {
        this.text = in.readString();
        this.textColor = in.readString();
        this.lineColor = in.readString();
    }

    public static final Parcelable.Creator<LineTagBg> CREATOR = new Parcelable.Creator<LineTagBg>() {
        @Override
        public LineTagBg createFromParcel(Parcel source) {
            return new LineTagBg(source);
        }

        @Override
        public LineTagBg[] newArray(int size) {
            return new LineTagBg[size];
        }
    };
}
