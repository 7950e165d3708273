/*
 * Holds one share payload of title, message and link, mapped from the JSON keys title, msg and url
 * and parcelled in that order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareContent implements Parcelable {
    /**
     * These package-private fields have no defaults, so they stay null when the JSON omits them.
     * writeString and readString carry that null through the Parcel.
     */
    @SerializedName("title")
    String title;
    @SerializedName("msg")
    String msg;
    @SerializedName("url")
    String url;

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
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
        dest.writeString(this.title);
        dest.writeString(this.msg);
        dest.writeString(this.url);
    }

    public ShareContent() {
    }

    protected ShareContent(Parcel in) {
        this.title = in.readString();
        this.msg = in.readString();
        this.url = in.readString();
    }

    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel source) {
            return new ShareContent(source);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
}
