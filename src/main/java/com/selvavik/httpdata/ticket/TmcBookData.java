/*
 * Mutable Parcelable pair of strings, needTravelProcessing and travelBookingId, whose getters
 * return an empty string instead of null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TmcBookData implements Parcelable{
    private String needTravelProcessing;
    private String travelBookingId;
    public TmcBookData(){}
    public  String getNeedTravelProcessing(){
        // Stores the empty string into the field, so the substitution happens once and later
        // parcel writes send "" rather than null.
        if (needTravelProcessing == null) {
            needTravelProcessing = "";
        }
        return needTravelProcessing;
    }

    public  String getTravelBookingId(){
        if (travelBookingId == null) {
            travelBookingId = "";
        }
        return travelBookingId;
    }

    public  void setNeedTravelProcessing(final String needTravelProcessing) {
        this.needTravelProcessing = needTravelProcessing;
    }

    public  void setTravelBookingId(final String travelBookingId) {
        this.travelBookingId = travelBookingId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor, which reads by
        // position.
        dest.writeString(this.needTravelProcessing);
        dest.writeString(this.travelBookingId);
    }

    /**
     * A null written by writeToParcel is read back as null; the getters then turn it into "" on
     * first access.
     */
    protected TmcBookData(Parcel in) {
        this.needTravelProcessing = in.readString();
        this.travelBookingId = in.readString();
    }

    public static final Parcelable.Creator<TmcBookData> CREATOR = new Parcelable.Creator<TmcBookData>() {
        @Override
        public TmcBookData createFromParcel(Parcel source) {
            return new TmcBookData(source);
        }

        @Override
        public TmcBookData[] newArray(int size) {
            return new TmcBookData[size];
        }
    };
}
