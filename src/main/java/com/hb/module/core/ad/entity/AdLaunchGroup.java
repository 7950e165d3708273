/*
 * Groups several AdLaunch entries under a shared id and date range, with counters for how many
 * have been shown and which one was shown last. It is parcelled with each entry written through
 * AdLaunch's own writeToParcel.
 */
package com.hb.module.core.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class AdLaunchGroup implements Parcelable {

    public String id = "";
    public String startdate ="";
    public String enddate = "";
    public List<AdLaunch> adLaunchList;

    public int count;
    public int shownCount = 0;

    //最后显示的是第几个
    public int lastShowIndex;


    @Override
    public String toString() {
        // Builds a new Gson and serializes the whole group, entries included, on every call.
        return new Gson().toJson(this);
    }

    public AdLaunchGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // count sits between id and startdate in this order, and the Parcel constructor must read
        // it at the same position.
        dest.writeString(this.id);
        dest.writeInt(this.count);
        dest.writeString(this.startdate);
        dest.writeString(this.enddate);
        dest.writeTypedList(this.adLaunchList);
        dest.writeInt(this.shownCount);
        dest.writeInt(this.lastShowIndex);
    }

    protected AdLaunchGroup(Parcel in) {
        this.id = in.readString();
        this.count = in.readInt();
        this.startdate = in.readString();
        this.enddate = in.readString();
        // Entries are rebuilt with AdLaunch.CREATOR; a null list written above comes back as null.
        this.adLaunchList = in.createTypedArrayList(AdLaunch.CREATOR);
        this.shownCount = in.readInt();
        this.lastShowIndex = in.readInt();
    }

    public static final Creator<AdLaunchGroup> CREATOR = new Creator<AdLaunchGroup>() {
        @Override
        public AdLaunchGroup createFromParcel(Parcel source) {
            return new AdLaunchGroup(source);
        }

        @Override
        public AdLaunchGroup[] newArray(int size) {
            return new AdLaunchGroup[size];
        }
    };
}
