package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable identity-card type from the basic data: id, name (n) and type. The strings default to
 * empty.
 */
public class Card implements Parcelable {

    private String id = "";
    private String n = "";
    private String type = "";

    public String getId() {
        return this.id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getN() {
        return this.n;
    }

    public void setN(final String n) {
        this.n = n;
    }

    public String getType() {
        return this.type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.id);
        dest.writeString(this.n);
        dest.writeString(this.type);
    }

    public Card() {
    }

    protected Card(final Parcel in) {
        this.id = in.readString();
        this.n = in.readString();
        this.type = in.readString();
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(final Parcel source) {
            return new Card(source);
        }

        @Override
        public Card[] newArray(final int size) {
            return new Card[size];
        }
    };
}
