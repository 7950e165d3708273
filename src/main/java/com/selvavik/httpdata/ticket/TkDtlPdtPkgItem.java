package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a product package on the ticket detail: title, description and icon.
 */
public class TkDtlPdtPkgItem implements Parcelable {
    private String title;
    private String desc;
    private String icon;

    public TkDtlPdtPkgItem() {
    }

    protected TkDtlPdtPkgItem(Parcel in) {
        title = in.readString();
        desc = in.readString();
        icon = in.readString();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TkDtlPdtPkgItem> CREATOR = new Creator<TkDtlPdtPkgItem>() {
        @Override
        public TkDtlPdtPkgItem createFromParcel(Parcel source) {
            return new TkDtlPdtPkgItem(source);
        }

        @Override
        public TkDtlPdtPkgItem[] newArray(int size) {
            return new TkDtlPdtPkgItem[size];
        }
    };
}
