/*
 * Carries a text, a time and a list of background color strings, flattened to a Parcel as two
 * strings and a string list in that order.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HeadtagBean implements Parcelable {

    private String text;
    private String time;
    private List<String> bgcolor;

    public List<String> getBgcolor() {
        return bgcolor;
    }

    public String getText() {
        // Replaces a null text with an empty string in the field itself, so once this getter has
        // run, writeToParcel sends an empty string instead of null.
        if (text == null) {
            text = "";
        }
        return text;
    }

    public String getTime() {
        return time;
    }

    public void setBgcolor(List<String> bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.time);
        // A null list is kept as null by createStringArrayList on the read side; the three writes
        // must stay in step with the constructor.
        dest.writeStringList(this.bgcolor);
    }

    public HeadtagBean() {
    }

    protected HeadtagBean(Parcel in) {
        this.text = in.readString();
        this.time = in.readString();
        this.bgcolor = in.createStringArrayList();
    }

    public static final Parcelable.Creator<HeadtagBean> CREATOR = new Parcelable.Creator<HeadtagBean>() {
        @Override
        public HeadtagBean createFromParcel(Parcel source) {
            return new HeadtagBean(source);
        }

        @Override
        public HeadtagBean[] newArray(int size) {
            return new HeadtagBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
