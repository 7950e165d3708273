/*
 * A BaseData result that carries a single share id string, parcelled after the base fields.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class ShareIdData extends BaseData {

    /**
     * Starts empty, but it can become null after unparcelling if null was written.
     */
    private String shareid = "";

    public String getShareid() {
        return shareid;
    }

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }


    public ShareIdData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must be written first because the constructor calls super(in) before it reads
        // shareid.
        super.writeToParcel(dest, flags);
        dest.writeString(this.shareid);
    }

    protected ShareIdData(Parcel in) {
        super(in);
        this.shareid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareIdData> CREATOR = new Creator<ShareIdData>() {
        @Override
        public ShareIdData createFromParcel(Parcel source) {
            return new ShareIdData(source);
        }

        @Override
        public ShareIdData[] newArray(int size) {
            return new ShareIdData[size];
        }
    };
}
