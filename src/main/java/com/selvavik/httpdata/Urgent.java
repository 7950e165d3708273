/*
 * Holds four strings and copies them through a Parcel with no superclass part; its fields have no
 * initial value, so each getter returns null until a setter or the Parcel constructor fills it.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

/**加急对象***/
public class Urgent implements Parcelable {
    /**
     * With no initializer, any field not yet set is null, and that null survives writeToParcel and
     * comes back as null when read.
     */
    private String flag,moneyIndicator,message,price;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMoneyIndicator() {
        return moneyIndicator;
    }

    public void setMoneyIndicator(String moneyIndicator) {
        this.moneyIndicator = moneyIndicator;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public Urgent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flag);
        dest.writeString(this.moneyIndicator);
        dest.writeString(this.message);
        dest.writeString(this.price);
    }

    /**
     * Reads the four strings in the exact order writeToParcel wrote them: flag, moneyIndicator,
     * message, price.
     */
    protected Urgent(Parcel in) {
        this.flag = in.readString();
        this.moneyIndicator = in.readString();
        this.message = in.readString();
        this.price = in.readString();
    }

    public static final Creator<Urgent> CREATOR = new Creator<Urgent>() {
        @Override
        public Urgent createFromParcel(Parcel source) {
            return new Urgent(source);
        }

        @Override
        public Urgent[] newArray(int size) {
            return new Urgent[size];
        }
    };
}
