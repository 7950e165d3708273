/*
 * Describes a tip with an icon, a title, a text and a color, filled by Gson from keys of the same
 * names and passed between components through a Parcel.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Tips implements Parcelable {
    @SerializedName("icon")
    public String icon = "";

    @SerializedName("title")
    public String title = "";

    @SerializedName("text")
    public String text = "";

    @SerializedName("color")
    public String color = "";

    public Tips() {

    }

    /**
     * color is ignored here, so a tip with only a color set still counts as empty; null and ""
     * count the same, which covers fields nulled by Gson or a Parcel.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(icon) && TextUtils.isEmpty(title) && TextUtils.isEmpty(text);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Written in field order; the Parcel constructor reads the four strings back in this same
     * sequence.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.color);
    }

    protected Tips(Parcel in) {
        this.icon = in.readString();
        this.title = in.readString();
        this.text = in.readString();
        this.color = in.readString();
    }

    public static final Parcelable.Creator<Tips> CREATOR = new Parcelable.Creator<Tips>() {
        @Override public Tips createFromParcel(Parcel source) {
            return new Tips(source);
        }

        @Override public Tips[] newArray(int size) {
            return new Tips[size];
        }
    };
}
