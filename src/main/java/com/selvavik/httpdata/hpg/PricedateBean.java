/*
 * Holds one dated price entry: date and price strings, an int show value, an isToady string that
 * is also reachable as click, and a drawBubble boolean. writeToParcel and the protected Parcel
 * constructor move the five fields in one fixed order, and CREATOR rebuilds instances from a
 * Parcel.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class PricedateBean implements Parcelable {
    private String date;
    private String price;
    private int    show;
    private String isToady;
    private boolean drawBubble;//绘制气泡

    public PricedateBean() {
        super();
    }

    // getClick/setClick share the isToady field
    public String getClick() {
        return this.isToady;
    }

    public String getDate() {
        return this.date;
    }

    public String getIsToady() {
        return this.isToady;
    }

    public String getPrice() {
        return this.price;
    }

    public int getShow() {
        return this.show;
    }

    public boolean isDrawBubble() {
        return drawBubble;
    }

    public void setClick(String isToady) {
        this.isToady = isToady;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDrawBubble(boolean drawBubble) {
        this.drawBubble = drawBubble;
    }

    public void setIsToady(String isToady) {
        this.isToady = isToady;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShow(int show) {
        this.show = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.price);
        // show travels as a raw int, so any value survives the round trip, not just 0 or 1.
        dest.writeInt(this.show);
        dest.writeString(this.isToady);
        // drawBubble is encoded as byte 1 for true and 0 for false. The reader below treats any
        // nonzero byte as true.
        dest.writeByte(this.drawBubble ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow writeToParcel exactly: string, string, int, string, byte. A mismatch
     * shifts every later field to the wrong value.
     */
    protected PricedateBean(Parcel in) {
        this.date = in.readString();
        this.price = in.readString();
        this.show = in.readInt();
        this.isToady = in.readString();
        this.drawBubble = in.readByte() != 0;
    }

    public static final Creator<PricedateBean> CREATOR = new Creator<PricedateBean>() {
        @Override
        public PricedateBean createFromParcel(Parcel source) {
            return new PricedateBean(source);
        }

        @Override
        public PricedateBean[] newArray(int size) {
            return new PricedateBean[size];
        }
    };
}
