/*
 * Holds one month of prices (year, month, a lowest price and a list of per-day entries) and
 * carries them between Android components through a Parcel. Each writeToParcel writes its fields
 * in a fixed order, and the matching Parcel constructor reads them back in that same order, so the
 * two must always change together. The nested day entries are written as a typed list and rebuilt
 * element by element through PriceDayBean.CREATOR.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PriceTrendBean implements Parcelable {


    public String year;
    public String month;
    public int lowestPrice;
    /**
     * Written with writeTypedList, so a null list is read back as null rather than as an empty
     * list.
     */
    public List<PriceDayBean> priceDayLists;

    public PriceTrendBean() {

    }

    public static class PriceDayBean implements Parcelable {

        public int day;
        public int price;
        public String weekDay;
        public boolean isSelect;


        public PriceDayBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.day);
            dest.writeInt(this.price);
            dest.writeString(this.weekDay);
            // The flag is sent as a single byte, 1 for true and 0 for false.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        protected PriceDayBean(Parcel in) {
            this.day = in.readInt();
            this.price = in.readInt();
            this.weekDay = in.readString();
            // Any non-zero byte reads as true, which matches the 1/0 written above.
            this.isSelect = in.readByte() != 0;
        }

        public static final Parcelable.Creator<PriceDayBean> CREATOR = new Parcelable.Creator<PriceDayBean>() {
            @Override
            public PriceDayBean createFromParcel(Parcel source) {
                return new PriceDayBean(source);
            }

            @Override
            public PriceDayBean[] newArray(int size) {
                return new PriceDayBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.year);
        dest.writeString(this.month);
        dest.writeInt(this.lowestPrice);
        dest.writeTypedList(this.priceDayLists);
    }

    protected PriceTrendBean(Parcel in) {
        this.year = in.readString();
        this.month = in.readString();
        this.lowestPrice = in.readInt();
        // Each element is rebuilt with PriceDayBean.CREATOR, and the result is an ArrayList, or
        // null if a null list was written.
        this.priceDayLists = in.createTypedArrayList(PriceDayBean.CREATOR);
    }

    /**
     * Android reads this static CREATOR field to rebuild instances. createFromParcel hands off to
     * the Parcel constructor, and newArray returns a typed array of the requested size.
     */
    public static final Parcelable.Creator<PriceTrendBean> CREATOR = new Parcelable.Creator<PriceTrendBean>() {
        @Override
        public PriceTrendBean createFromParcel(Parcel source) {
            return new PriceTrendBean(source);
        }

        @Override
        public PriceTrendBean[] newArray(int size) {
            return new PriceTrendBean[size];
        }
    };
}
