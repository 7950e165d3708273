/*
 * Describes a trip to be shared: the five values given to the main constructor, plus names,
 * terminals, cities and times that callers assign to the public fields afterwards. All fifteen
 * strings travel through a Parcel in one fixed sequence, shared by writeToParcel and the Parcel
 * constructor.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareTrip implements Parcelable {

    public String triptype; //行程类型
    public String date;
    public String no;   //航班号
    public String dep;
    public String arr;
    public String company; //航司名称
    public String ts;

    public String depAirportName;
    public String arrAirportName;

    public String depTerm;
    public String arrTerm;

    public String depCityName;
    public String arrCityName;

    public String depTime;
    public String arrTime;

    /**
     * Sets only the first five fields; company, ts and the dep/arr name, terminal, city and time
     * fields stay null until assigned.
     */
    public ShareTrip(String triptype,String date, String no, String dep, String arr) {
        this.triptype = triptype;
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
        dest.writeString(this.triptype);
        dest.writeString(this.date);
        dest.writeString(this.no);
        dest.writeString(this.dep);
        dest.writeString(this.arr);
        dest.writeString(this.company);
        dest.writeString(this.ts);
        dest.writeString(this.depAirportName);
        dest.writeString(this.arrAirportName);
        dest.writeString(this.depTerm);
        dest.writeString(this.arrTerm);
        dest.writeString(this.depCityName);
        dest.writeString(this.arrCityName);
        dest.writeString(this.depTime);
        dest.writeString(this.arrTime);
    }

    /**
     * All fields start null and are assigned directly.
     */
    public ShareTrip() {
    }

    /**
     * Restores all fifteen fields, including those the five-argument constructor leaves unset.
     */
    protected ShareTrip(Parcel in) {
        this.triptype = in.readString();
        this.date = in.readString();
        this.no = in.readString();
        this.dep = in.readString();
        this.arr = in.readString();
        this.company = in.readString();
        this.ts = in.readString();
        this.depAirportName = in.readString();
        this.arrAirportName = in.readString();
        this.depTerm = in.readString();
        this.arrTerm = in.readString();
        this.depCityName = in.readString();
        this.arrCityName = in.readString();
        this.depTime = in.readString();
        this.arrTime = in.readString();
    }

    public static final Creator<ShareTrip> CREATOR = new Creator<ShareTrip>() {
        @Override
        public ShareTrip createFromParcel(Parcel source) {
            return new ShareTrip(source);
        }

        @Override
        public ShareTrip[] newArray(int size) {
            return new ShareTrip[size];
        }
    };
}
