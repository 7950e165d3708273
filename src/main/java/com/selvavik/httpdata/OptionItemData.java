/*
 * Data for one option entry: a label, a drawable resource id, a count and an enabled flag, carried
 * between components through a Parcel in that order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

/**
 * 选项单元数据
 */

public class OptionItemData implements Parcelable {
    public String text;
    @DrawableRes
    public int icon;
    public int count;
    /**
     * Starts true and is not set by the constructor; callers change it directly, and the Parcel
     * keeps it as one byte, 1 or 0.
     */
    public boolean isEnable = true;


    /**
     * Takes no enabled value, so every new item starts enabled.
     */
    public OptionItemData(String text, @DrawableRes int icon, int count) {
        this.text = text;
        this.icon = icon;
        this.count = count;
    }


    protected OptionItemData(Parcel in) {
        this.text = in.readString();
        this.icon = in.readInt();
        this.count = in.readInt();
        this.isEnable = in.readByte() != 0;
    }

    public static final Creator<OptionItemData> CREATOR = new Creator<OptionItemData>() {
        @Override
        public OptionItemData createFromParcel(Parcel in) {
            return new OptionItemData(in);
        }

        @Override
        public OptionItemData[] newArray(int size) {
            return new OptionItemData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.icon);
        dest.writeInt(this.count);
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
    }
}
