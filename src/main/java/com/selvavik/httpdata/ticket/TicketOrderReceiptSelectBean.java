/*
 * Holds a title string, a post-mode entry, a start time, a delivery address, invoice details, an
 * email, an isMarkTrip string, an apply-way entry and a list of product types as a Parcelable.
 * Unlike TicketOrderReceiptChoiceBean, every field here starts null. writeToParcel and the Parcel
 * constructor must visit the fields in the same order, because a Parcel carries no field names.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TicketOrderReceiptSelectBean implements Parcelable {

    public String selfTitle;

    public TicketOrderReceipt.DataBean.ReceiptBean.PostModeBean.PBean pBean;

    public String startTime;

    public TicketOrderReceipt.DataBean.DeliveryAddressBean deliveryAddress;

    public TicketOrderReceipt.DataBean.ReceiptBean.InvoiceDetailsBean invoiceTitle;

    public String email;

    public String isMarkTrip;

    public TicketOrderReceipt.DataBean.ReceiptBean.ApplyWaysBean.ApplyWayBean applyWayBean;

    public List<TicketOrderReceipt.DataBean.ReceiptBean.TypesBean.ProductTypesBean> productTypeList;

    public TicketOrderReceiptSelectBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.selfTitle);
        dest.writeParcelable(this.pBean, flags);
        dest.writeString(this.startTime);
        dest.writeParcelable(this.deliveryAddress, flags);
        dest.writeParcelable(this.invoiceTitle, flags);
        dest.writeString(this.email);
        // applyWayBean is written before isMarkTrip, which is the reverse of the declaration
        // order. The constructor reads them in this same order, so any change here must be
        // mirrored there.
        dest.writeParcelable(this.applyWayBean, flags);
        dest.writeString(this.isMarkTrip);
        // A null list is written as a marker and createTypedArrayList gives back null. An empty
        // list comes back as a new empty ArrayList.
        dest.writeTypedList(this.productTypeList);
    }

    protected TicketOrderReceiptSelectBean(Parcel in) {
        this.selfTitle = in.readString();
        this.pBean = in.readParcelable(TicketOrderReceipt.DataBean.ReceiptBean.PostModeBean.PBean.class.getClassLoader());
        this.startTime = in.readString();
        this.deliveryAddress = in.readParcelable(TicketOrderReceipt.DataBean.DeliveryAddressBean.class.getClassLoader());
        this.invoiceTitle = in.readParcelable(TicketOrderReceipt.DataBean.ReceiptBean.InvoiceDetailsBean.class.getClassLoader());
        this.email = in.readString();
        this.applyWayBean = in.readParcelable(TicketOrderReceipt.DataBean.ReceiptBean.ApplyWaysBean.ApplyWayBean.class.getClassLoader());
        this.isMarkTrip = in.readString();
        this.productTypeList = in.createTypedArrayList(TicketOrderReceipt.DataBean.ReceiptBean.TypesBean.ProductTypesBean.CREATOR);
    }

    public static final Creator<TicketOrderReceiptSelectBean> CREATOR = new Creator<TicketOrderReceiptSelectBean>() {
        @Override
        public TicketOrderReceiptSelectBean createFromParcel(Parcel source) {
            return new TicketOrderReceiptSelectBean(source);
        }

        @Override
        public TicketOrderReceiptSelectBean[] newArray(int size) {
            return new TicketOrderReceiptSelectBean[size];
        }
    };
}
