/*
 * Holds four strings (content, txt, url and tmcLowestPriceTime) with plain accessors, and copies
 * them through a Parcel so the object can be passed between Android components.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class InterLstTmcData implements Parcelable{

    private String content;
    private String txt;
    private String url;
    private String tmcLowestPriceTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTmcLowestPriceTime() {
        return tmcLowestPriceTime;
    }

    public void setTmcLowestPriceTime(String tmcLowestPriceTime) {
        this.tmcLowestPriceTime = tmcLowestPriceTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written as content, url, txt and tmcLowestPriceTime, not in declaration
        // order. The constructor reads the same sequence, so changing one method without the other
        // would swap url and txt.
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.txt);
        dest.writeString(this.tmcLowestPriceTime);
    }

    public InterLstTmcData() {
    }

    protected InterLstTmcData(Parcel in) {
        this.content = in.readString();
        this.url = in.readString();
        this.txt = in.readString();
        this.tmcLowestPriceTime = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild the object from a parcel or to allocate
     * arrays of it.
     */
    public static final Creator<InterLstTmcData> CREATOR = new Creator<InterLstTmcData>() {
        @Override
        public InterLstTmcData createFromParcel(Parcel source) {
            return new InterLstTmcData(source);
        }

        @Override
        public InterLstTmcData[] newArray(int size) {
            return new InterLstTmcData[size];
        }
    };
}
