/*
 * Carries a line's stroke width and its colour as a string, and passes them through a Parcel with
 * the colour written before the width.
 */
package com.selvavik.httpdata.carmap;

import android.os.Parcel;
import android.os.Parcelable;

public class CarLine implements Parcelable {

    private int strokeWidth;
    private String strokeColor;

    public String getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The colour string goes first and the int width second; the Parcel constructor reads them
        // in the same order, so swapping either side alone breaks the layout.
        dest.writeString(this.strokeColor);
        dest.writeInt(this.strokeWidth);
    }

    public CarLine() {
    }

    protected CarLine(Parcel in) {
        this.strokeColor = in.readString();
        this.strokeWidth = in.readInt();
    }

    /**
     * Android looks up this field by name to turn a Parcel back into a CarLine.
     */
    public static final Parcelable.Creator<CarLine> CREATOR = new Parcelable.Creator<CarLine>() {
        @Override
        public CarLine createFromParcel(Parcel source) {
            return new CarLine(source);
        }

        @Override
        public CarLine[] newArray(int size) {
            return new CarLine[size];
        }
    };
}
