/*
 * Carries four display strings (icon, link, main title, subtitle) as a Parcelable value object.
 * The no-argument constructor plus setters fill it, writeToParcel flattens it, and CREATOR
 * rebuilds it through the protected Parcel constructor. Any field may be null, and a null string
 * written to a Parcel reads back as null.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class MainVipCmp implements Parcelable {

    private String icon;
    private String url;
    private String mainTitle;
    private String subtitle;

    public MainVipCmp() {
    }

    public String getIcon() {
        return icon;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as icon, url, mainTitle, subtitle. The Parcel constructor must read
        // them in exactly this order because the Parcel stores no field names.
        dest.writeString(this.icon);
        dest.writeString(this.url);
        dest.writeString(this.mainTitle);
        dest.writeString(this.subtitle);
    }

    protected MainVipCmp(Parcel in) {
        this.icon = in.readString();
        this.url = in.readString();
        this.mainTitle = in.readString();
        this.subtitle = in.readString();
    }

    public static final Creator<MainVipCmp> CREATOR = new Creator<MainVipCmp>() {
        @Override
        public MainVipCmp createFromParcel(Parcel source) {
            return new MainVipCmp(source);
        }

        @Override
        public MainVipCmp[] newArray(int size) {
            return new MainVipCmp[size];
        }
    };
}
