/*
 * Holds one entry with code, name, type, date, price and weather strings plus three double
 * heights, and moves between components as a Parcelable. Five getters (pricetrend, rangeflag,
 * temperature, warn, weather) turn a null field into an empty string and store it in the field.
 * Reading them therefore also changes what a later writeToParcel writes, while the other string
 * getters can return null. writeToParcel and the Parcel constructor share one fixed order, with
 * rangeflag after the three doubles.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class DatasBean implements Parcelable {
    private String code;

    private String name;
    private String type;
    private String warn;
    private String date;
    private String price;
    private String pricetrend;
    private String temperature;
    private String weather;
    private String url;

    /**
     * These are primitive doubles, so they default to 0.0 and are never null. The parcel stores
     * them with writeDouble, between url and rangeflag.
     */
    private double height;
    private double lHeight;
    private double rHeight;


    private String rangeflag;

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public double getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPricetrend() {
        // Assigns the empty string to the field itself rather than returning a temporary value, so
        // pricetrend stays non-null after the first call. getRangeflag, getTemperature, getWarn
        // and getWeather follow the same pattern.
        if (pricetrend==null){
            pricetrend="";
        }
        return pricetrend;
    }

    public String getRangeflag() {
        if (rangeflag==null) {
            rangeflag="";
        }
        return rangeflag;
    }

    public String getTemperature() {
        if (temperature==null){
            temperature="";
        }
        return temperature;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWarn() {
        if (warn==null){
            warn = "";
        }
        return warn;
    }

    public String getWeather() {
        if (weather==null){
            weather = "";
        }
        return weather;
    }

    public double getlHeight() {
        return lHeight;
    }

    public double getrHeight() {
        return rHeight;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricetrend(String pricetrend) {
        this.pricetrend = pricetrend;
    }

    public void setRangeflag(String rangeflag) {
        this.rangeflag = rangeflag;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setlHeight(double lHeight) {
        this.lHeight = lHeight;
    }

    public void setrHeight(double rHeight) {
        this.rHeight = rHeight;
    }

    public DatasBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fourteen values in a fixed order: ten strings, then three doubles, then
        // rangeflag. A null string is written as null and comes back as null, and the lazy getters
        // later turn it into an empty string.
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.warn);
        dest.writeString(this.date);
        dest.writeString(this.price);
        dest.writeString(this.pricetrend);
        dest.writeString(this.temperature);
        dest.writeString(this.weather);
        dest.writeString(this.url);
        dest.writeDouble(this.height);
        dest.writeDouble(this.lHeight);
        dest.writeDouble(this.rHeight);
        dest.writeString(this.rangeflag);
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order. Reading rangeflag before the
     * doubles, for example, would read the bytes of height as a string and shift every value after
     * it.
     */
    protected DatasBean(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.warn = in.readString();
        this.date = in.readString();
        this.price = in.readString();
        this.pricetrend = in.readString();
        this.temperature = in.readString();
        this.weather = in.readString();
        this.url = in.readString();
        this.height = in.readDouble();
        this.lHeight = in.readDouble();
        this.rHeight = in.readDouble();
        this.rangeflag = in.readString();
    }

    /**
     * Lets Android rebuild DatasBean objects, and arrays of them, from a Parcel through the
     * protected constructor.
     */
    public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
        @Override
        public DatasBean createFromParcel(Parcel source) {
            return new DatasBean(source);
        }

        @Override
        public DatasBean[] newArray(int size) {
            return new DatasBean[size];
        }
    };
}
