/*
 * Holds a list of AirportFlowerOrder entries plus a service phone, a title and optional ShareData
 * on top of BaseData. getOrders lazily swaps a null list for an empty one, so callers can iterate
 * without a null check. writeToParcel and the protected Parcel constructor pass the fields after
 * BaseData's part in a shared order: phone, title, orders, share data.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class OtherOrderList extends BaseData {



    private String servicePhone;
    private String title;
    private ShareData shareData;
    private List<AirportFlowerOrder> orders;

    /**
     * Leaves all fields null; getOrders covers the list, but the other getters return null until
     * set.
     */
    public OtherOrderList() {

    }

    /**
     * If orders is null, for example after setOrders(null) or after reading a parcel that held a
     * null list, this creates an empty ArrayList, stores it and returns it. Later calls then see
     * the same list.
     */
    public List<AirportFlowerOrder> getOrders() {
        if (orders == null) {
            orders = new ArrayList<>();
        }
        return orders;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Overrides the BaseData getter and returns this class's own title field, which is parcelled
     * here with the other fields.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setOrders(List<AirportFlowerOrder> orders) {
        this.orders = orders;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.servicePhone);
        dest.writeString(this.title);
        // A null orders list is written as a null marker; the reader then gets null, which
        // getOrders replaces with an empty list on first access.
        dest.writeTypedList(this.orders);
        dest.writeParcelable(this.shareData, 0);
    }

    protected OtherOrderList(Parcel in) {
        super(in);
        this.servicePhone = in.readString();
        this.title = in.readString();
        // Builds each entry through AirportFlowerOrder.CREATOR at the same position writeToParcel
        // wrote the list, between title and shareData.
        this.orders = in.createTypedArrayList(AirportFlowerOrder.CREATOR);
        this.shareData = in.readParcelable(ShareData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OtherOrderList> CREATOR = new Parcelable.Creator<OtherOrderList>() {
        @Override
        public OtherOrderList createFromParcel(Parcel source) {
            return new OtherOrderList(source);
        }

        @Override
        public OtherOrderList[] newArray(int size) {
            return new OtherOrderList[size];
        }
    };
}
