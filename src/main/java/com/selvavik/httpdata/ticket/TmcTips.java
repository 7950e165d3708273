/*
 * Mutable Parcelable of three strings: content, url and txt. Only txt is turned from null into an
 * empty string on read, so content and url may come back null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TmcTips implements Parcelable{
    private String content;
    private String url;
    private String txt;
    public TmcTips(){}

    public String getContent() {
        return content;
    }

    public String getTxt() {
        // Assigning "" to the field means a later writeToParcel sends an empty string rather than
        // null.
        if (txt == null) {
            txt = "";
        }
        return txt;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTxt(String txt) {
        this.txt = txt;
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
        // Fields go out as content, url, txt, and the Parcel constructor must read them in that
        // same order.
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.txt);
    }

    protected TmcTips(Parcel in) {
        this.content = in.readString();
        this.url = in.readString();
        this.txt = in.readString();
    }

    public static final Creator<TmcTips> CREATOR = new Creator<TmcTips>() {
        @Override
        public TmcTips createFromParcel(Parcel source) {
            return new TmcTips(source);
        }

        @Override
        public TmcTips[] newArray(int size) {
            return new TmcTips[size];
        }
    };
}
