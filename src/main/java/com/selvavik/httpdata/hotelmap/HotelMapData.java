/*
 * Wraps one page of a nearby-hotels response. pn, ps and isEnd arrive as strings, and hits holds
 * the HotelData entries; Gson maps all of them, and the Parcelable code lets the whole page pass
 * between components. Each HotelData in hits is written and read through its own CREATOR, so the
 * nested list follows HotelData's field order.
 */
package com.selvavik.httpdata.hotelmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 描叙：附近酒店返回数据
 */
public class HotelMapData implements Parcelable{
    @SerializedName("pn")
    private String pn = "";
    @SerializedName("ps")
    private String ps = "";
    @SerializedName("isEnd")
    private String isEnd = "";
    @SerializedName("hits")
    private List<HotelData> hits = new ArrayList<>();

    public List<HotelData> getHits() {
        return hits;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public String getPn() {
        return pn;
    }

    public String getPs() {
        return ps;
    }

    public void setHits(List<HotelData> hits) {
        this.hits = hits;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pn);
        dest.writeString(this.ps);
        dest.writeString(this.isEnd);
        // Must stay last to match the constructor, which reads the three strings before rebuilding
        // the list. A null hits list is written as -1 and comes back as null.
        dest.writeTypedList(this.hits);
    }

    public HotelMapData() {
    }

    protected HotelMapData(Parcel in) {
        this.pn = in.readString();
        this.ps = in.readString();
        this.isEnd = in.readString();
        this.hits = in.createTypedArrayList(HotelData.CREATOR);
    }

    public static final Parcelable.Creator<HotelMapData> CREATOR = new Parcelable.Creator<HotelMapData>() {
        @Override
        public HotelMapData createFromParcel(Parcel source) {
            return new HotelMapData(source);
        }

        @Override
        public HotelMapData[] newArray(int size) {
            return new HotelMapData[size];
        }
    };
}
