/*
 * Holds a type and a ttl, parcels both as strings, and reports itself to TicketMarker users
 * through dtlType.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TkDtlPlane implements Parcelable, TicketMarker {
    private String type;
    private String ttl;

    public String getTtl() {
        return ttl;
    }

    public String getType() {
        // Replaces a null type with "" and stores it, so after this call writeToParcel writes ""
        // instead of null. getTtl has no such default.
        if (type == null)
            type = "";
        return type;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TkDtlPlane() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.ttl);
    }

    protected TkDtlPlane(Parcel in) {
        this.type = in.readString();
        this.ttl = in.readString();
    }

    @Override
    public int dtlType() {
        return 1;
    }

    public static final Creator<TkDtlPlane> CREATOR = new Creator<TkDtlPlane>() {
        @Override
        public TkDtlPlane createFromParcel(Parcel source) {
            return new TkDtlPlane(source);
        }

        @Override
        public TkDtlPlane[] newArray(int size) {
            return new TkDtlPlane[size];
        }
    };
}
