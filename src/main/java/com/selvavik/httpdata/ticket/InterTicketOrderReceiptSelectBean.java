/*
 * Holds the receipt options chosen for a ticket order: three boolean selections, the chosen option
 * beans from INTCabinPrice and BunkPrice, an invoice, a remark flag with its issue bean, and an
 * email string. The fields are public and set directly by callers. writeToParcel and the Parcel
 * constructor move them in the same fixed order so the selection can pass between Android
 * components.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.httpdata.BunkPrice;

public class InterTicketOrderReceiptSelectBean implements Parcelable {

    /**
     * The three selection flags start false and are independent; nothing here checks that a
     * matching bean is set when a flag is true.
     */
    public boolean isTripSelect = false;//行程单
    public boolean isFileSelect = false;//Tax credit file
    public boolean isEmailSelect = false;//Electronic receipt(for expense claim)
    public INTCabinPrice.DataBeanX.ReceiptBean.PostmodeBean.PBean pBean;//Post mail
    public BunkPrice.tk_ct ct;//tax credit file
    public INTCabinPrice.DataBeanX.ReceiptBean.DetailsBean.DataBean dataType;//Electronic receipt(for expense claim)
    public BunkPrice.Invoice invoice;
    public boolean addReamrk=false;
    public INTCabinPrice.DataBeanX.ReceiptBean.IssuesBean issuesBean; // reamrk
    public String email;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags go out as bytes, 1 for true and 0 for false, ahead of the beans. The reader
        // takes them back in the same order and maps any nonzero byte to true.
        dest.writeByte(this.isTripSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFileSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEmailSelect ? (byte) 1 : (byte) 0);
        // Every bean is written with writeParcelable, which records its class, so any of them may
        // be null and comes back null at the same position.
        dest.writeParcelable(this.pBean, flags);
        dest.writeParcelable(this.ct, flags);
        dest.writeParcelable(this.dataType, flags);
        dest.writeParcelable(this.invoice, flags);
        // addReamrk sits between invoice and issuesBean in the parcel; the constructor reads it at
        // the same point, so moving it in one method would shift every later read.
        dest.writeByte(this.addReamrk ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.issuesBean, flags);
        dest.writeString(this.email);
    }

    public InterTicketOrderReceiptSelectBean() {
    }

    protected InterTicketOrderReceiptSelectBean(Parcel in) {
        this.isTripSelect = in.readByte() != 0;
        this.isFileSelect = in.readByte() != 0;
        this.isEmailSelect = in.readByte() != 0;
        this.pBean = in.readParcelable(INTCabinPrice.DataBeanX.ReceiptBean.PostmodeBean.PBean.class.getClassLoader());
        // Each read supplies the class loader of the declared type so that readParcelable can
        // resolve the class name recorded by the writer.
        this.ct = in.readParcelable(BunkPrice.tk_ct.class.getClassLoader());
        this.dataType = in.readParcelable(INTCabinPrice.DataBeanX.ReceiptBean.DetailsBean.DataBean.class.getClassLoader());
        this.invoice = in.readParcelable(BunkPrice.Invoice.class.getClassLoader());
        this.addReamrk = in.readByte() != 0;
        this.issuesBean = in.readParcelable(INTCabinPrice.DataBeanX.ReceiptBean.IssuesBean.class.getClassLoader());
        this.email = in.readString();
    }

    public static final Creator<InterTicketOrderReceiptSelectBean> CREATOR = new Creator<InterTicketOrderReceiptSelectBean>() {
        @Override
        public InterTicketOrderReceiptSelectBean createFromParcel(Parcel source) {
            return new InterTicketOrderReceiptSelectBean(source);
        }

        @Override
        public InterTicketOrderReceiptSelectBean[] newArray(int size) {
            return new InterTicketOrderReceiptSelectBean[size];
        }
    };
}
