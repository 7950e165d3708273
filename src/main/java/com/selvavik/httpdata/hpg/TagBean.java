/*
 * Holds a tag's text, colour and border colour strings plus a list of background colour strings,
 * and passes them through Android Parcels. writeToParcel and the Parcel constructor share one
 * field order. The list getter never returns null.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TagBean implements Parcelable {

    private String text;
    private String color;
    private String bdcolor;
    private List<String> bgcolor;

    public TagBean() {
    }

    public String getBdcolor() {
        return bdcolor;
    }

    /**
     * Creates and stores an empty list when none is set, then returns the live field. Anything a
     * caller adds therefore stays in the bean, and a later writeToParcel writes an empty list
     * instead of null.
     */
    public List<String> getBgcolor() {
        if (bgcolor == null) {
            bgcolor = new ArrayList<>();
        }
        return bgcolor;
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public void setBdcolor(String bdcolor) {
        this.bdcolor = bdcolor;
    }

    public void setBgcolor(List<String> bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setColor(String color) {
        this.color = color;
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
        dest.writeString(this.color);
        dest.writeString(this.bdcolor);
        // writeStringList writes the count and then each string. For ["a", "b"],
        // createStringArrayList reads 2 and rebuilds a new two-element ArrayList, while a null
        // list reads back as null.
        dest.writeStringList(this.bgcolor);
    }

    protected TagBean(Parcel in) {
        this.text = in.readString();
        this.color = in.readString();
        this.bdcolor = in.readString();
        this.bgcolor = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel source) {
            return new TagBean(source);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };
}
