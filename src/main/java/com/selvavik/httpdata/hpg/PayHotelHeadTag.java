/*
 * Holds a tag's text with its text colour and background colour strings, kept exactly as given
 * with no parsing or checks. They move through Android Parcels via writeToParcel and CREATOR.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class PayHotelHeadTag implements Parcelable {

    private String text;
    private String textColor;
    private String bgColor;

    public PayHotelHeadTag() {
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is text, textColor, bgColor, and the Parcel constructor reads in the same
        // order. Because all three are strings, changing only one side would swap values without
        // any error.
        dest.writeString(this.text);
        dest.writeString(this.textColor);
        dest.writeString(this.bgColor);
    }

    protected PayHotelHeadTag(Parcel in) {
        this.text = in.readString();
        this.textColor = in.readString();
        this.bgColor = in.readString();
    }

    public static final Creator<PayHotelHeadTag> CREATOR = new Creator<PayHotelHeadTag>() {
        @Override
        public PayHotelHeadTag createFromParcel(Parcel source) {
            return new PayHotelHeadTag(source);
        }

        @Override
        public PayHotelHeadTag[] newArray(int size) {
            // Parcel uses this to size typed arrays, and the slots start out null.
            return new PayHotelHeadTag[size];
        }
    };
}
