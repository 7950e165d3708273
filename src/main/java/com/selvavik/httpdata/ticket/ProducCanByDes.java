/*
 * Carries four display strings (text, icon, color and bgColor) through getters and setters and
 * across a Parcel. All four start as empty strings, so a freshly built instance returns "" rather
 * than null from every getter.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class ProducCanByDes implements Parcelable {


    /**
     * The empty defaults apply only to the no-argument constructor. The Parcel constructor
     * overwrites all four fields, so a null passed to a setter before parcelling comes back as
     * null.
     */
    private String text = "";
    private String icon = "";
    private String color = "";
    private String bgColor = "";


    public ProducCanByDes() {

    }


    public String getBgColor() {
        return bgColor;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
        dest.writeString(this.text);
        dest.writeString(this.icon);
        dest.writeString(this.color);
        dest.writeString(this.bgColor);
    }

    /**
     * Reads in the order writeToParcel writes: text, icon, color, bgColor. Reordering either side
     * would silently swap values between fields, because all four are strings.
     */
    protected ProducCanByDes(Parcel in) {
        this.text = in.readString();
        this.icon = in.readString();
        this.color = in.readString();
        this.bgColor = in.readString();
    }

    public static final Parcelable.Creator<ProducCanByDes> CREATOR = new Parcelable.Creator<ProducCanByDes>() {
        @Override
        public ProducCanByDes createFromParcel(Parcel source) {
            return new ProducCanByDes(source);
        }

        @Override
        public ProducCanByDes[] newArray(int size) {
            return new ProducCanByDes[size];
        }
    };
}
