/*
 * Holds one airport record as eleven string fields and moves it between Android components as a
 * Parcelable. Every field starts as an empty string, so a default-constructed instance returns ""
 * from its getters rather than null. The setters store whatever they are given, null included.
 * writeToParcel and the Parcel constructor form a pair that must list the fields in the same
 * sequence; here that sequence ends with des before type.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 到达机场
 */

public class AirHxArr implements Parcelable {

    /**
     * The Parcel constructor overwrites this "" default, so a null field that was written out is
     * read back as null rather than "".
     */
    private String code="";
    private String lat="";
    private String lng="";
    private String name="";
    private String icaocode="";
    private String la="";
    private String lo="";
    private String alt="";
    private String time="";
    private String type="";
    private String des="";

    public AirHxArr() {
    }

    public String getAlt() {
        return alt;
    }

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public String getIcaocode() {
        return icaocode;
    }

    public String getLa() {
        return la;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLo() {
        return lo;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIcaocode(String icaocode) {
        this.icaocode = icaocode;
    }

    public void setLa(String la) {
        this.la = la;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLo(String lo) {
        this.lo = lo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Android uses this to rebuild instances: createFromParcel passes the Parcel to the protected
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<AirHxArr> CREATOR = new Creator<AirHxArr>() {
        @Override
        public AirHxArr createFromParcel(Parcel in) {
            return new AirHxArr(in);
        }

        @Override
        public AirHxArr[] newArray(int size) {
            return new AirHxArr[size];
        }
    };

    /**
     * All fields are plain strings, none a file descriptor, so no special content flags are
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a string in a fixed sequence and ignores the flags argument. A new
     * field must be added here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(lat);
        parcel.writeString(lng);
        parcel.writeString(name);
        parcel.writeString(icaocode);
        parcel.writeString(la);
        parcel.writeString(lo);
        parcel.writeString(alt);
        parcel.writeString(time);
        parcel.writeString(des);
        parcel.writeString(type);

    }

    /**
     * Reads the fields in exactly the sequence writeToParcel wrote them. Swapping two reads, such
     * as des and type, would silently give each field the other's value.
     */
    protected AirHxArr(Parcel in) {
        code=in.readString();
        lat=in.readString();
        lng=in.readString();
        name=in.readString();
        icaocode=in.readString();
        la=in.readString();
        lo=in.readString();
        alt=in.readString();
        time=in.readString();
        des=in.readString();
        type=in.readString();
    }
}
