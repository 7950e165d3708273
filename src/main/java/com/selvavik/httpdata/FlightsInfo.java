/*
 * Wraps a list of flight entries plus four descriptive strings in a BaseData response. It parcels
 * the base state first, then the strings, then the list, and rebuilds each list element through
 * CabinPrice.Flight's creator.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含航班信息的响应实体
 */
public class FlightsInfo extends BaseData {

    private String type = "";

    private String txt = "";

    private String status = "";

    private String passinfo = "";

    /**
     * Starts as an empty list, but setFlights can replace it with any list, null included. A null
     * list is written by writeTypedList as null and read back as null.
     */
    private List<CabinPrice.Flight> flights = new ArrayList<CabinPrice.Flight>();

    /**
     * Returns the live list, not a copy.
     */
    public List<CabinPrice.Flight> getFlights() {
        return flights;
    }

    public String getPassinfo() {
        return passinfo;
    }

    public String getStatus() {
        return status;
    }

    public String getTxt() {
        return txt;
    }

    public String getType() {
        return type;
    }

    public void setFlights(List<CabinPrice.Flight> flights) {
        this.flights = flights;
    }

    public void setPassinfo(String passinfo) {
        this.passinfo = passinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static final Parcelable.Creator<FlightsInfo> CREATOR = new Parcelable.Creator<FlightsInfo>() {

        @Override
        public FlightsInfo createFromParcel(Parcel source) {
            return new FlightsInfo(source);
        }

        @Override
        public FlightsInfo[] newArray(int size) {
            return new FlightsInfo[size];
        }
    };

    public FlightsInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        dest.writeString(this.txt);
        dest.writeString(this.status);
        dest.writeString(this.passinfo);
        // Each element is flattened by its own writeToParcel, so the element type must read back
        // exactly what it writes.
        dest.writeTypedList(flights);

    }

    protected FlightsInfo(Parcel in) {
        super(in);
        type = in.readString();
        txt = in.readString();
        status = in.readString();
        passinfo = in.readString();
        // The list is read last, matching its position as the final entry written by
        // writeToParcel.
        flights = in.createTypedArrayList(CabinPrice.Flight.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
