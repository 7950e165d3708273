package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One extra title part of a type-7 list item: text and colour.
 */
public class TitleExt2ItemData implements Parcelable {
    private String text;
    private String color;

    public TitleExt2ItemData() {
    }

    protected TitleExt2ItemData(Parcel in) {
        text = in.readString();
        color = in.readString();
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TitleExt2ItemData> CREATOR = new Creator<TitleExt2ItemData>() {
        @Override
        public TitleExt2ItemData createFromParcel(Parcel source) {
            return new TitleExt2ItemData(source);
        }

        @Override
        public TitleExt2ItemData[] newArray(int size) {
            return new TitleExt2ItemData[size];
        }
    };
}
