/*
 * Describes one extra card option with an id, a name and a service type, plus a selection flag. It
 * flattens the three strings into a Parcel and rebuilds them in the same order.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraCard implements Parcelable {

    private String id = "";
    private String name = "";
    private String servicetype = "";
    /**
     * isSelect is not written by writeToParcel, so a copy made from a parcel always starts
     * unselected (false), whatever the source had.
     */
    private boolean isSelect = false;

    public String getId() {
        return this.id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getServicetype() {
        return this.servicetype;
    }

    public void setServicetype(final String servicetype) {
        this.servicetype = servicetype;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(final boolean select) {
        this.isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order id, name, servicetype must match the reads in the Parcel constructor, or the
        // values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.servicetype);
    }

    public ExtraCard() {
    }

    protected ExtraCard(final Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.servicetype = in.readString();
    }

    public static final Creator<ExtraCard> CREATOR = new Creator<ExtraCard>() {
        @Override
        public ExtraCard createFromParcel(final Parcel source) {
            return new ExtraCard(source);
        }

        @Override
        public ExtraCard[] newArray(final int size) {
            return new ExtraCard[size];
        }
    };
}
