/*
 * Holds a luggage tag's title, color and isBold text and copies them through a Parcel as three
 * strings in that order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TkDtlLuggageTag implements Parcelable {
    private String title;
    private String color;
    /**
     * Kept as a String, not a boolean; the bean does no parsing, so callers interpret its text.
     */
    private String isBold;

    public String getColor() {
        return color;
    }

    public String getIsBold() {
        return isBold;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIsBold(String isBold) {
        this.isBold = isBold;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TkDtlLuggageTag() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No getter here defaults null, so null strings are written and read back as null.
        dest.writeString(this.title);
        dest.writeString(this.color);
        dest.writeString(this.isBold);
    }

    /**
     * Must read title, color and isBold in the same order writeToParcel writes them, because a
     * Parcel carries no field names.
     */
    protected TkDtlLuggageTag(Parcel in) {
        this.title = in.readString();
        this.color = in.readString();
        this.isBold = in.readString();
    }

    public static final Creator<TkDtlLuggageTag> CREATOR = new Creator<TkDtlLuggageTag>() {
        @Override
        public TkDtlLuggageTag createFromParcel(Parcel source) {
            return new TkDtlLuggageTag(source);
        }

        @Override
        public TkDtlLuggageTag[] newArray(int size) {
            return new TkDtlLuggageTag[size];
        }
    };
}
