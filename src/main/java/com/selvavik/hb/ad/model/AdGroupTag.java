/*
 * Holds the AdGroupCell list that Gson reads from the JSON key "tag", and copies it through
 * Parcels. writeTypedList on the way out pairs with createTypedArrayList using AdGroupCell.CREATOR
 * on the way in, so both must list the same element type.
 */
package com.selvavik.hb.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.ad.entity.template.AdGroupCell;

import java.util.ArrayList;
import java.util.List;

public class AdGroupTag implements Parcelable {

    @SerializedName("tag")
    private List<AdGroupCell> tag = new ArrayList<>();

    public AdGroupTag() {
    }

    public List<AdGroupCell> getTag() {
        return tag;
    }

    public void setTag(List<AdGroupCell> tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.tag);
    }

    protected AdGroupTag(Parcel in) {
        // A list written as null comes back as null here and replaces the empty default list.
        this.tag = in.createTypedArrayList(AdGroupCell.CREATOR);
    }

    public static final Parcelable.Creator<AdGroupTag> CREATOR = new Parcelable.Creator<AdGroupTag>() {
        @Override
        public AdGroupTag createFromParcel(Parcel source) {
            return new AdGroupTag(source);
        }

        @Override
        public AdGroupTag[] newArray(int size) {
            return new AdGroupTag[size];
        }
    };
}
