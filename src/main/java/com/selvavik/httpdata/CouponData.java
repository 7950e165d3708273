/*
 * Pairs an Advertising entry with a CouponPrompt made of a link and a text, and either part may be
 * absent. The outer class parcels its BaseData state and then the two nested objects, while
 * CouponPrompt parcels its own two strings. Each Parcel constructor reads in the same order as the
 * matching write, and each CREATOR rebuilds through its constructor.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.ad.entity.Advertising;
import com.hb.module.core.entity.BaseData;

public class CouponData extends BaseData {

    private Advertising ad;
    private CouponPrompt prompt;

    public Advertising getAd() {
        return ad;
    }

    public CouponPrompt getPrompt() {
        return prompt;
    }

    public void setAd(Advertising ad) {
        this.ad = ad;
    }

    public void setPrompt(CouponPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.ad, flags);
        dest.writeParcelable(this.prompt, flags);
    }

    /**
     * Both parts start null, so getAd and getPrompt return null until a setter stores a value or a
     * parcel that held one is read.
     */
    public CouponData() {
        ad = null;
        prompt = null;
    }

    protected CouponData(Parcel in) {
        super(in);
        // Reads ad before prompt, mirroring the write order; each uses its own class loader to
        // resolve the nested type.
        this.ad = in.readParcelable(Advertising.class.getClassLoader());
        this.prompt = in.readParcelable(CouponPrompt.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CouponData> CREATOR = new Parcelable.Creator<CouponData>() {
        @Override
        public CouponData createFromParcel(Parcel source) {
            return new CouponData(source);
        }

        @Override
        public CouponData[] newArray(int size) {
            return new CouponData[size];
        }
    };

    /**
     * Being a static nested class with its own CREATOR, it can be rebuilt by readParcelable from
     * the outer class's parcel.
     */
    public static class CouponPrompt implements Parcelable {

        private String url;
        private String txt;

        public String getTxt() {
            return txt;
        }

        public String getUrl() {
            return url;
        }

        public void setTxt(String txt) {
            this.txt = txt;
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
            dest.writeString(this.url);
            dest.writeString(this.txt);
        }

        /**
         * Defaults are empty strings here, unlike the outer class, whose fields start null.
         */
        public CouponPrompt() {
            url = "";
            txt = "";
        }

        /**
         * Reads url and then txt, the same order in which writeToParcel writes them.
         */
        protected CouponPrompt(Parcel in) {
            this.url = in.readString();
            this.txt = in.readString();
        }

        public static final Parcelable.Creator<CouponPrompt> CREATOR = new Parcelable.Creator<CouponPrompt>() {
            @Override
            public CouponPrompt createFromParcel(Parcel source) {
                return new CouponPrompt(source);
            }

            @Override
            public CouponPrompt[] newArray(int size) {
                return new CouponPrompt[size];
            }
        };
    }
}
