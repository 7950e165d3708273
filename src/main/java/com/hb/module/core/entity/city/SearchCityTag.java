/*
 * Holds a search tag's name and two colour strings, which Gson fills from the short JSON keys n, c
 * and cm. Both writeToParcel and the constructor move them across Android Parcels in name,
 * startColor, endColor order.
 */
package com.hb.module.core.entity.city;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

public class SearchCityTag implements Parcelable, ButtonEntity {
    /**
     * Each public field starts empty, but a value set to null stays null through a Parcel round
     * trip.
     */
    @SerializedName("n")
    public String name = "";
    @SerializedName("c")
    public String startColor = "";
    @SerializedName("cm")
    public String endColor = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.startColor);
        dest.writeString(this.endColor);
    }

    public SearchCityTag() {
    }

    protected SearchCityTag(Parcel in) {
        this.name = in.readString();
        this.startColor = in.readString();
        this.endColor = in.readString();
    }

    public static final Creator<SearchCityTag> CREATOR = new Creator<SearchCityTag>() {
        @Override
        public SearchCityTag createFromParcel(Parcel source) {
            return new SearchCityTag(source);
        }

        @Override
        public SearchCityTag[] newArray(int size) {
            return new SearchCityTag[size];
        }
    };
}
