package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现账户 (one account of a CashOutMethodDetail). It is only carried and parcelled; no code reads its fields.
 */
public class CashOutAccount implements Parcelable {

    public CashOutAccount() {
    }

    protected CashOutAccount(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CashOutAccount> CREATOR = new Creator<CashOutAccount>() {
        @Override
        public CashOutAccount createFromParcel(Parcel source) {
            return new CashOutAccount(source);
        }

        @Override
        public CashOutAccount[] newArray(int size) {
            return new CashOutAccount[size];
        }
    };
}
