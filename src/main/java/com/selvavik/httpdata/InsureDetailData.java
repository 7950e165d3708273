/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance round-trips as an empty object.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

public class InsureDetailData implements Parcelable {

    /**
     * The only constructor is protected, so code outside the package and its subclasses gets
     * instances through CREATOR.
     */
    protected InsureDetailData(Parcel in) {
    }

    public static final Creator<InsureDetailData> CREATOR = new Creator<InsureDetailData>() {
        @Override
        public InsureDetailData createFromParcel(Parcel in) {
            return new InsureDetailData(in);
        }

        @Override
        public InsureDetailData[] newArray(int size) {
            return new InsureDetailData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
