/*
 * Pairs two string indexes and parcels them as topIndex then bottomIndex; both may be null and are
 * never converted to numbers here.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketSeatGridBean implements Parcelable {

    public static final Parcelable.Creator<TicketSeatGridBean> CREATOR = new Parcelable.Creator<TicketSeatGridBean>() {
        @Override
        public TicketSeatGridBean createFromParcel(Parcel source) {
            return new TicketSeatGridBean(source);
        }

        @Override
        public TicketSeatGridBean[] newArray(int size) {
            return new TicketSeatGridBean[size];
        }
    };

    public String topIndex;
    public String bottomIndex;

    public TicketSeatGridBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads topIndex first, so this order must stay fixed.
        dest.writeString(this.topIndex);
        dest.writeString(this.bottomIndex);
    }

    protected TicketSeatGridBean(Parcel in) {
        this.topIndex = in.readString();
        this.bottomIndex = in.readString();
    }
}
