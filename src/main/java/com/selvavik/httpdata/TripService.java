/*
 * Adds a list of TemplateGroupItem entries to the data held by BaseData and parcels the list after
 * the base data. The constructor calls super(in) first and then rebuilds the list with
 * TemplateGroupItem.CREATOR, so the read order matches the write order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.ad.entity.template.TemplateGroupItem;
import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class TripService extends BaseData{
    /**
     * Starts as an empty list, so a new instance returns a non-null list until the setter replaces
     * it.
     */
    private List<TemplateGroupItem> templateGroupList = new ArrayList<>();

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
        // The base data must lead, because TripService(Parcel) reads it through super(in) before
        // reading the list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.templateGroupList);
    }

    public TripService() {
    }

    protected TripService(Parcel in) {
        super(in);
        // If the list was written as null, createTypedArrayList returns null, so after a round
        // trip getTemplateGroupList can return null.
        this.templateGroupList = in.createTypedArrayList(TemplateGroupItem.CREATOR);
    }

    public static final Parcelable.Creator<TripService> CREATOR = new Parcelable.Creator<TripService>() {
        @Override
        public TripService createFromParcel(Parcel source) {
            return new TripService(source);
        }

        @Override
        public TripService[] newArray(int size) {
            return new TripService[size];
        }
    };
}
