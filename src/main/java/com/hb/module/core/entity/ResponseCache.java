/*
 * Holds one cached response body with its key, pid, creation time and expiry time, and moves them
 * across Android Parcels. writeToParcel and the Parcel constructor visit the five fields in the
 * same order: content, expireDate, key, pid, createDate. Parcel data carries no field names, so
 * that shared order is the only thing that ties the bytes back to the fields. CREATOR is what the
 * platform calls to rebuild an instance.
 */
package com.hb.module.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseCache implements Parcelable {

    private String content;
    /**
     * Both times start at -1 and keep that value until setExpireDate or setCreateDate is called.
     */
    private long expireDate = -1;
    /**
     * key and pid start as empty strings, but writeString(null) reads back as null, so a null set
     * here comes back as null after a round trip.
     */
    private String key = "";
    private String pid = "";
    private long createDate = -1;

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public String getKey() {
        return key;
    }

    public String getPid() {
        return pid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeLong(this.expireDate);
        dest.writeString(this.key);
        dest.writeString(this.pid);
        dest.writeLong(this.createDate);
    }

    public ResponseCache() {
    }

    protected ResponseCache(Parcel in) {
        this.content = in.readString();
        this.expireDate = in.readLong();
        this.key = in.readString();
        this.pid = in.readString();
        this.createDate = in.readLong();
    }

    public static final Creator<ResponseCache> CREATOR = new Creator<ResponseCache>() {
        @Override
        public ResponseCache createFromParcel(Parcel source) {
            return new ResponseCache(source);
        }

        @Override
        public ResponseCache[] newArray(int size) {
            return new ResponseCache[size];
        }
    };
}
