/*
 * Holds one trip leg as eleven strings: a type, a no value, an origin with name, code, latitude
 * and longitude, a destination with the same four values, and a num value. Coordinates stay as
 * text and are never parsed here. Every field starts as "", but setters and parcel reads can store
 * null. The object is parcelled with one writeString per field, and the constructor reads them
 * back by position.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

public class TripStroke implements Parcelable {
    private String type = "";
    private String no = "";
    private String orgName = "";
    private String orgCode = "";
    /**
     * Latitude and longitude are kept as strings, so callers must parse them. With the "" default,
     * Double.parseDouble throws NumberFormatException, while a value such as "39.9" parses to
     * 39.9.
     */
    private String orgLat = "";
    private String orgLon = "";
    private String dstName = "";
    private String dstCode = "";
    private String dstLat = "";
    private String dstLon = "";
    private String num = "";

    public String getDstCode() {
        return dstCode;
    }

    public String getDstLat() {
        return dstLat;
    }

    public String getDstLon() {
        return dstLon;
    }

    public String getDstName() {
        return dstName;
    }

    public String getNo() {
        return no;
    }

    public String getNum() {
        return num;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgLat() {
        return orgLat;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getType() {
        return type;
    }

    public String getorgLon() {
        return orgLon;
    }

    public void setDstCode(String dstCode) {
        this.dstCode = dstCode;
    }

    public void setDstLat(String dstLat) {
        this.dstLat = dstLat;
    }

    public void setDstLon(String dstLon) {
        this.dstLon = dstLon;
    }

    public void setDstName(String dstName) {
        this.dstName = dstName;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgLat(String orgLat) {
        this.orgLat = orgLat;
    }

    public void setOrgLon(String orgLon) {
        this.orgLon = orgLon;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The eleven writes must stay in step with TripStroke(Parcel), which reads the same fields in
        // the same order.
        dest.writeString(this.type);
        dest.writeString(this.no);
        dest.writeString(this.orgName);
        dest.writeString(this.orgCode);
        dest.writeString(this.orgLat);
        dest.writeString(this.orgLon);
        dest.writeString(this.dstName);
        dest.writeString(this.dstCode);
        dest.writeString(this.dstLat);
        dest.writeString(this.dstLon);
        dest.writeString(this.num);
    }

    public TripStroke() {
    }

    /**
     * Reads the strings back in write order. A value written as null comes back as null rather
     * than the "" default.
     */
    protected TripStroke(Parcel in) {
        this.type = in.readString();
        this.no = in.readString();
        this.orgName = in.readString();
        this.orgCode = in.readString();
        this.orgLat = in.readString();
        this.orgLon = in.readString();
        this.dstName = in.readString();
        this.dstCode = in.readString();
        this.dstLat = in.readString();
        this.dstLon = in.readString();
        this.num = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild parcelled instances, and
     * newArray supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<TripStroke> CREATOR = new Parcelable.Creator<TripStroke>() {
        @Override
        public TripStroke createFromParcel(Parcel source) {
            return new TripStroke(source);
        }

        @Override
        public TripStroke[] newArray(int size) {
            return new TripStroke[size];
        }
    };
}
