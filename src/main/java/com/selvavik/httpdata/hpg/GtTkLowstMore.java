package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "more" entry under the lowest price flights: title and link.
 */
public class GtTkLowstMore implements Parcelable {
    private String title;
    private String url;

    public GtTkLowstMore() {
    }

    protected GtTkLowstMore(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GtTkLowstMore> CREATOR = new Creator<GtTkLowstMore>() {
        @Override
        public GtTkLowstMore createFromParcel(Parcel source) {
            return new GtTkLowstMore(source);
        }

        @Override
        public GtTkLowstMore[] newArray(int size) {
            return new GtTkLowstMore[size];
        }
    };
}
