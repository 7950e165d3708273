/*
 * A Parcelable holder for a view's id, start position and size, so the values can travel in a
 * Bundle or Intent.
 */
package com.peltemex.widget.animation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Use for save the view's startX, startY, width, height etc.
 */
public class ViewAttrs implements Parcelable{
    public int id;
    public float startX;
    public float startY;
    public float width;
    public float height;

    public ViewAttrs(int id, float startX, float startY, float width, float height) {
        this.id = id;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: id as an int, then
        // startX, startY, width and height as floats.
        dest.writeInt(this.id);
        dest.writeFloat(this.startX);
        dest.writeFloat(this.startY);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
    }

    protected ViewAttrs(Parcel in) {
        this.id = in.readInt();
        this.startX = in.readFloat();
        this.startY = in.readFloat();
        this.width = in.readFloat();
        this.height = in.readFloat();
    }

    /**
     * Required by Parcelable. The framework uses it to rebuild single instances and arrays when
     * reading from a Parcel.
     */
    public static final Creator<ViewAttrs> CREATOR = new Creator<ViewAttrs>() {
        @Override
        public ViewAttrs createFromParcel(Parcel source) {
            return new ViewAttrs(source);
        }

        @Override
        public ViewAttrs[] newArray(int size) {
            return new ViewAttrs[size];
        }
    };
}
