/*
 * Pairs a NewCbnData payload with a CommonAdList and passes both through a Parcel as two nested
 * Parcelables, written and read in the order data, then ad.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.ad.entity.CommonAdList;

public class TkDtlCbnData implements Parcelable {
    private NewCbnData data;
    private CommonAdList ad;

    public CommonAdList getAd() {
        return ad;
    }

    public NewCbnData getData() {
        return data;
    }

    public void setAd(CommonAdList ad) {
        this.ad = ad;
    }

    public void setData(NewCbnData data) {
        this.data = data;
    }

    public TkDtlCbnData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either reference may be null; writeParcelable stores a null marker and the reader gets
        // null back.
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.ad, flags);
    }

    protected TkDtlCbnData(Parcel in) {
        // Reads in the write order, data first and then ad, each using its own type's class
        // loader.
        this.data = in.readParcelable(NewCbnData.class.getClassLoader());
        this.ad = in.readParcelable(CommonAdList.class.getClassLoader());
    }

    public static final Creator<TkDtlCbnData> CREATOR = new Creator<TkDtlCbnData>() {
        @Override
        public TkDtlCbnData createFromParcel(Parcel source) {
            return new TkDtlCbnData(source);
        }

        @Override
        public TkDtlCbnData[] newArray(int size) {
            return new TkDtlCbnData[size];
        }
    };
}
