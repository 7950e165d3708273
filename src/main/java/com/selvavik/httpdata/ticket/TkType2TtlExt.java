/*
 * Holds a departure name, an icon and an arrival name as strings, moves them through an Android
 * Parcel and rebuilds them through CREATOR. No getter supplies defaults, so any of the three may
 * be null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 产品信息中的其他信息
 */
public class TkType2TtlExt implements Parcelable {
    /** 出发机场名*/
    private String depName;
    /** 产品图标*/
    private String icon;
    /** 降落机场名*/
    private String arrName;

    public String getArrName() {
        return arrName;
    }

    public String getDepName() {
        return depName;
    }

    public String getIcon() {
        return icon;
    }

    public void setArrName(String arrName) {
        this.arrName = arrName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public TkType2TtlExt() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is depName, icon, arrName, which differs from the getter order. The
        // Parcel constructor must read in this same order, or the two names would come back
        // swapped with the icon.
        dest.writeString(this.depName);
        dest.writeString(this.icon);
        dest.writeString(this.arrName);
    }

    protected TkType2TtlExt(Parcel in) {
        this.depName = in.readString();
        this.icon = in.readString();
        this.arrName = in.readString();
    }

    public static final Creator<TkType2TtlExt> CREATOR = new Creator<TkType2TtlExt>() {
        @Override
        public TkType2TtlExt createFromParcel(Parcel source) {
            return new TkType2TtlExt(source);
        }

        @Override
        public TkType2TtlExt[] newArray(int size) {
            return new TkType2TtlExt[size];
        }
    };
}
