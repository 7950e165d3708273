package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The dynamic tip shown on a ticket list: text, icon and link.
 */
public class TkDynamicTipBean implements Parcelable {
    private String text;
    private String icon;
    private String url;

    public TkDynamicTipBean() {
    }

    protected TkDynamicTipBean(Parcel in) {
        text = in.readString();
        icon = in.readString();
        url = in.readString();
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(icon);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TkDynamicTipBean> CREATOR = new Creator<TkDynamicTipBean>() {
        @Override
        public TkDynamicTipBean createFromParcel(Parcel source) {
            return new TkDynamicTipBean(source);
        }

        @Override
        public TkDynamicTipBean[] newArray(int size) {
            return new TkDynamicTipBean[size];
        }
    };
}
