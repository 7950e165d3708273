/*
 * Holds one city entry (names, pinyin keys, sort weight, hot flags, country, province and region
 * data, tags, codes and its list of Airport objects), plus an update type that marks the entry as
 * an addition, a change or a deletion. It builds on FlightManagerBaseData and is passed around as
 * a Parcel. writeToParcel writes the superclass part, then twenty fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. The airports list is parcelled as a typed
 * list through Airport.CREATOR, so each Airport also writes its own superclass data and its nested
 * Far.
 */
package com.hb.module.core.entity.city;

import android.os.Parcel;

import com.hb.module.core.entity.FlightManagerBaseData;

import java.util.ArrayList;

public class InternationalCityData extends FlightManagerBaseData {
    /**
     * 0：新增
     */
    public static final String UPDATE_TYPE_ADD = "0";
    /**
     * 1：修改
     */
    public static final String UPDATE_TYPE_MODIFY = "1";
    /**
     * 2:删除；
     */
    public static final String UPDATE_TYPE_DEL = "2";
    private String name;
    private String simple;
    private String pinyin;
    /**
     * Starts at 999 until setSort replaces it; it is parcelled with writeInt, so any int value
     * survives a round trip unchanged.
     */
    private int sort = 999;
    private String pinyinShouZimu;
    /**
     * Starts as an empty list, but a list set to null is written as null and createTypedArrayList
     * then returns null, so callers may see null after unparcelling.
     */
    private ArrayList<Airport> airports = new ArrayList<>();
    private String hot;
    private String englishName;
    /**
     * Defaults to 0 until setLastselecttime is called; it is written with writeLong and read with
     * readLong at the same position.
     */
    private long lastselecttime;
    /**
     * {@link #UPDATE_TYPE_ADD}
     * {@link #UPDATE_TYPE_MODIFY}
     * {@link #UPDATE_TYPE_DEL}
     */
    private String updateType = UPDATE_TYPE_ADD;

    /**
     * Reads airportSearchKey, a field declared further down. Field order in the class has no
     * effect on the Parcel layout, which only writeToParcel fixes.
     */
    public String getAirportSearchKey() {
        return airportSearchKey;
    }

    private String country;
    /**
     * dynamicHot, mTags, mCountryCode, mRegionCode and codes start as empty strings, while every
     * other String field except updateType starts as null. Any of them set to null comes back as
     * null from readString.
     */
    private String dynamicHot= "";
    private String aliasName;
    private String province;
    private String cityExtendInfo;

    private String airportSearchKey;
    private String mTags = "";
    private String mCountryCode = "";
    private String mRegionCode = "";
    private String codes = "";

    public String getCodes() {
        return codes;
    }

    public ArrayList<Airport> getAirports() {
        return airports;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getCityExtendInfo() {
        return cityExtendInfo;
    }

    public String getCountry() {
        return country;
    }

    /**
     * The public accessors for country code, region code and tags drop the m prefix of their
     * fields, and the matching setters use the same mapping.
     */
    public String getCountryCode() {
        return mCountryCode;
    }

    public String getDynamicHot() {
        return dynamicHot;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getHot() {
        return hot;
    }

    public long getLastselecttime() {
        return lastselecttime;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPinyinShouZimu() {
        return pinyinShouZimu;
    }

    public String getProvince() {
        return province;
    }

    public String getRegionCode() {
        return mRegionCode;
    }

    public String getSimple() {
        return simple;
    }

    public int getSort() {
        return sort;
    }

    public String getTags() {
        return mTags;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setAirportSearchKey(String airportSearchKey) {
        this.airportSearchKey = airportSearchKey;
    }

    public void setAirports(ArrayList<Airport> airports) {
        this.airports = airports;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setCityExtendInfo(String cityExtendInfo) {
        this.cityExtendInfo = cityExtendInfo;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public void setDynamicHot(String dynamicHot) {
        this.dynamicHot = dynamicHot;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setLastselecttime(long lastselecttime) {
        this.lastselecttime = lastselecttime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPinyinShouZimu(String pinyinShouZimu) {
        this.pinyinShouZimu = pinyinShouZimu;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegionCode(String regionCode) {
        this.mRegionCode = regionCode;
    }

    public void setSimple(String simple) {
        this.simple = simple;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTags(String tags) {
        this.mTags = tags;
    }

    /**
     * Accepts any string without checking it against the three UPDATE_TYPE constants, so the
     * documented add, modify and delete meanings hold only when callers pass one of them.
     */
    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first; the constructor's super(in) consumes it before reading name,
        // which keeps both sides aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.simple);
        dest.writeString(this.pinyin);
        dest.writeInt(this.sort);
        dest.writeString(this.pinyinShouZimu);
        // Writes the airport count followed by each Airport's own Parcel data. This line and
        // createTypedArrayList below must stay at the same position in the sequence; updateType is
        // likewise read right after country, as it is written.
        dest.writeTypedList(this.airports);
        dest.writeString(this.englishName);
        dest.writeString(this.hot);
        dest.writeLong(this.lastselecttime);
        dest.writeString(this.country);
        dest.writeString(this.updateType);
        dest.writeString(this.dynamicHot);
        dest.writeString(this.aliasName);
        dest.writeString(this.province);
        dest.writeString(this.cityExtendInfo);
        dest.writeString(this.airportSearchKey);
        dest.writeString(this.mTags);
        dest.writeString(this.mCountryCode);
        dest.writeString(this.mRegionCode);
        dest.writeString(this.codes);
    }

    public InternationalCityData() {
    }

    protected InternationalCityData(Parcel in) {
        super(in);
        this.name = in.readString();
        this.simple = in.readString();
        this.pinyin = in.readString();
        this.sort = in.readInt();
        this.pinyinShouZimu = in.readString();
        this.airports = in.createTypedArrayList(Airport.CREATOR);
        this.englishName = in.readString();
        this.hot = in.readString();
        this.lastselecttime = in.readLong();
        this.country = in.readString();
        this.updateType = in.readString();
        this.dynamicHot = in.readString();
        this.aliasName = in.readString();
        this.province = in.readString();
        this.cityExtendInfo = in.readString();
        this.airportSearchKey = in.readString();
        this.mTags = in.readString();
        this.mCountryCode = in.readString();
        this.mRegionCode = in.readString();
        this.codes = in.readString();
    }

    public static final Creator<InternationalCityData> CREATOR = new Creator<InternationalCityData>() {
        @Override
        public InternationalCityData createFromParcel(Parcel source) {
            return new InternationalCityData(source);
        }

        @Override
        public InternationalCityData[] newArray(int size) {
            return new InternationalCityData[size];
        }
    };
}
