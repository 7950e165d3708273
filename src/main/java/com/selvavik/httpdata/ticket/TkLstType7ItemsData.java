/*
 * Holds a pre-subtitle, a subtitle, a url and a list of TitleExt2ItemData, and parcels them as
 * three strings followed by a typed list. None of its getters supplies a default, so any of the
 * four may be null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TkLstType7ItemsData implements Parcelable {
    private String preSubTitle;
    private String subTitle;
    private String url;
    /**
     * Stays null if never set; writeTypedList writes -1 for null and createTypedArrayList turns
     * that back into null.
     */
    private List<TitleExt2ItemData> titleExt2;

    public String getPreSubTitle() {
        return preSubTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<TitleExt2ItemData> getTitleExt2() {
        return titleExt2;
    }

    public String getUrl() {
        return url;
    }

    public void setPreSubTitle(String preSubTitle) {
        this.preSubTitle = preSubTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitleExt2(List<TitleExt2ItemData> titleExt2) {
        this.titleExt2 = titleExt2;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order preSubTitle, subTitle, url, titleExt2 must match the constructor's read
        // order below.
        dest.writeString(this.preSubTitle);
        dest.writeString(this.subTitle);
        dest.writeString(this.url);
        dest.writeTypedList(this.titleExt2);
    }

    /**
     * Empty constructor that leaves all four fields null for setters to fill.
     */
    public TkLstType7ItemsData() {
    }

    protected TkLstType7ItemsData(Parcel in) {
        this.preSubTitle = in.readString();
        this.subTitle = in.readString();
        this.url = in.readString();
        // Each element is rebuilt by TitleExt2ItemData.CREATOR, so the list holds new instances,
        // not the written objects.
        this.titleExt2 = in.createTypedArrayList(TitleExt2ItemData.CREATOR);
    }

    public static final Creator<TkLstType7ItemsData> CREATOR = new Creator<TkLstType7ItemsData>() {
        @Override
        public TkLstType7ItemsData createFromParcel(Parcel source) {
            return new TkLstType7ItemsData(source);
        }

        @Override
        public TkLstType7ItemsData[] newArray(int size) {
            return new TkLstType7ItemsData[size];
        }
    };
}
