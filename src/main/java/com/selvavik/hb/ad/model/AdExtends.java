/*
 * Wraps a single AdGroup that Gson reads from the JSON key "extends", and carries it across
 * Android Parcels. writeToParcel and the Parcel constructor must handle the same single field in
 * the same order. The group may be null.
 */
package com.selvavik.hb.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdExtends implements Parcelable {

    @SerializedName("extends")
    private AdGroup adGroup = null;

    public AdExtends() {
    }

    public AdGroup getAdGroup() {
        return adGroup;
    }

    public void setAdGroup(AdGroup adGroup) {
        this.adGroup = adGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.adGroup, flags);
    }

    protected AdExtends(Parcel in) {
        // AdGroup's class loader is passed so the Parcel can find AdGroup's CREATOR when it
        // rebuilds the nested object.
        this.adGroup = in.readParcelable(AdGroup.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdExtends> CREATOR = new Parcelable.Creator<AdExtends>() {
        @Override
        public AdExtends createFromParcel(Parcel source) {
            return new AdExtends(source);
        }

        @Override
        public AdExtends[] newArray(int size) {
            return new AdExtends[size];
        }
    };
}
