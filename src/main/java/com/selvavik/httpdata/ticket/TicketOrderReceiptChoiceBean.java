/*
 * Carries a start time, an email string, a delivery address and an invoice details object between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the four
 * fields in the same order, and CREATOR is what the platform uses to rebuild an instance from a
 * Parcel.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketOrderReceiptChoiceBean implements Parcelable {

    public String startTime;

    /**
     * Starts as an empty instance, as does invoiceTitle, so callers can set its fields without a
     * null check. The Parcel constructor replaces it with whatever was written, which is null if
     * null was parcelled.
     */
    public TicketOrderReceipt.DataBean.DeliveryAddressBean deliveryAddress = new TicketOrderReceipt.DataBean.DeliveryAddressBean();

    public TicketOrderReceipt.DataBean.ReceiptBean.InvoiceDetailsBean invoiceTitle = new TicketOrderReceipt.DataBean.ReceiptBean.InvoiceDetailsBean();

    public String email;

    public TicketOrderReceiptChoiceBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startTime);
        dest.writeParcelable(this.deliveryAddress, flags);
        dest.writeParcelable(this.invoiceTitle, flags);
        dest.writeString(this.email);
    }

    protected TicketOrderReceiptChoiceBean(Parcel in) {
        this.startTime = in.readString();
        this.deliveryAddress = in.readParcelable(TicketOrderReceipt.DataBean.DeliveryAddressBean.class.getClassLoader());
        this.invoiceTitle = in.readParcelable(TicketOrderReceipt.DataBean.ReceiptBean.InvoiceDetailsBean.class.getClassLoader());
        this.email = in.readString();
    }

    public static final Creator<TicketOrderReceiptChoiceBean> CREATOR = new Creator<TicketOrderReceiptChoiceBean>() {
        @Override
        public TicketOrderReceiptChoiceBean createFromParcel(Parcel source) {
            return new TicketOrderReceiptChoiceBean(source);
        }

        @Override
        public TicketOrderReceiptChoiceBean[] newArray(int size) {
            return new TicketOrderReceiptChoiceBean[size];
        }
    };
}
