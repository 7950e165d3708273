/*
 * Groups a member's basic info list, the in-progress record and the history record into one
 * Parcelable built on BaseData. writeToParcel lets BaseData write its fields first, then the list,
 * then the two nested records. The Parcel constructor calls super(in) first and reads back in that
 * same order, so any added field must go at the same position in both.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;

/**
 * 会员详情
 */
public class AccountDetail extends BaseData {

    /**
     * This field and the two records below have no default, so they stay null until they are set
     * or unparcelled.
     */
    private ArrayList<AccountBasicInfo> accountBasicInfos;
    private AccountRecord accountrecord;
    private AccountHistoryRecord historyrecord;

    public ArrayList<AccountBasicInfo> getAccountBasicInfos() {
        return accountBasicInfos;
    }

    public AccountRecord getAccountrecord() {
        return accountrecord;
    }

    public AccountHistoryRecord getHistoryrecord() {
        return historyrecord;
    }

    public void setAccountBasicInfos(ArrayList<AccountBasicInfo> accountBasicInfos) {
        this.accountBasicInfos = accountBasicInfos;
    }

    public void setAccountrecord(AccountRecord accountrecord) {
        this.accountrecord = accountrecord;
    }

    public void setHistoryrecord(AccountHistoryRecord historyrecord) {
        this.historyrecord = historyrecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.accountBasicInfos);
        // writeParcelable stores the class name, so the readParcelable calls in the constructor
        // need a class loader that can find each record class. A null record is written and read
        // back as null.
        dest.writeParcelable(this.accountrecord, 0);
        dest.writeParcelable(this.historyrecord, 0);
    }

    public AccountDetail() {
    }

    protected AccountDetail(Parcel in) {
        super(in);
        this.accountBasicInfos = in.createTypedArrayList(AccountBasicInfo.CREATOR);
        this.accountrecord = in.readParcelable(AccountRecord.class.getClassLoader());
        this.historyrecord = in.readParcelable(AccountHistoryRecord.class.getClassLoader());
    }

    public static final Parcelable.Creator<AccountDetail> CREATOR = new Parcelable.Creator<AccountDetail>() {
        @Override
        public AccountDetail createFromParcel(Parcel source) {
            return new AccountDetail(source);
        }

        @Override
        public AccountDetail[] newArray(int size) {
            return new AccountDetail[size];
        }
    };
}
