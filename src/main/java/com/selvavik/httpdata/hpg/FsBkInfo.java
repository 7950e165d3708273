/*
 * Holds the jump details of a floating window as four strings and carries them through a Parcel in
 * the order type, btn, button, fsparam. Every field starts as an empty string, and the Parcel
 * constructor reads the four back in the write order.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于保存浮窗跳转信息
 */

public class FsBkInfo implements Parcelable {

    private String type = "";//跳转方式：1.js，2.url，3.App_FltCond
    /**
     * Parceled second, between type and button.
     */
    private String btn = "";
    private String button = "";//type=2有效，跳转链接
    private String fsparam = "";// type=1有效

    /**
     * Keeps the empty-string initializers, so the getters return an empty string rather than null
     * until a setter stores null.
     */
    public FsBkInfo() {
    }

    public String getBtn() {
        return btn;
    }

    public String getButton() {
        return button;
    }

    public String getFsparam() {
        return fsparam;
    }

    public String getType() {
        return type;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setFsparam(String fsparam) {
        this.fsparam = fsparam;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.btn);
        dest.writeString(this.button);
        dest.writeString(this.fsparam);
    }

    protected FsBkInfo(Parcel in) {
        // Each read overwrites an initializer. A null stored through a setter is written as null
        // and comes back as null, not as an empty string.
        this.type = in.readString();
        this.btn = in.readString();
        this.button = in.readString();
        this.fsparam = in.readString();
    }

    public static final Creator<FsBkInfo> CREATOR = new Creator<FsBkInfo>() {
        @Override
        public FsBkInfo createFromParcel(Parcel source) {
            return new FsBkInfo(source);
        }

        @Override
        public FsBkInfo[] newArray(int size) {
            return new FsBkInfo[size];
        }
    };
}
