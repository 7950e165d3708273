/*
 * Carries a trip type string, a transfer type string and a list of segments as a Parcelable,
 * writing and reading them in that order. CREATOR rebuilds an instance through the protected
 * Parcel constructor.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TicketOrderTripsBean implements Parcelable {

    public String tripType;
    public String transferType;
    /**
     * Rebuilt through SegmentsBean.CREATOR. A null list is written as a marker and comes back
     * null, while an empty list comes back empty.
     */
    public List<SegmentsBean> segments;

    public TicketOrderTripsBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tripType);
        dest.writeString(this.transferType);
        dest.writeTypedList(this.segments);
    }

    protected TicketOrderTripsBean(Parcel in) {
        this.tripType = in.readString();
        this.transferType = in.readString();
        this.segments = in.createTypedArrayList(SegmentsBean.CREATOR);
    }

    public static final Creator<TicketOrderTripsBean> CREATOR = new Creator<TicketOrderTripsBean>() {
        @Override
        public TicketOrderTripsBean createFromParcel(Parcel source) {
            return new TicketOrderTripsBean(source);
        }

        @Override
        public TicketOrderTripsBean[] newArray(int size) {
            return new TicketOrderTripsBean[size];
        }
    };
}
