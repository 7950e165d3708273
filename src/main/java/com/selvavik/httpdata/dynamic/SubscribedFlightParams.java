/*
 * Holds the values that identify one subscribed flight: flight number, flight date, begin and end
 * codes, plus the nopush and ni values, all kept as strings. It offers plain getters and setters
 * and Parcelable support. Each field starts as "", but setters accept null, and a null survives a
 * Parcel round trip unchanged.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribedFlightParams implements Parcelable {
    /**
     * Every field starts as an empty string rather than null, so a fresh instance returns "" from
     * each getter until a setter stores something else, null included.
     */
    public String flightNo = "";
    public String flightDate = "";
    public String beginCode = "";
    public String endCode = "";
    public String nopush = "";
    public String ni = "";

    public SubscribedFlightParams() {
    }

    public String getBeginCode() {
        return beginCode;
    }

    public String getEndCode() {
        return endCode;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getNi() {
        return ni;
    }

    public String getNopush() {
        return nopush;
    }

    public void setBeginCode(String beginCode) {
        this.beginCode = beginCode;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setNi(String ni) {
        this.ni = ni;
    }

    public void setNopush(String nopush) {
        this.nopush = nopush;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: the Parcel constructor must read the same six strings
        // in exactly this sequence, or values land in the wrong fields, for example flightDate in
        // flightNo.
        dest.writeString(this.flightNo);
        dest.writeString(this.flightDate);
        dest.writeString(this.beginCode);
        dest.writeString(this.endCode);
        dest.writeString(this.nopush);
        dest.writeString(this.ni);
    }

    /**
     * A null written by writeString comes back as null here and replaces the "" default, so
     * callers of the getters cannot assume a non-null value after unparceling.
     */
    protected SubscribedFlightParams(Parcel in) {
        this.flightNo = in.readString();
        this.flightDate = in.readString();
        this.beginCode = in.readString();
        this.endCode = in.readString();
        this.nopush = in.readString();
        this.ni = in.readString();
    }

    public static final Parcelable.Creator<SubscribedFlightParams> CREATOR = new Parcelable.Creator<SubscribedFlightParams>() {
        @Override
        public SubscribedFlightParams createFromParcel(Parcel source) {
            return new SubscribedFlightParams(source);
        }

        @Override
        public SubscribedFlightParams[] newArray(int size) {
            return new SubscribedFlightParams[size];
        }
    };
}
