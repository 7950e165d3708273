package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One coupon of a ticket order's coupon list: id, name, amount, whether it is chosen and
 * whether it is the default choice.
 */
public class Coupon implements Parcelable {
    private String id;
    private String name;
    private String amount;
    private boolean select;
    private boolean def;

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        id = in.readString();
        name = in.readString();
        amount = in.readString();
        select = in.readByte() != 0;
        def = in.readByte() != 0;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public boolean isDef() { return def; }
    public void setDef(boolean def) { this.def = def; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(amount);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (def ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
