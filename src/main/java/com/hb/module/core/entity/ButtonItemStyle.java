/*
 * Adds a button's text, style type, style color and text color to the inherited header fields and
 * carries them across a Parcel. The four strings are written after the parent's fields and read
 * back in the same order, so any new field must go at the same position in both writeToParcel and
 * the Parcel constructor.
 */
package com.hb.module.core.entity;

import android.os.Parcel;

/**
 * 按钮配置样式
 */
public class ButtonItemStyle extends FlightManagerBaseData {
    /**
     * Fields start as empty strings, so getters return "" on an object built with the no-arg
     * constructor; setters and parcel reads can still store null.
     */
    private String text = "";
    private String styleType = "";
    private String styleColor = "";
    private String textColor = "";

    public ButtonItemStyle() {
    }

    public String getStyleColor() {
        return styleColor;
    }

    public String getStyleType() {
        return styleType;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setStyleColor(String styleColor) {
        this.styleColor = styleColor;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }


    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.text);
        dest.writeString(this.styleType);
        dest.writeString(this.styleColor);
        dest.writeString(this.textColor);
    }

    protected ButtonItemStyle(Parcel in) {
        // The parent's fields come first in the parcel, so super(in) must run before these four
        // strings are read.
        super(in);
        this.text = in.readString();
        this.styleType = in.readString();
        this.styleColor = in.readString();
        this.textColor = in.readString();
    }

    @Override public int describeContents() {return 0;}

    public static final Creator<ButtonItemStyle> CREATOR = new Creator<ButtonItemStyle>() {
        @Override public ButtonItemStyle createFromParcel(Parcel source) {return new ButtonItemStyle(source);}

        @Override public ButtonItemStyle[] newArray(int size) {return new ButtonItemStyle[size];}
    };
    
    /** 无背景色 */
    public static final String STYLE_NONE = "0";
    /** 黄色背景 */
    public static final String STYLE_YELLOW = "1";
}
