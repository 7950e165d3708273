/*
 * Holds a colour string and a tips image string for a search button. Both move through Android
 * Parcels, color first and tipsImg second, on write and on read.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索按钮
 *
 **/
public class SearchBtnData implements Parcelable {

    private String color;
    private String tipsImg;

    public SearchBtnData() {
    }

    public String getColor() {
        return color;
    }

    public String getTipsImg() {
        return tipsImg;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTipsImg(String tipsImg) {
        this.tipsImg = tipsImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay in step with the protected constructor, because the Parcel holds only
        // values and each field is identified by position alone.
        dest.writeString(this.color);
        dest.writeString(this.tipsImg);
    }

    protected SearchBtnData(Parcel in) {
        this.color = in.readString();
        this.tipsImg = in.readString();
    }

    public static final Creator<SearchBtnData> CREATOR = new Creator<SearchBtnData>() {
        @Override
        public SearchBtnData createFromParcel(Parcel source) {
            // Builds a fresh instance from the Parcel data rather than reusing any existing
            // object.
            return new SearchBtnData(source);
        }

        @Override
        public SearchBtnData[] newArray(int size) {
            return new SearchBtnData[size];
        }
    };
}
