/*
 * Holds four strings (type, icon, n, c) and carries them through a Parcel in that order. The
 * no-arg constructor starts each field as "", but the Parcel constructor takes values straight
 * from the parcel. A null set through a setter therefore comes back as null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class PkpItemData implements Parcelable {
    /**
     * type : str
     * icon : str
     * n : str
     * c : str
     */

    private String type = "";
    private String icon = "";
    private String n = "";
    private String c = "";

    public PkpItemData() {}

    public String getC() {
        return c;
    }

    public String getIcon() {
        return icon;
    }

    public String getN() {
        return n;
    }

    public String getType() {
        return type;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor below reads the four strings in this same order; reordering one side
     * alone would swap field values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.icon);
        dest.writeString(this.n);
        dest.writeString(this.c);
    }

    protected PkpItemData(Parcel in) {
        this.type = in.readString();
        this.icon = in.readString();
        this.n = in.readString();
        this.c = in.readString();
    }

    public static final Creator<PkpItemData> CREATOR = new Creator<PkpItemData>() {
        @Override
        public PkpItemData createFromParcel(Parcel in) {
            return new PkpItemData(in);
        }

        @Override
        public PkpItemData[] newArray(int size) {
            return new PkpItemData[size];
        }
    };
}
