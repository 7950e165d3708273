/*
 * Holds fuzzy search settings: a minimum and maximum number of travel days, the first and last
 * selected dates, and a list of filter conditions. It implements Parcelable directly rather than
 * extending BaseData, so its parcel begins with its own first string. The four strings are written
 * and read in declaration order, followed by the list.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 模糊搜索数据
 */
public class FuzzySearchData implements Parcelable {
    /**
     * The strings have no initializer, so they are null until set. Parcel.writeString and
     * readString carry null through unchanged.
     */
    private String minTravelDays;

    private String maxTravelDays;

    private String firstSelectedDate;

    private String lastSelectedDate;

    public String getMinTravelDays() {
        return minTravelDays;
    }

    public void setMinTravelDays(String minTravelDays) {
        this.minTravelDays = minTravelDays;
    }

    public String getMaxTravelDays() {
        return maxTravelDays;
    }

    public void setMaxTravelDays(String maxTravelDays) {
        this.maxTravelDays = maxTravelDays;
    }

    public String getFirstSelectedDate() {
        return firstSelectedDate;
    }

    public void setFirstSelectedDate(String firstSelectedDate) {
        this.firstSelectedDate = firstSelectedDate;
    }

    public String getLastSelectedDate() {
        return lastSelectedDate;
    }

    public void setLastSelectedDate(String lastSelectedDate) {
        this.lastSelectedDate = lastSelectedDate;
    }

    public List<FilterConditons> getArrFilterConditon() {
        return arrFilterConditon;
    }

    public void setArrFilterConditon(List<FilterConditons> arrFilterConditon) {
        this.arrFilterConditon = arrFilterConditon;
    }

    /**
     * This field is declared after its accessors and has no initializer, so it is null until set.
     */
    private List<FilterConditons> arrFilterConditon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.minTravelDays);
        dest.writeString(this.maxTravelDays);
        dest.writeString(this.firstSelectedDate);
        dest.writeString(this.lastSelectedDate);
        // Null is preserved here as well: writeTypedList marks a null list, and
        // createTypedArrayList returns null for it.
        dest.writeTypedList(this.arrFilterConditon);
    }

    public FuzzySearchData() {
    }

    protected FuzzySearchData(Parcel in) {
        this.minTravelDays = in.readString();
        this.maxTravelDays = in.readString();
        this.firstSelectedDate = in.readString();
        this.lastSelectedDate = in.readString();
        // Elements are rebuilt through FilterConditons.CREATOR, which must read each element in
        // the order that element's writer used.
        this.arrFilterConditon = in.createTypedArrayList(FilterConditons.CREATOR);
    }

    public static final Parcelable.Creator<FuzzySearchData> CREATOR = new Parcelable.Creator<FuzzySearchData>() {
        @Override
        public FuzzySearchData createFromParcel(Parcel source) {
            return new FuzzySearchData(source);
        }

        @Override
        public FuzzySearchData[] newArray(int size) {
            return new FuzzySearchData[size];
        }
    };
}
