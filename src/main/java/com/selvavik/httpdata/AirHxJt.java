/*
 * Holds one intermediate route point as nine strings: a location (code, lat, lng, name, alt,
 * icaocode), a type, and a pair of weather fields. Unlike the two airport classes, it has no la,
 * lo, time or des. All fields default to "", and it parcels them in the sequence they are
 * declared.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

public class AirHxJt  implements Parcelable {

    private String code="";
    private String lat="";
    private String lng="";
    private String name="";
    private String alt="";
    private String icaocode="";
    private String type="";

    /**
     * Added on top of the location fields. These two are written last and read last in the parcel
     * layout.
     */
    private String weatherDes="";
    private String weatherType="";

    public AirHxJt() {
    }

    public String getAlt() {
        return alt;
    }

    public String getCode() {
        return code;
    }

    public String getIcaocode() {
        return icaocode;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getWeatherDes() {
        return weatherDes;
    }

    public String getWeatherType() {
        return weatherType;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIcaocode(String icaocode) {
        this.icaocode = icaocode;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeatherDes(String weatherDes) {
        this.weatherDes = weatherDes;
    }

    public void setWeatherType(String weatherType) {
        this.weatherType = weatherType;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates empty
     * slots.
     */
    public static final Creator<AirHxJt> CREATOR = new Creator<AirHxJt>() {
        @Override
        public AirHxJt createFromParcel(Parcel in) {
            return new AirHxJt(in);
        }

        @Override
        public AirHxJt[] newArray(int size) {
            return new AirHxJt[size];
        }
    };

    /**
     * Only plain strings are parcelled, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine strings in declaration order, ending with weatherDes then weatherType; the
     * flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(lat);
        parcel.writeString(lng);
        parcel.writeString(name);
        parcel.writeString(alt);
        parcel.writeString(icaocode);
        parcel.writeString(type);
        parcel.writeString(weatherDes);
        parcel.writeString(weatherType);
    }

    /**
     * Reads the nine strings back in the same declaration order. Any new field must take matching
     * positions here and in writeToParcel.
     */
    protected AirHxJt(Parcel in) {
        code=in.readString();
        lat=in.readString();
        lng=in.readString();
        name=in.readString();
        alt=in.readString();
        icaocode=in.readString();
        type=in.readString();
        weatherDes=in.readString();
        weatherType=in.readString();
    }
}
