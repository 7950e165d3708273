/*
 * Wraps the list of AdLaunch entries that Gson reads from the JSON key coverad, and carries that
 * list across components as a Parcelable.
 */
package com.hb.module.core.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdLaunchList implements Parcelable {

    @SerializedName("coverad")
    public List<AdLaunch> adList = new ArrayList<>();


    public AdLaunchList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.adList);
    }

    protected AdLaunchList(Parcel in) {
        // Replaces the empty-list default with whatever was written, so a null adList parcels back
        // as null, not as an empty list.
        this.adList = in.createTypedArrayList(AdLaunch.CREATOR);
    }

    public static final Creator<AdLaunchList> CREATOR = new Creator<AdLaunchList>() {
        @Override
        public AdLaunchList createFromParcel(Parcel source) {
            return new AdLaunchList(source);
        }

        @Override
        public AdLaunchList[] newArray(int size) {
            return new AdLaunchList[size];
        }
    };
}
