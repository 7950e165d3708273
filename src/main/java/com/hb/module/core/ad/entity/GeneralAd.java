/*
 * Holds one image URL for an ad and parcels it as a single string.
 */
package com.hb.module.core.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 通用广告图片
 */
public class GeneralAd implements Parcelable {

    /**
     * Starts as "", but setImgurl and a parcelled null can both leave it null, and getImgurl
     * returns it unchanged.
     */
    private String imgurl = "";

    /*************************************public**************************************/

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public GeneralAd() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // As this is the only value written, the Parcel constructor reads exactly one string back.
        dest.writeString(this.imgurl);
    }

    protected GeneralAd(Parcel in) {
        this.imgurl = in.readString();
    }

    public static final Parcelable.Creator<GeneralAd> CREATOR = new Parcelable.Creator<GeneralAd>() {
        @Override
        public GeneralAd createFromParcel(Parcel source) {
            return new GeneralAd(source);
        }

        @Override
        public GeneralAd[] newArray(int size) {
            return new GeneralAd[size];
        }
    };
}
