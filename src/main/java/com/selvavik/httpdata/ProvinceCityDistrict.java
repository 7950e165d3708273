/*
 * Groups one province, city and district from UpdateInfo into a single Parcelable, so the three
 * levels can be passed together. The public constructor takes all three, and any of them may be
 * null. writeToParcel and ProvinceCityDistrict(Parcel) move the three in province, city, district
 * order. The type has no no-arg constructor, so outside the parcel path an instance always starts
 * from the three given values.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.general.UpdateInfo;

public class ProvinceCityDistrict implements Parcelable {

    /**
     * Each level starts null until the constructor or a setter assigns it, so getters can return
     * null.
     */
    private UpdateInfo.ProvinceData provinceData = null;
    private UpdateInfo.CityData cityData = null;
    private UpdateInfo.DistrictData districtData = null;

    public ProvinceCityDistrict(UpdateInfo.ProvinceData provinceData, UpdateInfo.CityData cityData, UpdateInfo.DistrictData districtData) {
        this.provinceData = provinceData;
        this.cityData = cityData;
        this.districtData = districtData;
    }

    public UpdateInfo.CityData getCityData() {
        return cityData;
    }

    public UpdateInfo.DistrictData getDistrictData() {
        return districtData;
    }

    public UpdateInfo.ProvinceData getProvinceData() {
        return provinceData;
    }

    public void setCityData(UpdateInfo.CityData cityData) {
        this.cityData = cityData;
    }

    public void setDistrictData(UpdateInfo.DistrictData districtData) {
        this.districtData = districtData;
    }

    public void setProvinceData(UpdateInfo.ProvinceData provinceData) {
        this.provinceData = provinceData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class with its content, or a null marker, so a
        // missing city or district comes back as null.
        dest.writeParcelable(this.provinceData, flags);
        dest.writeParcelable(this.cityData, flags);
        dest.writeParcelable(this.districtData, flags);
    }

    protected ProvinceCityDistrict(Parcel in) {
        // Each read uses the matching nested class's loader. The order must stay province, city,
        // district to match writeToParcel.
        this.provinceData = in.readParcelable(UpdateInfo.ProvinceData.class.getClassLoader());
        this.cityData = in.readParcelable(UpdateInfo.CityData.class.getClassLoader());
        this.districtData = in.readParcelable(UpdateInfo.DistrictData.class.getClassLoader());
    }

    public static final Creator<ProvinceCityDistrict> CREATOR = new Creator<ProvinceCityDistrict>() {
        @Override
        public ProvinceCityDistrict createFromParcel(Parcel source) {
            return new ProvinceCityDistrict(source);
        }

        @Override
        public ProvinceCityDistrict[] newArray(int size) {
            return new ProvinceCityDistrict[size];
        }
    };
}
