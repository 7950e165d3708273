/*
 * A Parcelable record of one dated price entry: a flag, a left-hand price value, a price, weather,
 * a date and a link, all as strings with no parsing. The Parcel constructor comes before
 * writeToParcel in the source, but both use the same field order, which a round-trip depends on.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DataPrice implements Parcelable {

    /**
     * Every field is a raw string. Any numeric or date meaning has to be parsed by the code that
     * reads it.
     */
    private String priceFlag;
    private String priceLeft;
    private String price;
    private String weather;
    private String date;
    private String url;

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceFlag() {
        return priceFlag;
    }

    public String getPriceLeft() {
        return priceLeft;
    }

    public String getUrl() {
        return url;
    }

    public String getWeather() {
        return weather;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceFlag(String priceFlag) {
        this.priceFlag = priceFlag;
    }

    public void setPriceLeft(String priceLeft) {
        this.priceLeft = priceLeft;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public DataPrice() {
    }

    /**
     * Reads priceFlag, priceLeft, price, weather, date, url; this order must equal the write order
     * in writeToParcel.
     */
    protected DataPrice(Parcel in) {
        this.priceFlag = in.readString();
        this.priceLeft = in.readString();
        this.price = in.readString();
        this.weather = in.readString();
        this.date = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order as the Parcel constructor reads. Reordering either side swaps
        // values between fields.
        dest.writeString(this.priceFlag);
        dest.writeString(this.priceLeft);
        dest.writeString(this.price);
        dest.writeString(this.weather);
        dest.writeString(this.date);
        dest.writeString(this.url);
    }

    /**
     * Android uses this to rebuild DataPrice objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DataPrice> CREATOR = new Parcelable.Creator<DataPrice>() {
        @Override
        public DataPrice createFromParcel(Parcel source) {
            return new DataPrice(source);
        }

        @Override
        public DataPrice[] newArray(int size) {
            return new DataPrice[size];
        }
    };
}
