/*
 * Holds a key and a value plus optional display attributes: extra info, a selection flag, type,
 * icon, bc, size, number, color, stop time and time type. Every attribute except the flag is a
 * string. All strings default to empty and the flag to false. The parcel form is twelve strings
 * and one byte in a fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.hb.module.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyValuePair implements Parcelable{
    /**
     * Empty defaults make getters return "" on a new object, but setters and the two-argument
     * constructor store null as given.
     */
    private String key = "";
    private String value = "";
    private String additioninfo = "";
    /**
     * Parcelled as one byte, 1 for true and 0 for false; any nonzero byte reads back as true.
     */
    private boolean isSelect = false;
    private String type = "";
    private String icon = "";
    private String bc = "";
    private String height = "";
    private String width = "";
    private String number = "";
    private String color = "";

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    /**
     * Declared apart from the other fields, but these two are still parcelled, as the last two
     * strings.
     */
    private String stopTime = "";
    private String timetype = "";

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }



    public void setWidth(String width) {
        this.width = width;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight() {
        return height;
    }

    public void setAdditioninfo(String additioninfo) {
        this.additioninfo = additioninfo;
    }

    public String getAdditioninfo() {
        return additioninfo;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setBc(String bc) {
        this.bc = bc;
    }

    public String getBc() {
        return bc;
    }


    public void setTimetype(String timetype) {
        this.timetype = timetype;
    }

    public String getTimetype() {
        return timetype;
    }

    public KeyValuePair() {
    }

    /**
     * Only key and value are set; every other field keeps its empty default.
     */
    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override public int describeContents() {return 0;}

    /**
     * The byte for the flag sits fourth, between additioninfo and type; a new field must be added
     * at the same position here and in the Parcel constructor, or every later read shifts.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.additioninfo);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.icon);
        dest.writeString(this.bc);
        dest.writeString(this.height);
        dest.writeString(this.width);
        dest.writeString(this.number);
        dest.writeString(this.color);
        dest.writeString(this.stopTime);
        dest.writeString(this.timetype);
    }

    /**
     * A null written by writeString reads back as null, so after unparceling a string field can be
     * null even though the defaults are empty.
     */
    protected KeyValuePair(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.additioninfo = in.readString();
        this.isSelect = in.readByte() != 0;
        this.type = in.readString();
        this.icon = in.readString();
        this.bc = in.readString();
        this.height = in.readString();
        this.width = in.readString();
        this.number = in.readString();
        this.color = in.readString();
        this.stopTime = in.readString();
        this.timetype = in.readString();
    }

    public static final Creator<KeyValuePair> CREATOR = new Creator<KeyValuePair>() {
        @Override public KeyValuePair createFromParcel(Parcel source) {return new KeyValuePair(source);}

        @Override public KeyValuePair[] newArray(int size) {return new KeyValuePair[size];}
    };
}
