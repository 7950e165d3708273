/*
 * A BaseData result holding the count, icon, title and subtitle strings plus a list of
 * KeyValuePair tags. After the base fields, these are parcelled in that order, with the tags
 * written as a typed list. Its title accessors override those of a supertype and keep the value in
 * this class's own field.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarMainData extends BaseData {

    private String num = "";
    private String icon = "";
    private String title = "";
    private String subtitle = "";
    /**
     * Starts empty. setTag may replace it with any list, including null.
     */
    private List<KeyValuePair> tag = new ArrayList<>();

    public String getIcon() {
        return icon;
    }

    public String getNum() {
        return num;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<KeyValuePair> getTag() {
        return tag;
    }

    /**
     * Overriding here means calls made through the supertype read this class's title field.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(List<KeyValuePair> tag) {
        this.tag = tag;
    }





    public ShoppingCarMainData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields come first, and the five fields that follow must match the order the
        // constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.num);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeTypedList(this.tag);
    }

    protected ShoppingCarMainData(Parcel in) {
        super(in);
        this.num = in.readString();
        this.icon = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        // KeyValuePair.CREATOR rebuilds each element that writeTypedList wrote.
        this.tag = in.createTypedArrayList(KeyValuePair.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShoppingCarMainData> CREATOR = new Creator<ShoppingCarMainData>() {
        @Override
        public ShoppingCarMainData createFromParcel(Parcel source) {
            return new ShoppingCarMainData(source);
        }

        @Override
        public ShoppingCarMainData[] newArray(int size) {
            return new ShoppingCarMainData[size];
        }
    };
}
