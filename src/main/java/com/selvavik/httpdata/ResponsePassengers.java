/*
 * Carries two PsJson arrays, allPassengers and allSelectedPassengers, across Android Parcels.
 * writeToParcel writes them in that order, and the Parcel constructor reads them back in the same
 * order through PsJson.CREATOR.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponsePassengers implements Parcelable {
    private PsJson[] allPassengers;
    private PsJson[] allSelectedPassengers;

    public PsJson[] getAllPassengers() {
        return allPassengers;
    }

    public PsJson[] getAllSelectedPassengers() {
        return allSelectedPassengers;
    }

    public void setAllPassengers(PsJson[] allPassengers) {
        this.allPassengers = allPassengers;
    }

    public void setAllSelectedPassengers(PsJson[] allSelectedPassengers) {
        this.allSelectedPassengers = allSelectedPassengers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are passed on to each element. A null array is written as a null
        // marker.
        dest.writeTypedArray(this.allPassengers, flags);
        dest.writeTypedArray(this.allSelectedPassengers, flags);
    }

    public ResponsePassengers() {
    }

    protected ResponsePassengers(Parcel in) {
        // createTypedArray returns null for an array written as null, so after unparcelling both
        // getters may return null.
        this.allPassengers = in.createTypedArray(PsJson.CREATOR);
        this.allSelectedPassengers = in.createTypedArray(PsJson.CREATOR);
    }

    public static final Parcelable.Creator<ResponsePassengers> CREATOR = new Parcelable.Creator<ResponsePassengers>() {
        @Override
        public ResponsePassengers createFromParcel(Parcel source) {
            return new ResponsePassengers(source);
        }

        @Override
        public ResponsePassengers[] newArray(int size) {
            return new ResponsePassengers[size];
        }
    };
}
