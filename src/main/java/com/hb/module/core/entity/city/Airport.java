/*
 * Describes one airport (codes, names, terminal, sort and pinyin keys, display colour, a nested
 * Far record and alias strings) and flattens it into an Android Parcel. Four getters (code, name,
 * city name and terminal) turn null into an empty string, while the others return whatever was
 * set, null included. writeToParcel writes the superclass part, then the fields in an order that
 * differs from their declaration order, and the Parcel constructor reads them in exactly that
 * written order. CREATOR rebuilds an Airport, and Far has its own CREATOR for the nested object.
 */
package com.hb.module.core.entity.city;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class Airport extends BaseData {

    private String airportCode;
    private String airportName;
    private String terminal;
    private String cityName;
    private String sort;
    private String pinying;
    private String pinyinShouZimu;
    private String textcolor;
    private String simpleName;
    private Far far;
    private String aliasName;
    private String englishName;
    private String delaydesc;
    private String cityAirportAliasName;

    /**
     * Returns "" for an unset code so callers can compare or concatenate without a null check;
     * only airportName, cityName and terminal get the same treatment.
     */
    public String getAirportCode() {
        return airportCode == null ? "" : airportCode;
    }

    public String getAirportName() {
        return airportName == null ? "" : airportName;
    }

    /**
     * Unlike the four getters that default to "", this one and the other plain getters can return
     * null, both before any setter runs and after a null value goes through a Parcel round trip.
     */
    public String getAliasName() {
        return aliasName;
    }

    public String getCityAirportAliasName() {
        return cityAirportAliasName;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public String getDelaydesc() {
        return delaydesc;
    }

    public String getEnglishName() {
        return englishName;
    }

    public Far getFar() {
        return far;
    }

    public String getPinyinShouZimu() {
        return pinyinShouZimu;
    }

    public String getPinying() {
        return pinying;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public String getSort() {
        return sort;
    }

    public String getTerminal() {
        return terminal == null ? "" : terminal;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDelaydesc(String delaydesc) {
        this.delaydesc = delaydesc;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setFar(Far far) {
        this.far = far;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public void setCityAirportAliasName(String cityAirportAliasName) {
        this.cityAirportAliasName = cityAirportAliasName;
    }

    public void setPinyinShouZimu(String pinyinShouZimu) {
        this.pinyinShouZimu = pinyinShouZimu;
    }

    public void setPinying(String pinying) {
        this.pinying = pinying;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.cityName);
        dest.writeString(this.airportCode);
        dest.writeString(this.airportName);
        dest.writeString(this.terminal);
        dest.writeString(this.delaydesc);
        dest.writeString(this.textcolor);
        dest.writeString(this.englishName);
        dest.writeString(this.pinying);
        dest.writeString(this.pinyinShouZimu);
        dest.writeString(this.aliasName);
        dest.writeString(this.sort);
        dest.writeString(this.simpleName);
        // Passes the caller's flags on to Far; a null far is written as null and comes back as
        // null.
        dest.writeParcelable(this.far, flags);
        dest.writeString(this.cityAirportAliasName);
    }

    public Airport() {
    }

    protected Airport(Parcel in) {
        // Must run first so that the bytes the superclass wrote are consumed before this class's
        // fields are read.
        super(in);
        this.cityName = in.readString();
        this.airportCode = in.readString();
        this.airportName = in.readString();
        this.terminal = in.readString();
        this.delaydesc = in.readString();
        this.textcolor = in.readString();
        this.englishName = in.readString();
        this.pinying = in.readString();
        this.pinyinShouZimu = in.readString();
        this.aliasName = in.readString();
        this.sort = in.readString();
        this.simpleName = in.readString();
        // Far's class loader lets readParcelable resolve the nested class from the name stored in
        // the Parcel.
        this.far = in.readParcelable(Far.class.getClassLoader());
        this.cityAirportAliasName = in.readString();
    }

    public static final Creator<Airport> CREATOR = new Creator<Airport>() {
        @Override
        public Airport createFromParcel(Parcel source) {
            return new Airport(source);
        }

        @Override
        public Airport[] newArray(int size) {
            return new Airport[size];
        }
    };

    /**
     * Small nested record of an icon, a name and a description attached to an airport. Its three
     * strings start empty, and both writeToParcel and the constructor parcel them in icon, name,
     * desc order.
     */
    public static class Far implements Parcelable {
        private String icon = "";
        private String name = "";
        private String desc = "";

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.name);
            dest.writeString(this.desc);
        }

        public Far() {
        }

        protected Far(Parcel in) {
            this.icon = in.readString();
            this.name = in.readString();
            this.desc = in.readString();
        }

        public static final Creator<Far> CREATOR = new Creator<Far>() {
            @Override
            public Far createFromParcel(Parcel source) {
                return new Far(source);
            }

            @Override
            public Far[] newArray(int size) {
                return new Far[size];
            }
        };
    }
}
