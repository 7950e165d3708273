/*
 * Holds a text and its colour string as a Parcelable, written and read back in the order text then
 * color.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐理由
 *
 **/
public class RecommendReasonBean implements Parcelable {
    private String text;
    private String color;

    public RecommendReasonBean() {
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Text comes before color here and in the Parcel constructor. Since both are strings,
        // reordering one side would swap them silently instead of throwing.
        dest.writeString(this.text);
        dest.writeString(this.color);
    }

    protected RecommendReasonBean(Parcel in) {
        this.text = in.readString();
        this.color = in.readString();
    }

    public static final Creator<RecommendReasonBean> CREATOR = new Creator<RecommendReasonBean>() {
        @Override
        public RecommendReasonBean createFromParcel(Parcel source) {
            return new RecommendReasonBean(source);
        }

        @Override
        public RecommendReasonBean[] newArray(int size) {
            return new RecommendReasonBean[size];
        }
    };
}
