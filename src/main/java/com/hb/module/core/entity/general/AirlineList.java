/*
 * Wraps a lazily created list of Airline entries together with an icon URL. It offers append,
 * bounded lookup and size, and carries both fields through a Parcel, with the list written as a
 * typed list of Airline.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.common.tool.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AirlineList implements Parcelable {

    public String planeCompanyIconUrl;
    public List<Airline> airlineList;

    public AirlineList() {}

    /**
     * 添加
     */
    public void add(Airline info){
        // The list is created on the first add, so a fresh instance reports size 0 and get returns
        // null until something is added.
        if(this.airlineList == null){
            this.airlineList = new ArrayList<>();
        }
        this.airlineList.add(info);
    }

    /**
     * 得到
     */
    public Airline get(int i){
        //集合不为空，且索引小于集合总数
        if(this.isEmpty() && (this.airlineList.size()>i)){
            // Reached only when isEmpty() returns true and i is below the size. With two entries,
            // get(1) returns the second and get(2) falls through to null.
            return this.airlineList.get(i);
        }
        return null;
    }

    /**
     * 集合是否不为空
     */
    public boolean isEmpty(){
        // Returns CollectionUtils.isNotEmpty for the list, the value get uses as its first guard.
        return CollectionUtils.isNotEmpty(this.airlineList);
    }

    public int size() {
        // A list that was never created counts as 0 instead of failing.
        return this.airlineList == null ? 0 : this.airlineList.size();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.planeCompanyIconUrl);
        // A null list is written as the null marker and comes back null from createTypedArrayList
        // in the constructor below.
        dest.writeTypedList(this.airlineList);
    }

    protected AirlineList(final Parcel in) {
        this.planeCompanyIconUrl = in.readString();
        this.airlineList = in.createTypedArrayList(Airline.CREATOR);
    }

    public static final Creator<AirlineList> CREATOR = new Creator<AirlineList>() {
        @Override
        public AirlineList createFromParcel(final Parcel source) {
            return new AirlineList(source);
        }

        @Override
        public AirlineList[] newArray(final int size) {
            return new AirlineList[size];
        }
    };
}
