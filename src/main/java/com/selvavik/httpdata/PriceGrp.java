/*
 * Holds one price group parsed from JSON: a pass type string, a sum string and a list of nested
 * price rows, each with a title, value and type. Gson fills the fields by name, and it takes the
 * list from the JSON key "price". The Parcelable methods let a group be passed between Android
 * components. writeToParcel and the Parcel constructor handle the same three fields in the same
 * order. The list is rebuilt through price.CREATOR, so the nested class and its creator must keep
 * matching layouts.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PriceGrp implements Parcelable {
    private String passtype;

    private String sum;

    /**
     * Gson maps the JSON array under "price" onto this field. The field starts as an empty list,
     * so a response without that key leaves getListPrice returning an empty list rather than null.
     */
    @SerializedName("price")
    private ArrayList<price> listPrice = new ArrayList<price>();

    public ArrayList<price> getListPrice() {
        return listPrice;
    }

    public String getPasstype() {
        // passtype can become null through setPasstype(null) or by reading a parcel that held
        // null. The getter swaps null for "" and stores it, so later calls return the same empty
        // string.
        if (null == passtype) {
            passtype = "";
        }
        return passtype;
    }

    public String getSum() {
        return sum;
    }

    public void setListPrice(ArrayList<price> listPrice) {
        this.listPrice = listPrice;
    }

    public void setPasstype(String passtype) {
        this.passtype = passtype;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    @Override
    public String toString() {
        return "PriceGrp [passtype=" + passtype + ", sum=" + sum + ", listPrice=" + listPrice + "]";
    }

    public PriceGrp() {
        super();
        this.passtype = "";
        this.sum = "";
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Parcel data is read by position, so this order (passtype, sum, then the list) must match
        // PriceGrp(Parcel) exactly.
        dest.writeString(this.passtype);
        dest.writeString(this.sum);

        // writeTypedList writes a count and then each element through price.writeToParcel. A null
        // list is written as a marker and comes back as null.
        dest.writeTypedList(listPrice);

    }

    protected PriceGrp(Parcel in) {
        this.passtype = in.readString();
        this.sum = in.readString();

        // Builds a new ArrayList, calling price.CREATOR once per written element, and replaces the
        // empty list set by the field initializer.
        this.listPrice = in.createTypedArrayList(price.CREATOR);
    }

    public static final Creator<PriceGrp> CREATOR = new Creator<PriceGrp>() {
        @Override
        public PriceGrp createFromParcel(Parcel source) {
            return new PriceGrp(source);
        }

        @Override
        public PriceGrp[] newArray(int size) {
            return new PriceGrp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One row of the group: three strings, all "" when made through the no-arg constructor. Its
     * toString leaves type out.
     */
    public static class price implements Parcelable {

        private String title;
        private String value;
        private String type;

        public price() {
            super();
            this.title = "";
            this.value = "";
            this.type = "";
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "price [title=" + title + ", value=" + value + "]";
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is title, value, type. price(Parcel) reads in the same order, so any
            // change must be made on both sides.
            dest.writeString(this.title);
            dest.writeString(this.value);
            dest.writeString(this.type);
        }

        protected price(Parcel in) {
            this.title = in.readString();
            this.value = in.readString();
            this.type = in.readString();
        }

        public static final Creator<price> CREATOR = new Creator<price>() {
            @Override
            public price createFromParcel(Parcel source) {
                return new price(source);
            }

            @Override
            public price[] newArray(int size) {
                return new price[size];
            }
        };
    }
}
