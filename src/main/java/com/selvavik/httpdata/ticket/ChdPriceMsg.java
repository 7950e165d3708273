/*
 * Holds four strings, price, tax, total and msg, with getters, setters and Parcelable support. The
 * values are kept as text; nothing here parses them or works out total from price and tax, so they
 * agree only if whoever sets them keeps them in agreement.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class ChdPriceMsg implements Parcelable {
    private String price;
    private String tax;
    private String total;
    private String msg;

    public ChdPriceMsg()
    {
    }

    public String getMsg()
    {
        return this.msg;
    }

    public String getPrice()
    {
        return this.price;
    }

    public String getTax()
    {
        return this.tax;
    }

    public String getTotal()
    {
        return this.total;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public void setTax(String tax)
    {
        this.tax = tax;
    }

    public void setTotal(String total)
    {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as price, tax, total, msg, matching both the declaration order and the Parcel
        // constructor's reads; a null field is written as null and reads back as null.
        dest.writeString(this.price);
        dest.writeString(this.tax);
        dest.writeString(this.total);
        dest.writeString(this.msg);
    }

    protected ChdPriceMsg(Parcel in) {
        this.price = in.readString();
        this.tax = in.readString();
        this.total = in.readString();
        this.msg = in.readString();
    }

    public static final Creator<ChdPriceMsg> CREATOR = new Creator<ChdPriceMsg>() {
        @Override
        public ChdPriceMsg createFromParcel(Parcel source) {
            return new ChdPriceMsg(source);
        }

        @Override
        public ChdPriceMsg[] newArray(int size) {
            return new ChdPriceMsg[size];
        }
    };
}
