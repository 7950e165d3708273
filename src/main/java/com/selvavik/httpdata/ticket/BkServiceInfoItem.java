/*
 * Pairs an icon string with a title string, with getters, setters and Parcelable support; both
 * fields start null and are stored as given.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class BkServiceInfoItem implements Parcelable {
    private String icon;
    private String title;

    public BkServiceInfoItem()
    {
    }

    public String getIcon()
    {
        return this.icon;
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written icon first and then title; the Parcel constructor must read them in the same
        // order, because a Parcel holds values by position rather than by name.
        dest.writeString(this.icon);
        dest.writeString(this.title);
    }

    protected BkServiceInfoItem(Parcel in) {
        this.icon = in.readString();
        this.title = in.readString();
    }

    public static final Creator<BkServiceInfoItem> CREATOR = new Creator<BkServiceInfoItem>() {
        @Override
        public BkServiceInfoItem createFromParcel(Parcel source) {
            return new BkServiceInfoItem(source);
        }

        @Override
        public BkServiceInfoItem[] newArray(int size) {
            return new BkServiceInfoItem[size];
        }
    };
}
