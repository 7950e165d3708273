/*
 * Represents one filter condition as six strings: type, id, name, start date, end date and a free
 * value. It carries them across Parcels in that fixed order in both writeToParcel and the Parcel
 * constructor. A new field must be added at the same position on both sides.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterConditons implements Parcelable {
    /**
     * 类型
     */
    private String type;
    /**
     * 标识
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 开始时间
     */
    private String sdate;
    /**
     * 结束时间
     */
    private String edate;
    /**
     * Has no fixed meaning in this class; it is written and read last, after edate.
     */
    private String value;

    public String getEdate() {
        return edate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSdate() {
        return sdate;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Start and end dates are kept as raw strings. Nothing here parses them or checks that the
     * start comes before the end.
     */
    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString here pairs with the readString at the same position in
        // FilterConditons(Parcel). A null field is written as null and read back as null.
        dest.writeString(this.type);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sdate);
        dest.writeString(this.edate);
        dest.writeString(this.value);
    }

    protected FilterConditons(Parcel in) {
        this.type = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.sdate = in.readString();
        this.edate = in.readString();
        this.value = in.readString();
    }

    public static final Creator<FilterConditons> CREATOR = new Creator<FilterConditons>() {
        @Override
        public FilterConditons createFromParcel(Parcel source) {return new FilterConditons(source);}

        @Override
        public FilterConditons[] newArray(int size) {return new FilterConditons[size];}
    };

    public FilterConditons() { }
}
