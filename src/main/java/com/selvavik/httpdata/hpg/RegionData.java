package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One area a recommendation is shown in (广告投放区域): its code and name.
 */
public class RegionData implements Parcelable {
    private String code;
    private String name;

    public RegionData() {
    }

    protected RegionData(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegionData> CREATOR = new Creator<RegionData>() {
        @Override
        public RegionData createFromParcel(Parcel source) {
            return new RegionData(source);
        }

        @Override
        public RegionData[] newArray(int size) {
            return new RegionData[size];
        }
    };
}
