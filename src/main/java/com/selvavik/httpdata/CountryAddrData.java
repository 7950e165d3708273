package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Address form texts of one country (USA, China, Canada) for the destination address.
 */
public class CountryAddrData implements Parcelable {
    private String name;
    private String code;
    private String tip;

    public CountryAddrData() {
    }

    protected CountryAddrData(Parcel in) {
        name = in.readString();
        code = in.readString();
        tip = in.readString();
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getTip() { return tip; }
    public void setTip(String tip) { this.tip = tip; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(tip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountryAddrData> CREATOR = new Creator<CountryAddrData>() {
        @Override
        public CountryAddrData createFromParcel(Parcel source) {
            return new CountryAddrData(source);
        }

        @Override
        public CountryAddrData[] newArray(int size) {
            return new CountryAddrData[size];
        }
    };
}
