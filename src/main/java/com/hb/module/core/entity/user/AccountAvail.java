/*
 * Holds an available stored-value amount and its display text as two strings, and passes them
 * between components as a Parcelable. The Parcel constructor reads amount and then txt, the same
 * order writeToParcel writes them, so a change to one must be mirrored in the other.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可用储值实体类
 */
public class AccountAvail implements Parcelable {

    /**
     * Kept as text rather than a number, and empty until set.
     */
    private String amount = "";
    private String txt = "";

    public String getAmount() {
        return amount;
    }

    public String getTxt() {
        return txt;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.txt);
    }

    public AccountAvail() {
    }

    protected AccountAvail(Parcel in) {
        this.amount = in.readString();
        this.txt = in.readString();
    }

    public static final Parcelable.Creator<AccountAvail> CREATOR = new Parcelable.Creator<AccountAvail>() {
        @Override
        public AccountAvail createFromParcel(Parcel source) {
            return new AccountAvail(source);
        }

        @Override
        public AccountAvail[] newArray(int size) {
            return new AccountAvail[size];
        }
    };
}
