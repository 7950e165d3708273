/*
 * Holds three strings, a description, a value and a unit, as one element of
 * MemberInfoMoreItemData's list, and moves through Android Parcels. writeToParcel and the
 * protected constructor handle the fields in the order desc, value, unit.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberInfoMoreItem implements Parcelable {

    private String desc;
    private String value;
    private String unit;

    public MemberInfoMoreItem() {
    }

    public String getDesc() {
        return desc;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No count or tag goes with each string, so only its position identifies it; the
        // constructor must read in this same order.
        dest.writeString(this.desc);
        dest.writeString(this.value);
        dest.writeString(this.unit);
    }

    protected MemberInfoMoreItem(Parcel in) {
        // Reads desc, value, unit in the order they were written; a null string comes back as
        // null.
        this.desc = in.readString();
        this.value = in.readString();
        this.unit = in.readString();
    }

    /**
     * MemberInfoMoreItemData's createTypedArrayList calls this once for each list element.
     */
    public static final Creator<MemberInfoMoreItem> CREATOR = new Creator<MemberInfoMoreItem>() {
        @Override
        public MemberInfoMoreItem createFromParcel(Parcel source) {
            return new MemberInfoMoreItem(source);
        }

        @Override
        public MemberInfoMoreItem[] newArray(int size) {
            return new MemberInfoMoreItem[size];
        }
    };
}
