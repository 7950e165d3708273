/*
 * Carries a flight number, a text line and two lists of key/value entries, and moves them through
 * a Parcel after the parent's fields. The protected constructor reads them in the order
 * writeToParcel writes them, string by string and list by list, so a field added to one must go
 * into the other at the same spot.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：正点率数据
 */
public class PlaneZDRate extends BaseData {

    private String flyno = "";
    private String txt = "";

    /**
     * Both lists start empty so callers can iterate without a null check, unless a setter or the
     * parcel supplies null.
     */
    private List<KeyValuePair> zdInfoList = new ArrayList<KeyValuePair>();
    private List<KeyValuePair> zdStatistics = new ArrayList<KeyValuePair>();

    public PlaneZDRate() {
    }

    protected PlaneZDRate(Parcel in) {
        super(in);
        this.flyno = in.readString();
        this.txt = in.readString();
        // zdInfoList is written before zdStatistics, and both hold KeyValuePair items, so swapping
        // these two reads would silently exchange the lists with no error.
        this.zdInfoList = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.zdStatistics = in.createTypedArrayList(KeyValuePair.CREATOR);
    }

    public String getFlyno() {
        return flyno;
    }

    public String getTxt() {
        return txt;
    }

    public List<KeyValuePair> getZdInfoList() {
        return zdInfoList;
    }

    public List<KeyValuePair> getZdStatistics() {
        return zdStatistics;
    }

    public void setFlyno(String flyno) {
        this.flyno = flyno;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setZdInfoList(List<KeyValuePair> zdInfoList) {
        this.zdInfoList = zdInfoList;
    }

    public void setZdStatistics(List<KeyValuePair> zdStatistics) {
        this.zdStatistics = zdStatistics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first, matching the super(in) call at the top of the
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.flyno);
        dest.writeString(this.txt);
        dest.writeTypedList(this.zdInfoList);
        dest.writeTypedList(this.zdStatistics);
    }

    public static final Parcelable.Creator<PlaneZDRate> CREATOR = new Parcelable.Creator<PlaneZDRate>() {
        @Override
        public PlaneZDRate createFromParcel(Parcel source) {
            return new PlaneZDRate(source);
        }

        @Override
        public PlaneZDRate[] newArray(int size) {
            return new PlaneZDRate[size];
        }
    };
}
