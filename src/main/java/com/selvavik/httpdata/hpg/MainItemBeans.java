/*
 * One entry with name, icon and url strings and an optional MainItemTagBean, the same shape as
 * BusinessitemsBean.ItemBean in HomeBaseData but a separate type. It parcels the three strings and
 * then the tag, and its Parcel constructor reads them back in that order.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class MainItemBeans implements Parcelable {

    private String name;
    private String icon;
    private String url;
    private MainItemTagBean tag;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public MainItemTagBean getTag() {
        return tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(MainItemTagBean tag) {
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.url);
        // writeParcelable records the tag's class name, or a null marker when no tag is set, ahead
        // of its data.
        dest.writeParcelable(this.tag, flags);
    }

    public MainItemBeans() {
    }

    protected MainItemBeans(Parcel in) {
        this.name = in.readString();
        this.icon = in.readString();
        this.url = in.readString();
        // The MainItemTagBean class loader resolves that name; a missing tag comes back as null.
        this.tag = in.readParcelable(MainItemTagBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MainItemBeans> CREATOR = new Parcelable.Creator<MainItemBeans>() {
        @Override
        public MainItemBeans createFromParcel(Parcel source) {
            return new MainItemBeans(source);
        }

        @Override
        public MainItemBeans[] newArray(int size) {
            return new MainItemBeans[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
