/*
 * Holds the show flag, title and request parameter of a child-price type, and parcels them in the
 * order isShow, title, reqParam. The fields start as empty strings. getIsShow and getTitle also
 * turn a null stored later back into "" and keep that value.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统支持儿童价类型
 */
public class SupportChdPrice implements Parcelable {
    private String isShow = "";

    private String title = "";

    private String reqParam = "";

    public SupportChdPrice() {

    }

    public String getIsShow() {
        if (this.isShow == null) {
            this.isShow = "";
        }
        return this.isShow;
    }

    /**
     * Returns the stored value with no null check, so a null passed to setReqParam or read from a
     * Parcel comes back as null.
     */
    public String getReqParam() {
        return this.reqParam;
    }

    public String getTitle() {
        if (this.title == null) {
            this.title = "";
        }
        return this.title;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setReqParam(String reqParam) {
        this.reqParam = reqParam;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isShow);
        dest.writeString(this.title);
        dest.writeString(this.reqParam);
    }

    /**
     * Reads in the same order that writeToParcel writes; a null that was written is read back as
     * null and replaces the "" defaults.
     */
    protected SupportChdPrice(Parcel in) {
        this.isShow = in.readString();
        this.title = in.readString();
        this.reqParam = in.readString();
    }

    public static final Creator<SupportChdPrice> CREATOR = new Creator<SupportChdPrice>() {
        @Override
        public SupportChdPrice createFromParcel(Parcel source) {
            return new SupportChdPrice(source);
        }

        @Override
        public SupportChdPrice[] newArray(int size) {
            return new SupportChdPrice[size];
        }
    };
}
