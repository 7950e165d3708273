/*
 * Holds a notice text plus airport weather entries grouped into sections: mAirportWeatherLists
 * holds one list of SimpleAirportWeather per section, and mTitileList holds the section titles.
 * Nothing here ties the two lists together, so keeping one title per section is left to callers.
 * The outer class parcels the notice, the nested lists and the titles after the BaseData fields;
 * each SimpleAirportWeather parcels its eight strings in declaration order. The getters return the
 * stored lists themselves, so changes made through them alter this object.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.hb.module.core.entity.BaseData;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 全国机场数据
 */

public class NationalAirportsRuningDetailData extends BaseData {
    String notice = "";//出行提示数据
    ArrayList<ArrayList<SimpleAirportWeather>> mAirportWeatherLists;//二维数据
    ArrayList<String> mTitileList;//分区标题

    public NationalAirportsRuningDetailData() {
        // 2 is only the initial capacity; both lists start empty.
        mAirportWeatherLists = new ArrayList<ArrayList<SimpleAirportWeather>>(2);
        mTitileList = new ArrayList<String>(2);
    }

    public String getNotice() {
        return notice;
    }

    public ArrayList<ArrayList<SimpleAirportWeather>> getmAirportWeatherLists() {
        return mAirportWeatherLists;
    }

    public ArrayList<String> getmTitileList() {
        return mTitileList;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setmAirportWeatherLists(ArrayList<ArrayList<SimpleAirportWeather>> mAirportWeatherLists) {
        this.mAirportWeatherLists = mAirportWeatherLists;
    }

    public void setmTitileList(ArrayList<String> mTitileList) {
        this.mTitileList = mTitileList;
    }

    protected NationalAirportsRuningDetailData(Parcel in) {
        super(in);
        this.notice = in.readString();
        // A fresh outer list is built because readList adds into the list it is given rather than
        // creating one.
        this.mAirportWeatherLists = new ArrayList<ArrayList<SimpleAirportWeather>>();
        Type type = new TypeToken<ArrayList<SimpleAirportWeather>>() {
        }.getType();
        // Reads back the values written by writeList below, in the same order; each element of the
        // outer list is itself a list of SimpleAirportWeather.
        in.readList(this.mAirportWeatherLists, type.getClass().getClassLoader());
        // createStringArrayList returns a new list, or null if a null list was written.
        this.mTitileList = in.createStringArrayList();
    }

    public static final Creator<NationalAirportsRuningDetailData> CREATOR = new Creator<NationalAirportsRuningDetailData>() {
        @Override
        public NationalAirportsRuningDetailData createFromParcel(Parcel in) {
            return new NationalAirportsRuningDetailData(in);
        }

        @Override
        public NationalAirportsRuningDetailData[] newArray(int size) {
            return new NationalAirportsRuningDetailData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        super.writeToParcel(dest, i);
        dest.writeString(this.notice);
        // writeList writes each inner list as a type-tagged value, and each SimpleAirportWeather
        // inside it goes through its own writeToParcel with its class name.
        dest.writeList(this.mAirportWeatherLists);
        dest.writeStringList(this.mTitileList);
    }

    /**
     * One airport's row, all strings: each defaults to an empty string except weatherIcon, whose
     * default is "-1". readString can replace these defaults with null if null was set before
     * parceling.
     */
    public static class SimpleAirportWeather implements Parcelable {
        String airportName = "";
        String airportCode = "";
        String airportDelayInfo = "";
        String color = "";
        String weatherIcon = "-1";
        String temperature = "";
        String windInfo = "";
        String visibilityInfo = "";

        public SimpleAirportWeather() {
        }

        public String getAirportCode() {
            return airportCode;
        }

        public String getAirportDelayInfo() {
            return airportDelayInfo;
        }

        public String getAirportName() {
            return airportName;
        }

        public String getColor() {
            return color;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getVisibilityInfo() {
            return visibilityInfo;
        }

        public String getWeatherIcon() {
            return weatherIcon;
        }

        public String getWindInfo() {
            return windInfo;
        }

        public void setAirportCode(String airportCode) {
            this.airportCode = airportCode;
        }

        public void setAirportDelayInfo(String airportDelayInfo) {
            this.airportDelayInfo = airportDelayInfo;
        }

        public void setAirportName(String airportName) {
            this.airportName = airportName;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public void setVisibilityInfo(String visibilityInfo) {
            this.visibilityInfo = visibilityInfo;
        }

        public void setWeatherIcon(String weatherIcon) {
            this.weatherIcon = weatherIcon;
        }

        public void setWindInfo(String windInfo) {
            this.windInfo = windInfo;
        }

        /**
         * Reads the eight strings in the same order writeToParcel writes them; a new field must be
         * added at the same position in both.
         */
        protected SimpleAirportWeather(Parcel in) {
            this.airportName = in.readString();
            this.airportCode = in.readString();
            this.airportDelayInfo = in.readString();
            this.color = in.readString();
            this.weatherIcon = in.readString();
            this.temperature = in.readString();
            this.windInfo = in.readString();
            this.visibilityInfo = in.readString();
        }

        public static final Creator<SimpleAirportWeather> CREATOR = new Creator<SimpleAirportWeather>() {
            @Override
            public SimpleAirportWeather createFromParcel(Parcel in) {
                return new SimpleAirportWeather(in);
            }

            @Override
            public SimpleAirportWeather[] newArray(int size) {
                return new SimpleAirportWeather[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeString(this.airportName);
            dest.writeString(this.airportCode);
            dest.writeString(this.airportDelayInfo);
            dest.writeString(this.color);
            dest.writeString(this.weatherIcon);
            dest.writeString(this.temperature);
            dest.writeString(this.windInfo);
            dest.writeString(this.visibilityInfo);
        }
    }
}
