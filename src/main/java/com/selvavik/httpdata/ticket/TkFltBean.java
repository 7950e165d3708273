/*
 * Holds one entry's integer check value, code, full name, ttl and type, with empty-string defaults
 * for code, ttl and type, and parcels them in a fixed order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TkFltBean implements Parcelable {
    /**
     * A primitive int, so it is 0 when unset and can never be null.
     */
    private int check;
    private String code;
    // 全称
    private String fullName;
    private String ttl;
    private String type;

    public int getCheck() {
        return check;
    }

    public String getCode() {
        if (code == null) code = "";
        return code;
    }

    /**
     * No default is applied: fullName is the only string here returned exactly as stored, possibly
     * null.
     */
    public String getFullName() {
        return fullName;
    }

    public String getTtl() {
        if (ttl == null) ttl = "";
        return ttl;
    }

    public String getType() {
        if (type == null) type = "";
        return type;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TkFltBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is ttl, check, code, fullName, type, which differs from the declaration
        // order. writeInt places the int between two strings, so the reader must call readInt
        // second.
        dest.writeString(this.ttl);
        dest.writeInt(this.check);
        dest.writeString(this.code);
        dest.writeString(this.fullName);
        dest.writeString(this.type);
    }

    protected TkFltBean(Parcel in) {
        this.ttl = in.readString();
        this.check = in.readInt();
        this.code = in.readString();
        this.fullName = in.readString();
        this.type = in.readString();
    }

    public static final Creator<TkFltBean> CREATOR = new Creator<TkFltBean>() {
        @Override
        public TkFltBean createFromParcel(Parcel source) {
            return new TkFltBean(source);
        }

        @Override
        public TkFltBean[] newArray(int size) {
            return new TkFltBean[size];
        }
    };
}
