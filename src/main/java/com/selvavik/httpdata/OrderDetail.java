/*
 * Holds an order-detail response: a text string and a list of TicketOrder entries on top of
 * BaseData. writeToParcel and the protected Parcel constructor pass these through a Parcel in the
 * same order, list first and then text, after BaseData's own part. CREATOR rebuilds instances on
 * the receiving side.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.ticket.TicketOrder;

import java.util.ArrayList;
import java.util.List;


public class OrderDetail extends BaseData {


    private String txt;
    private List<TicketOrder> orderList;


    /**
     * Starts with an empty text and an empty list so the getters never return null for a freshly
     * built instance.
     */
    public OrderDetail() {
        txt = "";
        orderList = new ArrayList<>();
    }

    public List<TicketOrder> getOrderList() {
        return orderList;
    }

    public String getTxt() {
        return txt;
    }

    public void setOrderList(List<TicketOrder> orderList) {
        this.orderList = orderList;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list goes before txt, the reverse of declaration order; the Parcel constructor reads
        // in this same order and both must change together.
        dest.writeTypedList(this.orderList);
        dest.writeString(this.txt);
    }

    protected OrderDetail(Parcel in) {
        super(in);
        // Each element is rebuilt through TicketOrder.CREATOR, and a list that was written as null
        // comes back as null.
        this.orderList = in.createTypedArrayList(TicketOrder.CREATOR);
        this.txt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
}
