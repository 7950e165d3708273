/*
 * Identifies a flight by four strings (date, no, dep and arr) and passes them through a Parcel.
 * The four-argument constructor and the no-arg one differ only in whether the fields start set or
 * null.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleDynamicFlight implements Parcelable {

    public String date;
    public String no;
    public String dep;
    public String arr;

    public SimpleDynamicFlight(String date, String no, String dep, String arr) {
        this.date = date;
        this.no = no;
        this.dep = dep;
        this.arr = arr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.no);
        dest.writeString(this.dep);
        dest.writeString(this.arr);
    }

    /**
     * All four fields stay null until assigned.
     */
    public SimpleDynamicFlight() {
    }

    protected SimpleDynamicFlight(Parcel in) {
        this.date = in.readString();
        this.no = in.readString();
        this.dep = in.readString();
        this.arr = in.readString();
    }

    public static final Creator<SimpleDynamicFlight> CREATOR = new Creator<SimpleDynamicFlight>() {
        @Override
        public SimpleDynamicFlight createFromParcel(Parcel source) {
            return new SimpleDynamicFlight(source);
        }

        @Override
        public SimpleDynamicFlight[] newArray(int size) {
            return new SimpleDynamicFlight[size];
        }
    };
}
