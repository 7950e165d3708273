/*
 * Describes a product package with a title, a color, a floating-window title and a list of
 * TkDtlPdtPkgItem entries. It parcels them as three strings followed by a typed list.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TkDtlProductPackage implements Parcelable {
    private String title;
    private String color;
    private String floatWindowTitle;
    /**
     * May be null; writeTypedList keeps null distinct from an empty list across the Parcel.
     */
    private List<TkDtlPdtPkgItem> items;

    public String getColor() {
        return color;
    }

    public String getFloatWindowTitle() {
        return floatWindowTitle;
    }

    public List<TkDtlPdtPkgItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFloatWindowTitle(String floatWindowTitle) {
        this.floatWindowTitle = floatWindowTitle;
    }

    public void setItems(List<TkDtlPdtPkgItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TkDtlProductPackage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.color);
        dest.writeString(this.floatWindowTitle);
        // Writes the list size and then each item through its own writeToParcel. The items must be
        // TkDtlPdtPkgItem instances so that TkDtlPdtPkgItem.CREATOR can rebuild them.
        dest.writeTypedList(items);
    }

    protected TkDtlProductPackage(Parcel in) {
        this.title = in.readString();
        this.color = in.readString();
        this.floatWindowTitle = in.readString();
        // createTypedArrayList returns null when null was written, and otherwise a new ArrayList;
        // for example, a list of two items comes back as a two-element list.
        this.items = in.createTypedArrayList(TkDtlPdtPkgItem.CREATOR);
    }

    public static final Creator<TkDtlProductPackage> CREATOR = new Creator<TkDtlProductPackage>() {
        @Override
        public TkDtlProductPackage createFromParcel(Parcel source) {
            return new TkDtlProductPackage(source);
        }

        @Override
        public TkDtlProductPackage[] newArray(int size) {
            return new TkDtlProductPackage[size];
        }
    };
}
