package com.selvavik.utility.recomment.entity.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One label of a recommended article: its text and text colour.
 */
public class Tags implements Parcelable {
    public String text;
    public String textColor;

    public Tags() {
    }

    protected Tags(Parcel in) {
        text = in.readString();
        textColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(textColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tags> CREATOR = new Creator<Tags>() {
        @Override
        public Tags createFromParcel(Parcel source) {
            return new Tags(source);
        }

        @Override
        public Tags[] newArray(int size) {
            return new Tags[size];
        }
    };
}
