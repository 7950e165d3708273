package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a product description: title and content.
 */
public class ProductInfoItem implements Parcelable {
    private String title;
    private String content;

    public ProductInfoItem() {
    }

    protected ProductInfoItem(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductInfoItem> CREATOR = new Creator<ProductInfoItem>() {
        @Override
        public ProductInfoItem createFromParcel(Parcel source) {
            return new ProductInfoItem(source);
        }

        @Override
        public ProductInfoItem[] newArray(int size) {
            return new ProductInfoItem[size];
        }
    };
}
