/*
 * Holds a calendar entry for a check-in: a title, a date, and departure and arrival times, all
 * kept as strings with no parsing here. The four strings pass through a Parcel via ParcelUtils in
 * the order title, date, departTime, arriveTime.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.tool.ParcelUtils;

public class CheckinCalendar implements Parcelable, ButtonEntity {
    private String title;
    private String date;
    private String departTime;
    private String arriveTime;

    public String getArriveTime() {
        return arriveTime;
    }

    public String getDate() {
        return date;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getTitle() {
        return title;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched with the Parcel constructor below. Every field is a String, so a
        // mismatch would not throw; it would just put, for example, the date into title.
        ParcelUtils.writeString(dest, this.title);
        ParcelUtils.writeString(dest, this.date);
        ParcelUtils.writeString(dest, this.departTime);
        ParcelUtils.writeString(dest, this.arriveTime);
    }

    /**
     * Because this constructor is private, outside code gets instances from a Parcel only via
     * CREATOR.
     */
    private CheckinCalendar(Parcel in) {
        this.title = ParcelUtils.readString(in);
        this.date = ParcelUtils.readString(in);
        this.departTime = ParcelUtils.readString(in);
        this.arriveTime = ParcelUtils.readString(in);
    }

    public CheckinCalendar() {
    }

    /**
     * Android locates this field by name when it unparcels a CheckinCalendar.
     */
    public static final Parcelable.Creator<CheckinCalendar> CREATOR = new Parcelable.Creator<CheckinCalendar>() {
        @Override
        public CheckinCalendar createFromParcel(Parcel source) {
            return new CheckinCalendar(source);
        }

        @Override
        public CheckinCalendar[] newArray(int size) {
            return new CheckinCalendar[size];
        }
    };
}
