package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One service entry on the ticket home page: title, icon and link.
 */
public class GtTkServices implements Parcelable {
    private String title;
    private String icon;
    private String url;

    public GtTkServices() {
    }

    protected GtTkServices(Parcel in) {
        title = in.readString();
        icon = in.readString();
        url = in.readString();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GtTkServices> CREATOR = new Creator<GtTkServices>() {
        @Override
        public GtTkServices createFromParcel(Parcel source) {
            return new GtTkServices(source);
        }

        @Override
        public GtTkServices[] newArray(int size) {
            return new GtTkServices[size];
        }
    };
}
