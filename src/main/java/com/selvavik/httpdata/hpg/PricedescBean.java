/*
 * Holds four display strings as a Parcelable: a text colour, a background colour, a description
 * and a text. Parcel round trips go through writeToParcel and CREATOR.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class PricedescBean implements Parcelable {
    private String color;
    private String bgcolor;
    private String desc;
    private String text;

    public PricedescBean() {
        super();
    }

    public String getBgcolor() {
        return this.bgcolor;
    }

    public String getColor() {
        return this.color;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getText() {
        return this.text;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is color, bgcolor, desc, text. All four are strings, so reading them in
        // another order in the constructor below would not fail but would silently assign values
        // to the wrong fields.
        dest.writeString(this.color);
        dest.writeString(this.bgcolor);
        dest.writeString(this.desc);
        dest.writeString(this.text);
    }

    protected PricedescBean(Parcel in) {
        this.color = in.readString();
        this.bgcolor = in.readString();
        this.desc = in.readString();
        this.text = in.readString();
    }

    public static final Creator<PricedescBean> CREATOR = new Creator<PricedescBean>() {
        @Override
        public PricedescBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes exactly four strings from the
            // current Parcel position.
            return new PricedescBean(source);
        }

        @Override
        public PricedescBean[] newArray(int size) {
            return new PricedescBean[size];
        }
    };
}
