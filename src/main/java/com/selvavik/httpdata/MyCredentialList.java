/*
 * Adds one ps value to the BaseData fields and carries both through a Parcel, base fields first.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

/**
 * 我的凭证列表
 *
 */


public class MyCredentialList extends BaseData {

    //价格区间
    private BunkPrice.ps ps;

    public MyCredentialList() {
    }

    public BunkPrice.ps getPs() {
        return ps;
    }

    public void setPs(BunkPrice.ps ps) {
        this.ps = ps;
    }

    protected MyCredentialList(Parcel in) {
        super(in);
        // Reads ps after the base fields, matching the write order; the class loader resolves the
        // class name that writeParcelable stored, and a written null comes back as null.
        ps = in.readParcelable(BunkPrice.ps.class.getClassLoader());
    }

    public static final Creator<MyCredentialList> CREATOR = new Creator<MyCredentialList>() {
        @Override
        public MyCredentialList createFromParcel(Parcel in) {
            return new MyCredentialList(in);
        }

        @Override
        public MyCredentialList[] newArray(int size) {
            return new MyCredentialList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        super.writeToParcel(dest, i);
        dest.writeParcelable(ps, i);
    }
}
