/*
 * Declares no fields of its own: writeToParcel and the Parcel constructor hand all the work to
 * FlightManagerBaseData. Its CREATOR makes a Parcel round trip yield an ErrorData instance.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;

public class ErrorData extends FlightManagerBaseData {
    public ErrorData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the superclass data is written, so the Parcel constructor reads nothing after
        // super(in).
        super.writeToParcel(parcel, i);
    }

    public static final Parcelable.Creator<ErrorData> CREATOR = new Parcelable.Creator<ErrorData>(){

        @Override
        public ErrorData createFromParcel(Parcel parcel) { return new ErrorData(parcel); }

        @Override
        public ErrorData[] newArray(int length) { return new ErrorData[length]; }
    };


    protected ErrorData(Parcel in) { super(in); }
}
