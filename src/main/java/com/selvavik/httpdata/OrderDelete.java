/*
 * Holds a delete-order response that adds a single errorTime string to BaseData and carries it
 * through a Parcel after BaseData's own fields.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class OrderDelete extends BaseData {

    private String errorTime;


    protected OrderDelete(Parcel in) {
        super(in);
        errorTime = in.readString();
    }

    /**
     * Leaves errorTime null; nothing here sets a default.
     */
    public OrderDelete() {
    }

    public String getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(String errorTime) {
        this.errorTime = errorTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after BaseData's fields, which matches the Parcel constructor reading it after
        // super(in).
        dest.writeString(errorTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OrderDelete> CREATOR = new Parcelable.Creator<OrderDelete>() {
        @Override
        public OrderDelete createFromParcel(Parcel in) {
            return new OrderDelete(in);
        }

        @Override
        public OrderDelete[] newArray(int size) {
            return new OrderDelete[size];
        }
    };


}
