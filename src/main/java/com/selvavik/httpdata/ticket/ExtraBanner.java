package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An extra banner on the ticket detail: picture and link.
 */
public class ExtraBanner implements Parcelable {
    private String img;
    private String url;

    public ExtraBanner() {
    }

    protected ExtraBanner(Parcel in) {
        img = in.readString();
        url = in.readString();
    }

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtraBanner> CREATOR = new Creator<ExtraBanner>() {
        @Override
        public ExtraBanner createFromParcel(Parcel source) {
            return new ExtraBanner(source);
        }

        @Override
        public ExtraBanner[] newArray(int size) {
            return new ExtraBanner[size];
        }
    };
}
