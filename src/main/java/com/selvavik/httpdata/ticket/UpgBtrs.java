/*
 * Mutable Parcelable holding two strings, title and icon, that default to empty strings and are
 * sent across a Parcel in that order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgBtrs implements Parcelable{
    private String title = "";
    private String icon = "";
    public UpgBtrs(){};

    /**
     * No null check: a null passed to setIcon or read from a Parcel is returned unchanged.
     */
    public  String getIcon(){
        return icon;
    }

    public  String getTitle(){
        return title;
    }

    public  void setIcon(final String icon) {
        this.icon = icon;
    }

    public  void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.icon);
    }

    protected UpgBtrs(Parcel in) {
        // Reads title before icon to match writeToParcel; a null written there overrides the empty
        // default.
        this.title = in.readString();
        this.icon = in.readString();
    }

    public static final Creator<UpgBtrs> CREATOR = new Creator<UpgBtrs>() {
        @Override
        public UpgBtrs createFromParcel(Parcel source) {
            return new UpgBtrs(source);
        }

        @Override
        public UpgBtrs[] newArray(int size) {
            return new UpgBtrs[size];
        }
    };
}
