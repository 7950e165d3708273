package com.hb.module.core.entity;

import android.os.Parcel;

/**
 * Abstract base that adds no fields; parcels only the header fields.
 */
public abstract class FlightManagerBaseData extends HttpHeaderCommonData {//Http头

    public FlightManagerBaseData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }


    /**
     * Delegates wholly to the header parcel constructor so subclass reads start after the header
     * fields.
     */
    protected FlightManagerBaseData(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
