/*
 * Holds an hours value and a price, both as unparsed strings, and copies them through a Parcel in
 * hours-then-price order.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class HoursData implements Parcelable {
    private String hours;
    private String price;

    public String getHours() {
        return hours;
    }

    public String getPrice() {
        return price;
    }


    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor, which reads hours first and price second; null
        // values pass through as null.
        dest.writeString(this.hours);
        dest.writeString(this.price);
    }

    public HoursData() {
    }

    protected HoursData(Parcel in) {
        this.hours = in.readString();
        this.price = in.readString();
    }

    /**
     * The platform reads this static field to recreate HoursData instances and arrays from a
     * Parcel.
     */
    public static final Creator<HoursData> CREATOR = new Creator<HoursData>() {
        @Override
        public HoursData createFromParcel(Parcel source) {
            return new HoursData(source);
        }

        @Override
        public HoursData[] newArray(int size) {
            return new HoursData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
