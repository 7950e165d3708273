/*
 * Carries a tip string with its url and color, all plain strings, and moves them through a Parcel
 * after BaseData's own fields.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

/**
 * 主页提示
 */

public class TicketMainTip extends BaseData {

    private String tip;
    private String url;
    private String color;

    public String getColor() {
        return color;
    }

    public String getTip() {
        return tip;
    }

    public String getUrl() {
        return url;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes tip, url and color in that order, and the Parcel constructor reads them back in the
     * same order, so the two must change together; a null field is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tip);
        dest.writeString(this.url);
        dest.writeString(this.color);
    }

    public TicketMainTip() {
    }

    protected TicketMainTip(Parcel in) {
        super(in);
        this.tip = in.readString();
        this.url = in.readString();
        this.color = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketMainTip> CREATOR = new Creator<TicketMainTip>() {
        @Override
        public TicketMainTip createFromParcel(Parcel source) {
            return new TicketMainTip(source);
        }

        @Override
        public TicketMainTip[] newArray(int size) {
            return new TicketMainTip[size];
        }
    };

}
