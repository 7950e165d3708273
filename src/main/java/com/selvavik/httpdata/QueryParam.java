/*
 * Parcelable pair of strings, an id and a key, each written and read through ParcelUtils in the
 * order id then key. The only setter for mKey is setPrice, whose value getKey returns.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.tool.ParcelUtils;

public class QueryParam implements Parcelable {

    private String mId;
    private String mKey;

    public String getId() {
        return mId;
    }

    public String getKey() {
        return mKey;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Despite its name, this stores its argument in mKey, the value returned by getKey.
     */
    public void setPrice(String key) {
        mKey = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, this.mId);
        ParcelUtils.writeString(dest, this.mKey);
    }

    /**
     * Private, so a parcel can only be turned into a QueryParam through CREATOR; it must read id
     * before key to mirror writeToParcel.
     */
    private QueryParam(Parcel in) {
        mId = ParcelUtils.readString(in);
        mKey = ParcelUtils.readString(in);
    }

    public QueryParam() {
    }



    public static final Parcelable.Creator<QueryParam> CREATOR = new Parcelable.Creator<QueryParam>() {
        @Override
        public QueryParam createFromParcel(Parcel source) {
            return new QueryParam(source);
        }

        @Override
        public QueryParam[] newArray(int size) {
            return new QueryParam[size];
        }
    };
}
