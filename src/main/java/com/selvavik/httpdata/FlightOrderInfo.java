/*
 * Carries order totals by category, together with one ticket order and one AirportFlowerOrder, as
 * a Parcelable built on BaseData. writeToParcel writes BaseData's part, then the four counts, then
 * the two nested orders. The Parcel constructor, called through CREATOR, reads them back in that
 * same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.ticket.TicketOrder;

public class FlightOrderInfo extends BaseData {


    /**
     * The counts are plain ints that default to 0. Nothing in this class keeps totalordercount
     * equal to the sum of the other three counts.
     */
    private int totalordercount;
    private int hotelordercount;
    private int ticketordercount;
    private int othersordercount;
    /**
     * Both nested orders may be null. writeParcelable and readParcelable carry a null through the
     * parcel unchanged.
     */
    private TicketOrder ticketorder;//机票订单
    private AirportFlowerOrder othersorder;//航旅花的订单

    public int getTotalordercount() {
        return totalordercount;
    }

    public void setTotalordercount(int totalordercount) {
        this.totalordercount = totalordercount;
    }

    public int getHotelordercount() {
        return hotelordercount;
    }

    public void setHotelordercount(int hotelordercount) {
        this.hotelordercount = hotelordercount;
    }

    public int getTicketordercount() {
        return ticketordercount;
    }

    public void setTicketordercount(int ticketordercount) {
        this.ticketordercount = ticketordercount;
    }

    public int getOthersordercount() {
        return othersordercount;
    }

    public void setOthersordercount(int othersordercount) {
        this.othersordercount = othersordercount;
    }

    public TicketOrder getTicketorder() {
        return ticketorder;
    }

    public void setTicketorder(TicketOrder ticketorder) {
        this.ticketorder = ticketorder;
    }

    public AirportFlowerOrder getOthersorder() {
        return othersorder;
    }

    public void setOthersorder(AirportFlowerOrder othersorder) {
        this.othersorder = othersorder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this write order must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.totalordercount);
        dest.writeInt(this.hotelordercount);
        dest.writeInt(this.ticketordercount);
        dest.writeInt(this.othersordercount);
        // Passes 0 rather than the incoming flags to the nested orders' writeToParcel.
        dest.writeParcelable(this.ticketorder, 0);
        dest.writeParcelable(this.othersorder, 0);
    }

    public FlightOrderInfo() {
    }

    /**
     * super(in) runs first so the counts are read after BaseData's part. The nested orders are
     * then rebuilt using each type's class loader to resolve the stored class name.
     */
    protected FlightOrderInfo(Parcel in) {
        super(in);
        this.totalordercount = in.readInt();
        this.hotelordercount = in.readInt();
        this.ticketordercount = in.readInt();
        this.othersordercount = in.readInt();
        this.ticketorder = in.readParcelable(TicketOrder.class.getClassLoader());
        this.othersorder = in.readParcelable(AirportFlowerOrder.class.getClassLoader());
    }

    public static final Parcelable.Creator<FlightOrderInfo> CREATOR = new Parcelable.Creator<FlightOrderInfo>() {
        @Override
        public FlightOrderInfo createFromParcel(Parcel source) {
            return new FlightOrderInfo(source);
        }

        @Override
        public FlightOrderInfo[] newArray(int size) {
            return new FlightOrderInfo[size];
        }
    };
}
