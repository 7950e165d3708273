/*
 * Plain Parcelable holder for three strings, c, s and src, that also implements ButtonEntity.
 * writeToParcel writes them in declaration order and the protected constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;

public class ReferenceNew implements ButtonEntity, Parcelable {

    /**
     * No initializers, so all three fields are null until set or read from a parcel, and null
     * values round-trip as null.
     */
    private String c;
    private String s;
    private String src;

    public ReferenceNew() {
    }

    public String getC() {
        return c;
    }

    public String getS() {
        return s;
    }

    public String getSrc() {
        return src;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setSrc(String src) {
        this.src = src;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads c, s, src in this order; because all three are strings, reordering
        // only one side would silently swap their values.
        dest.writeString(this.c);
        dest.writeString(this.s);
        dest.writeString(this.src);
    }

    protected ReferenceNew(Parcel in) {
        this.c = in.readString();
        this.s = in.readString();
        this.src = in.readString();
    }

    public static final Creator<ReferenceNew> CREATOR = new Creator<ReferenceNew>() {
        @Override
        public ReferenceNew createFromParcel(Parcel source) {
            return new ReferenceNew(source);
        }

        @Override
        public ReferenceNew[] newArray(int size) {
            return new ReferenceNew[size];
        }
    };
}
