/*
 * Carries a tip made of an enable string, an icon string and text, parceled in that order and
 * rebuilt through CREATOR. Only getEnable guards against null: it turns null into "" and stores
 * it. icon and txt may come back null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TkTrendTipBean implements Parcelable {

    private String enable;
    private String icon;
    private String txt;

    /**
     * After this has run once, the field holds "", so a bean parceled afterwards writes "" rather
     * than null for enable.
     */
    public String getEnable() {
        if (enable == null){
            enable = "";
        }
        return enable;
    }

    public String getIcon() {
        return icon;
    }

    public String getTxt() {
        return txt;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public TkTrendTipBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enable);
        dest.writeString(this.icon);
        dest.writeString(this.txt);
    }

    protected TkTrendTipBean(Parcel in) {
        this.enable = in.readString();
        this.icon = in.readString();
        this.txt = in.readString();
    }

    public static final Creator<TkTrendTipBean> CREATOR = new Creator<TkTrendTipBean>() {
        @Override
        public TkTrendTipBean createFromParcel(Parcel source) {
            return new TkTrendTipBean(source);
        }

        @Override
        public TkTrendTipBean[] newArray(int size) {
            return new TkTrendTipBean[size];
        }
    };
}
