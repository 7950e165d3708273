/*
 * Holds four strings, an icon, a url, a main title and a subtitle, with no checks or defaults, and
 * parcels them in that order.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class MainCouponCmp implements Parcelable {

    private String icon;
    private String url;
    private String mainTitle;
    private String subtitle;

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four writes matched one-for-one by the reads in the Parcel constructor; since all are
        // strings, a misordered pair would not fail but would swap values.
        dest.writeString(this.icon);
        dest.writeString(this.url);
        dest.writeString(this.mainTitle);
        dest.writeString(this.subtitle);
    }

    public MainCouponCmp() {
    }

    /**
     * Reads icon, url, main title and subtitle back by position; a null written on one side stays
     * null here.
     */
    protected MainCouponCmp(Parcel in) {
        this.icon = in.readString();
        this.url = in.readString();
        this.mainTitle = in.readString();
        this.subtitle = in.readString();
    }

    public static final Parcelable.Creator<MainCouponCmp> CREATOR = new Parcelable.Creator<MainCouponCmp>() {
        @Override
        public MainCouponCmp createFromParcel(Parcel source) {
            return new MainCouponCmp(source);
        }

        @Override
        public MainCouponCmp[] newArray(int size) {
            return new MainCouponCmp[size];
        }
    };

    /**
     * Returns 0 because only strings are parceled, so there are no file descriptors to declare.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
