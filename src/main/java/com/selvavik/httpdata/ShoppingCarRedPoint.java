/*
 * A BaseData result that carries one expired string, parcelled after the base fields.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class ShoppingCarRedPoint extends BaseData {

    /**
     * Starts empty, but it can become null after unparcelling if null was written.
     */
    private String expired = "";

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }


    public ShoppingCarRedPoint() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must be written first because the constructor calls super(in) before it reads
        // expired.
        super.writeToParcel(dest, flags);
        dest.writeString(this.expired);
    }

    protected ShoppingCarRedPoint(Parcel in) {
        super(in);
        this.expired = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShoppingCarRedPoint> CREATOR = new Creator<ShoppingCarRedPoint>() {
        @Override
        public ShoppingCarRedPoint createFromParcel(Parcel source) {
            return new ShoppingCarRedPoint(source);
        }

        @Override
        public ShoppingCarRedPoint[] newArray(int size) {
            return new ShoppingCarRedPoint[size];
        }
    };
}
