package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员基本信息 (one entry of AccountDetail). It is only carried and parcelled; no code reads its fields.
 */
public class AccountBasicInfo implements Parcelable {

    public AccountBasicInfo() {
    }

    protected AccountBasicInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AccountBasicInfo> CREATOR = new Creator<AccountBasicInfo>() {
        @Override
        public AccountBasicInfo createFromParcel(Parcel source) {
            return new AccountBasicInfo(source);
        }

        @Override
        public AccountBasicInfo[] newArray(int size) {
            return new AccountBasicInfo[size];
        }
    };
}
