/*
 * Holds a head text, a type string and lists of ProductInfoItem and ProductInfoLink, and parcels
 * them with type first, then head, then the two lists.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TkProductInfoData implements Parcelable {
    private String head;
    private List<ProductInfoItem> items;
    private List<ProductInfoLink> links;
    /**
     * Declared last but written and read first. Only getType replaces null with "" and stores it.
     */
    private String type;

    public String getHead() {
        return head;
    }

    public List<ProductInfoItem> getItems() {
        return items;
    }

    public List<ProductInfoLink> getLinks() {
        return links;
    }

    public String getType() {
        if (type == null) type = "";
        return type;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setItems(List<ProductInfoItem> items) {
        this.items = items;
    }

    public void setLinks(List<ProductInfoLink> links) {
        this.links = links;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.head);
        // items comes before links both here and when reading; swapping them in one place only
        // would make each CREATOR parse the other class's data.
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.links);
    }

    public TkProductInfoData() {
    }

    /**
     * Reads type, head, items and links in the write order; a null type that was written stays
     * null until getType is called.
     */
    protected TkProductInfoData(Parcel in) {
        this.type = in.readString();
        this.head = in.readString();
        // A null list written above comes back as null, and an empty one comes back as an empty
        // ArrayList.
        this.items = in.createTypedArrayList(ProductInfoItem.CREATOR);
        this.links = in.createTypedArrayList(ProductInfoLink.CREATOR);
    }

    public static final Creator<TkProductInfoData> CREATOR = new Creator<TkProductInfoData>() {
        @Override
        public TkProductInfoData createFromParcel(Parcel source) {
            return new TkProductInfoData(source);
        }

        @Override
        public TkProductInfoData[] newArray(int size) {
            return new TkProductInfoData[size];
        }
    };
}
