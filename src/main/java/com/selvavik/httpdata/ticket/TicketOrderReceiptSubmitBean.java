/*
 * Models a submit payload made of a post section, an email section and a list of product type
 * entries, and each nested type is its own Parcelable. The outer writeToParcel passes post and
 * email to writeParcelable, which records the class name and then calls the nested writeToParcel,
 * and it writes the product types with writeTypedList. The Parcel constructor reverses this with
 * readParcelable and the nested CREATOR. All fields are public and start null, so any of them may
 * cross the Parcel as null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TicketOrderReceiptSubmitBean implements Parcelable {

    public PostBean post;

    public EmailBean email;

    /**
     * Each entry is this file's own ProductTypesBean, which holds only a type string. It is not
     * the ProductTypesBean nested inside TicketOrderReceipt that TicketOrderReceiptSelectBean
     * uses.
     */
    public List<ProductTypesBean> productTypes;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.post, flags);
        dest.writeParcelable(this.email, flags);
        dest.writeTypedList(this.productTypes);
    }

    public TicketOrderReceiptSubmitBean() {
    }

    protected TicketOrderReceiptSubmitBean(Parcel in) {
        // The nested class loaders let readParcelable find each class's CREATOR. The reads follow
        // the write order: post, then email, then product types.
        this.post = in.readParcelable(PostBean.class.getClassLoader());
        this.email = in.readParcelable(EmailBean.class.getClassLoader());
        this.productTypes = in.createTypedArrayList(ProductTypesBean.CREATOR);
    }

    public static final Creator<TicketOrderReceiptSubmitBean> CREATOR = new Creator<TicketOrderReceiptSubmitBean>() {
        @Override
        public TicketOrderReceiptSubmitBean createFromParcel(Parcel source) {
            return new TicketOrderReceiptSubmitBean(source);
        }

        @Override
        public TicketOrderReceiptSubmitBean[] newArray(int size) {
            return new TicketOrderReceiptSubmitBean[size];
        }
    };

    /**
     * Eight strings, written and read in declaration order. None is checked, so empty or null
     * values pass through unchanged.
     */
    public static class PostBean implements Parcelable {
        public String phone;
        public String address;
        public String time;
        public String ctid;
        public String code;
        public String postModeId;
        public String name;
        public String voucherId;

        public PostBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.phone);
            dest.writeString(this.address);
            dest.writeString(this.time);
            dest.writeString(this.ctid);
            dest.writeString(this.code);
            dest.writeString(this.postModeId);
            dest.writeString(this.name);
            dest.writeString(this.voucherId);
        }

        protected PostBean(Parcel in) {
            this.phone = in.readString();
            this.address = in.readString();
            this.time = in.readString();
            this.ctid = in.readString();
            this.code = in.readString();
            this.postModeId = in.readString();
            this.name = in.readString();
            this.voucherId = in.readString();
        }

        public static final Creator<PostBean> CREATOR = new Creator<PostBean>() {
            @Override
            public PostBean createFromParcel(Parcel source) {
                return new PostBean(source);
            }

            @Override
            public PostBean[] newArray(int size) {
                return new PostBean[size];
            }
        };
    }

    /**
     * Ten strings kept in one fixed order by writeToParcel and the Parcel constructor. applyWays
     * is a plain string here, whereas TicketOrderReceiptSelectBean keeps the apply way as a bean,
     * so filling this from that bean takes a conversion to string.
     */
    public static class EmailBean implements Parcelable {
        public String email;
        public String applyWays;
        public String title;
        public String isMarkTrip;
        public String type;
        public String taxpayerId;
        public String address;
        public String phone;
        public String bank;
        public String bankAccount;

        public EmailBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.email);
            dest.writeString(this.applyWays);
            dest.writeString(this.title);
            dest.writeString(this.isMarkTrip);
            dest.writeString(this.type);
            dest.writeString(this.taxpayerId);
            dest.writeString(this.address);
            dest.writeString(this.phone);
            dest.writeString(this.bank);
            dest.writeString(this.bankAccount);
        }

        /**
         * Fields are read back in exactly the order writeToParcel wrote them. All ten are strings,
         * so swapping two lines on either side would not raise a type mismatch; it would silently
         * move values into the wrong fields.
         */
        protected EmailBean(Parcel in) {
            this.email = in.readString();
            this.applyWays = in.readString();
            this.title = in.readString();
            this.isMarkTrip = in.readString();
            this.type = in.readString();
            this.taxpayerId = in.readString();
            this.address = in.readString();
            this.phone = in.readString();
            this.bank = in.readString();
            this.bankAccount = in.readString();
        }

        public static final Creator<EmailBean> CREATOR = new Creator<EmailBean>() {
            @Override
            public EmailBean createFromParcel(Parcel source) {
                return new EmailBean(source);
            }

            @Override
            public EmailBean[] newArray(int size) {
                return new EmailBean[size];
            }
        };
    }

    /**
     * Single-string entry. Its CREATOR is what createTypedArrayList in the outer constructor uses
     * to rebuild each list element.
     */
    public static class ProductTypesBean implements Parcelable {
        public String type;

        public ProductTypesBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
        }

        protected ProductTypesBean(Parcel in) {
            this.type = in.readString();
        }

        public static final Creator<ProductTypesBean> CREATOR = new Creator<ProductTypesBean>() {
            @Override
            public ProductTypesBean createFromParcel(Parcel source) {
                return new ProductTypesBean(source);
            }

            @Override
            public ProductTypesBean[] newArray(int size) {
                return new ProductTypesBean[size];
            }
        };
    }
}
