/*
 * Carries a city's name, code and check value, and passes them through a Parcel in that order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相关城市
 */
public class TcfCty implements Parcelable {
    private String ctyName;

    private String ctyCode;

    private String check;

    public TcfCty() {

    }

    /**
     * Returns "0" when check was never set or was set to null, and stores it so the field stays
     * non-null afterwards; the name and code have no such default and can return null.
     */
    public String getCheck() {
        if (this.check == null) {
            this.check = "0";
        }
        return this.check;
    }

    public String getCtyCode() {
        return this.ctyCode;
    }

    public String getCtyName() {
        return this.ctyName;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setCtyCode(String ctyCode) {
        this.ctyCode = ctyCode;
    }

    public void setCtyName(String ctyName) {
        this.ctyName = ctyName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ctyName);
        dest.writeString(this.ctyCode);
        dest.writeString(this.check);
    }

    /**
     * The field order must mirror writeToParcel, because Parcel values carry no names and are
     * matched by position.
     */
    protected TcfCty(Parcel in) {
        this.ctyName = in.readString();
        this.ctyCode = in.readString();
        this.check = in.readString();
    }

    public static final Creator<TcfCty> CREATOR = new Creator<TcfCty>() {
        @Override
        public TcfCty createFromParcel(Parcel source) {
            return new TcfCty(source);
        }

        @Override
        public TcfCty[] newArray(int size) {
            return new TcfCty[size];
        }
    };
}
