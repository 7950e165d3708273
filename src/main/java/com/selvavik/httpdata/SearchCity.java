/*
 * Models one entry of a city search list, which may be a country, a city or an airport, told apart
 * by the type string. Gson fills it from JSON, Room stores it as a table row keyed by code, and
 * Android passes it between components as a Parcelable. convertData and the CityInfo constructor
 * map between this shape and CityInfo, and each reads or sets a different group of CityInfo fields
 * per type, so converting one way and back carries only the fields of that type's branch. itemType
 * marks rows for the current location or a failed location lookup, and the nested adapter reads
 * isClickable from either a 0/1 or a boolean JSON value.
 */
package com.selvavik.httpdata;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.hb.module.core.entity.city.CityInfo;
import com.hb.module.core.entity.city.SearchCityTag;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.IOException;

@Entity
public class SearchCity implements Parcelable, ButtonEntity {

    /**
     * Rows are keyed by code, so two entries with the same code map to the same row; check lets an
     * empty code through only when the entry is not clickable.
     */
    @PrimaryKey
    @NonNull
    private String code;
    @Ignore
    private String capital;
    private String timezone;
    private String international;
    private String type;
    private String hot;
    private String name;
    private String cname;
    @Ignore private String distance;

    /**
     * Nested entries under this one; Gson fills it from either the secondary or the zones key.
     */
    @Ignore
    @SerializedName(value = "secondary",alternate = "zones")
    private Group<SearchCity> secondary;
    /**
     * Decoded by ClickablJsonAdapter, so the JSON may give 1/0 or true/false; a missing key leaves
     * the false default.
     */
    @JsonAdapter(ClickablJsonAdapter.class)
    @SerializedName("click")
    @Ignore
    public boolean isClickable = false;
    /**
     * Row kind read by isCurrentCity (4) and isLocateFail (5); it stays 0 unless JSON, the
     * CityInfo constructor or a parcel sets it.
     */
    @Ignore
    @Expose
    public int itemType = 0;

    @Ignore
    @SerializedName("tags")
    private Group<SearchCityTag> tags;
    /**
     * 关联的机场
     */
    @SerializedName("airportReferred")
    private String airportReferred;

    @Expose
    private long lastSelectedTime;//最后的选离城市时间

    //直营城市
    @SerializedName("whConfgCity")
    private String whConfgCity = "";

    /**
     * Rejects entries that are unfit to use: a missing type or name fails in every case, and an
     * empty code fails only when the entry is clickable, so a non-clickable entry with type "4", a
     * name and no code passes.
     */
    public boolean check(){
        if (TextUtils.isEmpty(type)) return false;
        if(TextUtils.isEmpty(code) && isClickable) return false;
        if(TextUtils.isEmpty(name)) return false;
        return true;
    }

    /**
     * 转换为 CityInfo，code 为空时返回 null
     */
    public CityInfo convertData() {

        // Returns null before any work when code is null or empty, so callers must handle a null
        // result.
        if(TextUtils.isEmpty(code)) return null;
        // The local copy shadows the field, so the default below does not change this entry's own
        // type.
        String type = getType();
        // An empty type is treated as a city; for example type null and code "ABC" yields a
        // CityInfo with sanzima "ABC" and the airport flag "0".
        if(TextUtils.isEmpty(type)){
            type = "4";
        }
        CityInfo cityInfo = new CityInfo();

        // Set for every type, so a type outside the switch gets a CityInfo with only this flag
        // filled.
        cityInfo.setInternaitonal(isInternational());
        switch (type){
            // Country: code goes to the country code, name fills both name and country, and the
            // country flag is set.
            case "2":
                cityInfo.setName(name);
                cityInfo.setCountry(name);
                cityInfo.setCountryCode(code);
                cityInfo.setCountry(true);
                break;
            case "4":
                cityInfo.setName(name);
                cityInfo.setSanzima(code);
                cityInfo.setIsAirport("0");
                break;
            // Airport: a non-empty airportReferred replaces name as the alias, so name "X" with
            // airportReferred "Y" gives alias "Y", while an empty airportReferred keeps "X".
            case "5":
                cityInfo.setAirportSimple(code);
                cityInfo.setIsAirport("1");
                cityInfo.setCityAirportAliasName(name);
                if(!TextUtils.isEmpty(airportReferred)){
                    cityInfo.setCityAirportAliasName(airportReferred);
                }
                cityInfo.setAirportReferred(airportReferred);
                break;
            default:
                break;
        }

        return cityInfo;
    }

    public String getAirportReferred() {
        return airportReferred;
    }

    public String getCapital() {
        return capital;
    }

    public String getCname() {
        return cname;
    }

    public String getCode() {
        return code;
    }

    public String getDistance() {
        return distance;
    }

    public String getHot() {
        return hot;
    }

    public String getInternational() {
        return international;
    }

    public long getLastSelectedTime() {
        return lastSelectedTime;
    }

    public String getName() {
        return name;
    }

    public Group<SearchCity> getSecondary() {
        return secondary;
    }

