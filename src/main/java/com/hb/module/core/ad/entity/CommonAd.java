/*
 * Groups a location id, one ad and a list of ads and passes them between Android components
 * through Parcel. Getters avoid handing out nulls: getAd falls back to an empty Advertising,
 * getAds creates the list on first use and keeps it, getLocationId maps null or empty to "", and
 * getRealAd returns the raw field. writeToParcel and the Parcel constructor share the order
 * locationId, ad, ads.
 */
package com.hb.module.core.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 通用广告
 */
public class CommonAd implements Parcelable {

    private String locationId = "";
    private Advertising ad = null;
    private List<Advertising> ads;

    /**
     * A new fallback object is built on every call and is never stored, so setting values on it
     * while ad is null leaves this CommonAd unchanged.
     */
    public Advertising getAd() {
        Advertising data = new Advertising();
        return this.ad != null ? this.ad : data;
    }

    public List<Advertising> getAds() {
        if (this.ads == null) {
            this.ads = new ArrayList<Advertising>();
        }
        return this.ads;
    }

    public String getLocationId() {
        return TextUtils.isEmpty(this.locationId) ? "" : this.locationId;
    }


    public Advertising getRealAd() {
        return ad;
    }

    /******************************************Setter******************************************/
    public void setAd(Advertising ad) {
        this.ad = ad;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public CommonAd() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locationId);
        dest.writeParcelable(this.ad, flags);
        dest.writeTypedList(this.ads);
    }

    protected CommonAd(Parcel in) {
        this.locationId = in.readString();
        this.ad = in.readParcelable(Advertising.class.getClassLoader());
        this.ads = in.createTypedArrayList(Advertising.CREATOR);
    }

    public static final Parcelable.Creator<CommonAd> CREATOR = new Parcelable.Creator<CommonAd>() {
        @Override
        public CommonAd createFromParcel(Parcel source) {
            return new CommonAd(source);
        }

        @Override
        public CommonAd[] newArray(int size) {
            return new CommonAd[size];
        }
    };
}
