package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One departure time range filter: start, end and text.
 */
public class TimeIntervalsData implements Parcelable {
    private String begin;
    private String end;
    private String txt;

    public TimeIntervalsData() {
    }

    protected TimeIntervalsData(Parcel in) {
        begin = in.readString();
        end = in.readString();
        txt = in.readString();
    }

    public String getBegin() { return begin; }
    public void setBegin(String begin) { this.begin = begin; }
    public String getEnd() { return end; }
    public void setEnd(String end) { this.end = end; }
    public String getTxt() { return txt; }
    public void setTxt(String txt) { this.txt = txt; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(begin);
        dest.writeString(end);
        dest.writeString(txt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimeIntervalsData> CREATOR = new Creator<TimeIntervalsData>() {
        @Override
        public TimeIntervalsData createFromParcel(Parcel source) {
            return new TimeIntervalsData(source);
        }

        @Override
        public TimeIntervalsData[] newArray(int size) {
            return new TimeIntervalsData[size];
        }
    };
}