    public Group<SearchCityTag> getTags() {
        return tags;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getType() {
        return type;
    }

    public String getWhConfgCity() {
        return whConfgCity;
    }

    /**
     * Each type test is an exact string match, "5" for an airport, "4" for a city and "2" for a
     * country; a null or empty type matches none of them.
     */
    public boolean isAirport(){
        if(TextUtils.isEmpty(type)) return false;
        return TextUtils.equals("5",type);
    }
    public boolean isCity(){
        if(TextUtils.isEmpty(type)) return false;
        return TextUtils.equals("4",type);
    }
    public boolean isCountry(){
        if(TextUtils.isEmpty(type)) return false;
        return TextUtils.equals("2",type);
    }

    public boolean isCurrentCity(){
        return itemType==4;
    }

    /**
     * Only the exact string "1" counts as international; null, empty or "0" all give false.
     */
    public boolean isInternational() {
        if(TextUtils.isEmpty(international))return false;
        return TextUtils.equals("1",international);
    }

    public boolean isLocateFail(){
        return itemType==5;
    }

    public void setAirportReferred(String airportReferred) {
        this.airportReferred = airportReferred;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setInternational(String international) {
        this.international = international;
    }

    public void setLastSelectedTime(long lastSelectedTime) {
        this.lastSelectedTime = lastSelectedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondary(Group<SearchCity> secondary) {
        this.secondary = secondary;
    }

    public void setTags(Group<SearchCityTag> tags) {
        this.tags = tags;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWhConfgCity(String whConfgCity) {
        this.whConfgCity = whConfgCity;
    }

    public SearchCity(){

    }


    /**
     * Builds an entry from a CityInfo, the reverse of convertData.
     */
    public SearchCity(CityInfo cityInfo){

        // Encodes the flag as "1" or "0", which is what isInternational reads back.
        this.international = cityInfo.isInternaitonal()?"1":"0";
        this.timezone = cityInfo.getTimezone();

        if(cityInfo.isCurrentCity()){
            itemType = 4;
        }
        // Runs after the current-city check, so a CityInfo that reports both ends with itemType 5.
        if(cityInfo.isLocateFail()){
            itemType = 5;
        }

        // Airport is tested before city and country, so a CityInfo that matches several takes the
        // airport branch. One that matches none leaves type, code and name null, and check then
        // rejects it. cname receives the CityInfo name for airports, the country for cities, and
        // stays null for countries.
        if(cityInfo.isAirport()){
            type = "5";
            code = cityInfo.getAirportSimple();
            name = cityInfo.getAirportName();
            airportReferred = cityInfo.getAirportReferred();
            cname = cityInfo.getName();
        }else if(cityInfo.isCity()){
            type = "4";
            code = cityInfo.getSanzima();
            name = cityInfo.getName();
            cname = cityInfo.getCountry();
        }else if(cityInfo.isCountry()){
            type = "2";
            code = cityInfo.getCountryCode();
            name = cityInfo.getCountry();
        }
    }

    /**
     * Gson adapter for the click flag: a JSON null reads as false, a number reads as true only
     * when it equals 1, and any other token is tried as a boolean. Writing emits 1 or 0.
     */
    public class ClickablJsonAdapter extends TypeAdapter<Boolean>{

        @Override
        public Boolean read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return false;
            }
            // If the token is not a number, nextInt throws, the message is logged, and the same
            // token is read again with nextBoolean; a token that is neither makes that second read
            // throw out of read.
            try{
                return reader.nextInt()==1;
            }catch (Exception ex){
                LoggerTool.e(ex.getMessage());
                return reader.nextBoolean();
            }
        }

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value?1:0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match the Parcel constructor exactly, so a new field goes at the
        // same position in both.
        dest.writeString(this.code);
        dest.writeString(this.capital);
        dest.writeString(this.timezone);
        dest.writeString(this.international);
        dest.writeString(this.type);
        dest.writeString(this.hot);
        dest.writeString(this.name);
        dest.writeString(this.cname);
        dest.writeString(this.distance);
        dest.writeParcelable(this.secondary, flags);
        // The boolean is packed as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.isClickable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.tags, flags);
        dest.writeString(this.airportReferred);
        dest.writeLong(this.lastSelectedTime);
        dest.writeInt(this.itemType);
        dest.writeString(this.whConfgCity);
    }

    /**
     * Reads in the order writeToParcel wrote; secondary and tags pass Group's class loader so the
     * written Parcelable class can be found.
     */
    protected SearchCity(Parcel in) {
        this.code = in.readString();
        this.capital = in.readString();
        this.timezone = in.readString();
        this.international = in.readString();
        this.type = in.readString();
        this.hot = in.readString();
        this.name = in.readString();
        this.cname = in.readString();
        this.distance = in.readString();
        this.secondary = in.readParcelable(Group.class.getClassLoader());
        this.isClickable = in.readByte() != 0;
        this.tags = in.readParcelable(Group.class.getClassLoader());
        this.airportReferred = in.readString();
        this.lastSelectedTime = in.readLong();
        this.itemType = in.readInt();
        this.whConfgCity = in.readString();
    }

    public static final Parcelable.Creator<SearchCity> CREATOR = new Parcelable.Creator<SearchCity>() {
        @Override
        public SearchCity createFromParcel(Parcel source) {
            return new SearchCity(source);
        }

        @Override
        public SearchCity[] newArray(int size) {
            return new SearchCity[size];
        }
    };
}
