/*
 * Carries a batch of InternationalCityData entries in a Group, on top of FlightManagerBaseData,
 * through an Android Parcel. The superclass part is written first, then the group as a single
 * Parcelable, and the constructor reads them back in that order.
 */
package com.hb.module.core.entity.city;

import android.os.Parcel;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.entity.Group;

public class InternationalCityDataUpdate extends FlightManagerBaseData {
    /**
     * Starts null and stays null until setCityDataList runs; a null group is parcelled as null and
     * read back as null through Group's class loader.
     */
    private Group<InternationalCityData> cityDataList = null;

    public Group<InternationalCityData> getCityDataList() {
        return cityDataList;
    }

    public void setCityDataList(Group<InternationalCityData> cityDataList) {
        this.cityDataList = cityDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.cityDataList, 0);
    }

    public InternationalCityDataUpdate() {
    }

    protected InternationalCityDataUpdate(Parcel in) {
        super(in);
        this.cityDataList = in.readParcelable(Group.class.getClassLoader());
    }

    public static final Creator<InternationalCityDataUpdate> CREATOR = new Creator<InternationalCityDataUpdate>() {
        @Override
        public InternationalCityDataUpdate createFromParcel(Parcel source) {
            return new InternationalCityDataUpdate(source);
        }

        @Override
        public InternationalCityDataUpdate[] newArray(int size) {
            return new InternationalCityDataUpdate[size];
        }
    };
}
