package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The member banner on the ticket home notice: title, subtitle, picture and link.
 */
public class TkMemberBaner implements Parcelable {
    private String title;
    private String subTitle;
    private String img;
    private String url;

    public TkMemberBaner() {
    }

    protected TkMemberBaner(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        img = in.readString();
        url = in.readString();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(img);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TkMemberBaner> CREATOR = new Creator<TkMemberBaner>() {
        @Override
        public TkMemberBaner createFromParcel(Parcel source) {
            return new TkMemberBaner(source);
        }

        @Override
        public TkMemberBaner[] newArray(int size) {
            return new TkMemberBaner[size];
        }
    };
}
