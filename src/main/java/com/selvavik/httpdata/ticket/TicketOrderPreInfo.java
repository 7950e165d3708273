/*
 * Pairs one TicketOrderTripsBean with a list of TicketOrderPriceListBean entries held in public
 * fields, and parcels them. trips is written with writeParcelable and priceList as a typed list,
 * then the Parcel constructor reads them back in that order. Both fields stay null after the
 * no-arg constructor until assigned.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TicketOrderPreInfo implements Parcelable {
    public TicketOrderTripsBean trips;
    public List<TicketOrderPriceListBean> priceList; // 价格列表

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.trips, flags);
        dest.writeTypedList(this.priceList);
    }

    public TicketOrderPreInfo() {
    }

    protected TicketOrderPreInfo(Parcel in) {
        this.trips = in.readParcelable(TicketOrderTripsBean.class.getClassLoader());
        this.priceList = in.createTypedArrayList(TicketOrderPriceListBean.CREATOR);
    }

    public static final Creator<TicketOrderPreInfo> CREATOR = new Creator<TicketOrderPreInfo>() {
        @Override
        public TicketOrderPreInfo createFromParcel(Parcel source) {
            return new TicketOrderPreInfo(source);
        }

        @Override
        public TicketOrderPreInfo[] newArray(int size) {
            return new TicketOrderPreInfo[size];
        }
    };
}
