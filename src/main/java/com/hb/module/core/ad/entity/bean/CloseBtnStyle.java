/*
 * Holds the colours for the close button, a border colour and a font colour, both kept as strings.
 * Getters never return null, and a Parcel carries the object by writing and reading the two fields
 * in matching order.
 */
package com.hb.module.core.ad.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * <p>
 * 关闭按钮样式
 */
public class CloseBtnStyle implements Parcelable {
    public static final Creator<CloseBtnStyle> CREATOR = new Creator<CloseBtnStyle>() {
        @Override
        public CloseBtnStyle createFromParcel(Parcel parcel) {
            return new CloseBtnStyle(parcel);
        }

        @Override
        public CloseBtnStyle[] newArray(int i) {
            return new CloseBtnStyle[i];
        }
    };
    // 边框色
    private String borderColor = "";
    // 字体色
    private String fontColor = "";

    public CloseBtnStyle() {

    }

    public String getBorderColor() {
        // Turns null, for example from a Parcel that held null, into "", so callers need no null
        // check; the same applies to getFontColor.
        return TextUtils.isEmpty(borderColor) ? "" : borderColor;
    }

    public String getFontColor() {
        return TextUtils.isEmpty(fontColor) ? "" : fontColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Border colour first, then font colour; swapping either side would exchange the two
        // values after a round trip.
        parcel.writeString(this.borderColor);
        parcel.writeString(this.fontColor);
    }

    protected CloseBtnStyle(Parcel parcel) {
        this.borderColor = parcel.readString();
        this.fontColor = parcel.readString();
    }
}
