/*
 * Extends BaseData with a list of coupons and carries both across a Parcel. Each Coupon maps JSON
 * keys to string fields through Gson's SerializedName, and also keeps a selection flag that has no
 * annotation. The outer writeToParcel lets BaseData write first and then writes the list as a
 * typed list. The Parcel constructor mirrors this: it calls super(in), then rebuilds the list with
 * Coupon.CREATOR. Coupon writes its thirteen values in a fixed order, and its Parcel constructor
 * reads them back in that same order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;

public class TicketCoupon extends BaseData {
    public static final Parcelable.Creator<TicketCoupon> CREATOR = new Parcelable.Creator<TicketCoupon>() {
        public TicketCoupon createFromParcel(Parcel source) {
            return new TicketCoupon(source);
        }

        public TicketCoupon[] newArray(int size) {
            return new TicketCoupon[size];
        }
    };
    /**
     * An empty list after the public constructor. setCoupons may replace it with null; a null list
     * written with writeTypedList comes back as null from createTypedArrayList.
     */
    private ArrayList<TicketCoupon.Coupon> coupons;

    public TicketCoupon() {
        this.coupons = new ArrayList();
    }

    public ArrayList<TicketCoupon.Coupon> getCoupons() {
        return this.coupons;
    }

    public void setCoupons(ArrayList<TicketCoupon.Coupon> coupons) {
        this.coupons = coupons;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes only each Coupon's fields, with no class name, so reading them
        // back needs Coupon.CREATOR. This call must come after super.writeToParcel to match the
        // order in the Parcel constructor.
        dest.writeTypedList(this.coupons);
    }

    protected TicketCoupon(Parcel in) {
        super(in);
        // Builds a new ArrayList from the Parcel, calling Coupon.CREATOR once for each element
        // that was written.
        this.coupons = in.createTypedArrayList(TicketCoupon.Coupon.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public static class Coupon implements Parcelable {
        public static final Parcelable.Creator<TicketCoupon.Coupon> CREATOR = new Parcelable.Creator<TicketCoupon.Coupon>() {
            public TicketCoupon.Coupon createFromParcel(Parcel source) {
                return new TicketCoupon.Coupon(source);
            }

            public TicketCoupon.Coupon[] newArray(int size) {
                return new TicketCoupon.Coupon[size];
            }
        };
        /**
         * Each SerializedName gives the JSON key that Gson uses for the field below it. Every key
         * here equals its field name, so renaming a field keeps the JSON mapping intact.
         */
        @SerializedName("id")
        private String id = "";
        @SerializedName("name")
        private String name = "";
        @SerializedName("desc")
        private String desc = "";
        @SerializedName("value")
        private String value = "";
        @SerializedName("type")
        private String type = "";
        @SerializedName("condition")
        private String condition = "";
        @SerializedName("expiredtime")
        private String expiredtime = "";
        @SerializedName("title")
        private String title = "";
        @SerializedName("use")
        private String use = "";
        @SerializedName("titleTxt")
        private String titleTxt = "";
        /**
         * The only field without SerializedName and the only one that is not a string; it is
         * parcelled as a single byte.
         */
        private boolean isSelect = false;
        /**
         * SerializedName(value = ...) means the same as the short form used on the fields above.
         */
        @SerializedName(value = "slideText")
        private String slideText = "";
        @SerializedName(value = "externalText")
        private String externalText = "";

        public Coupon() {
        }

        public String getCondition() {
            return this.condition;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getExpiredtime() {
            return this.expiredtime;
        }

        public String getExternalText() {
            return this.externalText;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public String getSlideText() {
            return this.slideText;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTitleTxt() {
            return this.titleTxt;
        }

        public String getType() {
            return this.type;
        }

        public String getUse() {
            return this.use;
        }

        public String getValue() {
            return this.value;
        }

        public boolean isSelect() {
            return this.isSelect;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExpiredtime(String expiredtime) {
            this.expiredtime = expiredtime;
        }

        public void setExternalText(String externalText) {
            this.externalText = externalText;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public void setSlideText(String slideText) {
            this.slideText = slideText;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleTxt(String titleTxt) {
            this.titleTxt = titleTxt;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUse(String use) {
            this.use = use;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeString(this.value);
            dest.writeString(this.type);
            dest.writeString(this.condition);
            dest.writeString(this.expiredtime);
            dest.writeString(this.title);
            dest.writeString(this.use);
            dest.writeString(this.titleTxt);
            // The flag is written as a byte, 1 for true and 0 for false; the constructor reads any
            // non-zero byte back as true.
            dest.writeByte((byte) (this.isSelect ? 1 : 0));
            dest.writeString(this.slideText);
            dest.writeString(this.externalText);
        }

        protected Coupon(Parcel in) {
            this.isSelect = false;
            this.slideText = "";
            this.externalText = "";
            // The reads follow writeToParcel's order exactly. A null string that was written comes
            // back as null and overrides the "" field defaults.
            this.id = in.readString();
            this.name = in.readString();
            this.desc = in.readString();
            this.value = in.readString();
            this.type = in.readString();
            this.condition = in.readString();
            this.expiredtime = in.readString();
            this.title = in.readString();
            this.use = in.readString();
            this.titleTxt = in.readString();
            this.isSelect = in.readByte() != 0;
            this.slideText = in.readString();
            this.externalText = in.readString();
        }
    }
}
