/*
 * Holds the TemplateGroupItem list that Gson fills from "templategroup", and sends it through
 * Parcels as a typed list. writeToParcel's writeTypedList and the Parcel constructor's
 * createTypedArrayList with TemplateGroupItem.CREATOR form a matched pair. If one is changed, the
 * other must change with it.
 */
package com.selvavik.hb.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.ad.entity.template.TemplateGroupItem;

import java.util.ArrayList;
import java.util.List;

public class AdGroup implements Parcelable {
    @SerializedName("templategroup")
    private List<TemplateGroupItem> templateGroupList = new ArrayList<>();

    public AdGroup(){

    }

    public List<TemplateGroupItem> getTemplateGroupList() {
        return templateGroupList;
    }

    public void setTemplateGroupList(List<TemplateGroupItem> templateGroupList) {
        this.templateGroupList = templateGroupList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.templateGroupList);
    }

    protected AdGroup(Parcel in) {
        // Builds a new ArrayList from the parcel. If a null list was written, createTypedArrayList
        // returns null, so the field can be null after unparcelling.
        this.templateGroupList = in.createTypedArrayList(TemplateGroupItem.CREATOR);
    }

    public static final Parcelable.Creator<AdGroup> CREATOR = new Parcelable.Creator<AdGroup>() {
        @Override
        public AdGroup createFromParcel(Parcel source) {
            return new AdGroup(source);
        }

        @Override
        public AdGroup[] newArray(int size) {
            return new AdGroup[size];
        }
    };
}
