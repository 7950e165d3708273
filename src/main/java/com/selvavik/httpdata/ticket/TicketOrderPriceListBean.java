package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of the price list before booking: name, price and count.
 */
public class TicketOrderPriceListBean implements Parcelable {
    public String name;
    public String price;
    public String count;

    public TicketOrderPriceListBean() {
    }

    protected TicketOrderPriceListBean(Parcel in) {
        name = in.readString();
        price = in.readString();
        count = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketOrderPriceListBean> CREATOR = new Creator<TicketOrderPriceListBean>() {
        @Override
        public TicketOrderPriceListBean createFromParcel(Parcel source) {
            return new TicketOrderPriceListBean(source);
        }

        @Override
        public TicketOrderPriceListBean[] newArray(int size) {
            return new TicketOrderPriceListBean[size];
        }
    };
}
