/*
 * Holds a code, a rowcount and a list of MainItemBeans entries, and moves them through a Parcel as
 * two strings followed by a typed list.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MainItemData implements Parcelable {

    private String code;
    /**
     * A string here, parceled with writeString, whereas BusinessitemsBean in HomeBaseData keeps
     * its rowcount as an int.
     */
    private String rowcount;
    private List<MainItemBeans> item;

    public String getCode() {
        return code;
    }

    public String getRowcount() {
        return rowcount;
    }

    public List<MainItemBeans> getItem() {
        return item;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setRowcount(String rowcount) {
        this.rowcount = rowcount;
    }

    public void setItem(List<MainItemBeans> item) {
        this.item = item;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.rowcount);
        // writeTypedList skips per-element class names, so the reader must use
        // MainItemBeans.CREATOR; a null list is written as a negative size and comes back null.
        dest.writeTypedList(this.item);
    }

    public MainItemData() {
    }

    protected MainItemData(Parcel in) {
        this.code = in.readString();
        this.rowcount = in.readString();
        this.item = in.createTypedArrayList(MainItemBeans.CREATOR);
    }

    public static final Parcelable.Creator<MainItemData> CREATOR = new Parcelable.Creator<MainItemData>() {
        @Override
        public MainItemData createFromParcel(Parcel source) {
            return new MainItemData(source);
        }

        @Override
        public MainItemData[] newArray(int size) {
            return new MainItemData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
