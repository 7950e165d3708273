/*
 * Carries a title, a subtitle and a points string, which Gson fills from the "title", "subtitle"
 * and "points" keys. They are passed between components as a Parcelable in that order.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

public class ExChangeInfo implements Parcelable,ButtonEntity {
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subTitle = "";
    @SerializedName("points")
    private String points = "";


    public String getPoints() {
        return points;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ExChangeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.points);
    }

    /**
     * Reads title, subTitle and points in the order writeToParcel writes them; a reordering in one
     * method must be matched in the other.
     */
    protected ExChangeInfo(Parcel in) {
        this.title = in.readString();
        this.subTitle = in.readString();
        this.points = in.readString();
    }

    public static final Creator<ExChangeInfo> CREATOR = new Creator<ExChangeInfo>() {
        @Override
        public ExChangeInfo createFromParcel(Parcel source) {
            return new ExChangeInfo(source);
        }

        @Override
        public ExChangeInfo[] newArray(int size) {
            return new ExChangeInfo[size];
        }
    };
}
