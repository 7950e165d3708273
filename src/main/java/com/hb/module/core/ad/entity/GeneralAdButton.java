/*
 * Holds three button values, the text s and the ints f and p, with plain getters and setters, and
 * parcels them in the fixed order s, f, p.
 */
package com.hb.module.core.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 广告按钮
 */
public class GeneralAdButton implements Parcelable {

    /**
     * Defaults to "" only for new objects; a null set by setS survives writeString and readString
     * as null.
     */
    private String s = "";//按钮文字
    private int f;//按钮样式
    private int p;//按钮位置

    /*************************************public**************************************/

    public int getF() {
        return f;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getS() {
        return s;
    }

    public int getP() {
        return p;
    }

    public void setF(int f) {
        this.f = f;
    }

    public void setP(int p) {
        this.p = p;
    }

    public GeneralAdButton() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads s, f, p in this same order. Reordering either side alone
        // would shift the two ints and swap f with p.
        dest.writeString(this.s);
        dest.writeInt(this.f);
        dest.writeInt(this.p);
    }

    protected GeneralAdButton(Parcel in) {
        this.s = in.readString();
        this.f = in.readInt();
        this.p = in.readInt();
    }

    public static final Parcelable.Creator<GeneralAdButton> CREATOR = new Parcelable.Creator<GeneralAdButton>() {
        @Override
        public GeneralAdButton createFromParcel(Parcel source) {
            return new GeneralAdButton(source);
        }

        @Override
        public GeneralAdButton[] newArray(int size) {
            return new GeneralAdButton[size];
        }
    };
}
