/*
 * Pairs a txt string with a url string and passes both through a Parcel, reading them back in the
 * order they are written.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductInfoLink implements Parcelable {


    /**
     * Has no default value, so both getters return null until a setter or the Parcel constructor
     * assigns a value.
     */
    private String txt;
    private String url;


    public ProductInfoLink() {

    }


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
        dest.writeString(this.txt);
        dest.writeString(this.url);
    }

    /**
     * Must read txt before url to match writeToParcel. Strings written as null come back as null.
     */
    protected ProductInfoLink(Parcel in) {
        this.txt = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ProductInfoLink> CREATOR = new Parcelable.Creator<ProductInfoLink>() {
        @Override
        public ProductInfoLink createFromParcel(Parcel source) {
            return new ProductInfoLink(source);
        }

        @Override
        public ProductInfoLink[] newArray(int size) {
            return new ProductInfoLink[size];
        }
    };
}
