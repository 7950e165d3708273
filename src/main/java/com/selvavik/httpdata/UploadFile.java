/*
 * Holds one string taken from a JSON upload reply and passes it through Parcels after the
 * base-class state.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.BaseData;

/** 上传文件实体类 */
public class UploadFile extends BaseData {
    /**
     * Gson fills this field from a JSON key named either "data" or "url", and writes it back out
     * under "data".
     */
    @SerializedName(value = "data",alternate = "url")
    private String url = "";

    public UploadFile() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
    }

    /**
     * super(in) must come first so the base-class data is consumed before url is read.
     */
    protected UploadFile(Parcel in) {
        super(in);
        url = in.readString();
    }

    public static final Parcelable.Creator<UploadFile> CREATOR = new Parcelable.Creator<UploadFile>() {
        @Override
        public UploadFile createFromParcel(Parcel source) {
            return new UploadFile(source);
        }

        @Override
        public UploadFile[] newArray(int size) {
            return new UploadFile[size];
        }
    };
}
