/*
 * Mutable holder of seven strings (date, depTime, arrTime, flyNo, tripTtl, fromCityName,
 * toCityName) and an int index, passed between Android components as a Parcelable. The getters for
 * date, depTime, arrTime and flyNo turn a null field into an empty string and keep it. The getters
 * for tripTtl and the two city names return whatever was set, null included. writeToParcel and the
 * Parcel constructor must list the fields in the same order, because Parcel data carries no field
 * names.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TklstGoTrip implements Parcelable{
    private String date;
    private String depTime;
    private String arrTime;
    private String flyNo;
    private String tripTtl;
    private String fromCityName;
    private String toCityName;
    private int index;
    public TklstGoTrip(){}
    /**
     * Writes the empty string back into the field on the first null read, so later getter calls
     * and writeToParcel see "" instead of null.
     */
    public  String getArrTime(){
        if (arrTime == null) {
            arrTime = "";
        }
        return arrTime;
    }
    public  String getDate(){
        if (date == null) {
            date = "";
        }
        return date;
    }
    public  String getDepTime(){
        if (depTime == null) {
            depTime = "";
        }
        return depTime;
    }
    public  String getFlyNo(){
        if (flyNo == null) {
            flyNo = "";
        }
        return flyNo;
    }

    /**
     * No null substitution here, unlike the date, time and flyNo getters, so callers must handle
     * null.
     */
    public  String getFromCityName(){
        return fromCityName;
    }

    /**
     * Defaults to 0 when never set, since an int field cannot be null.
     */
    public  int getIndex(){
        return index;
    }

    public  String getToCityName(){
        return toCityName;
    }

    public  String getTripTtl(){
        return tripTtl;
    }

    public  void setArrTime(final String arrTime) {
        this.arrTime = arrTime;
    }
    public  void setDate(final String date) {
        this.date = date;
    }
    public  void setDepTime(final String depTime) {
        this.depTime = depTime;
    }
    public  void setFlyNo(final String flyNo) {
        this.flyNo = flyNo;
    }

    public  void setFromCityName(final String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public  void setToCityName(final String toCityName) {
        this.toCityName = toCityName;
    }

    public  void setTripTtl(final String tripTtl) {
        this.tripTtl = tripTtl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor reads the values back by position,
        // so adding or moving a field means changing both methods together.
        dest.writeString(this.date);
        dest.writeString(this.depTime);
        dest.writeString(this.arrTime);
        dest.writeString(this.flyNo);
        dest.writeString(this.tripTtl);
        dest.writeString(this.fromCityName);
        dest.writeString(this.toCityName);
        dest.writeInt(this.index);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a null string written there
     * comes back as null, not as an empty string.
     */
    protected TklstGoTrip(Parcel in) {
        this.date = in.readString();
        this.depTime = in.readString();
        this.arrTime = in.readString();
        this.flyNo = in.readString();
        this.tripTtl = in.readString();
        this.fromCityName = in.readString();
        this.toCityName = in.readString();
        this.index = in.readInt();
    }

    /**
     * Android unparceling looks up this static field by name to rebuild single instances and
     * arrays.
     */
    public static final Parcelable.Creator<TklstGoTrip> CREATOR = new Parcelable.Creator<TklstGoTrip>() {
        @Override
        public TklstGoTrip createFromParcel(Parcel source) {
            return new TklstGoTrip(source);
        }

        @Override
        public TklstGoTrip[] newArray(int size) {
            return new TklstGoTrip[size];
        }
    };
}
