package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shopping cart entry of the cabin list: title, price and link.
 */
public class TkCabinShopCardData implements Parcelable {
    private String title;
    private String price;
    private String url;

    public TkCabinShopCardData() {
    }

    protected TkCabinShopCardData(Parcel in) {
        title = in.readString();
        price = in.readString();
        url = in.readString();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TkCabinShopCardData> CREATOR = new Creator<TkCabinShopCardData>() {
        @Override
        public TkCabinShopCardData createFromParcel(Parcel source) {
            return new TkCabinShopCardData(source);
        }

        @Override
        public TkCabinShopCardData[] newArray(int size) {
            return new TkCabinShopCardData[size];
        }
    };
}
