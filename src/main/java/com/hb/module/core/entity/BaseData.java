/*
 * Parcelable subclass of HttpHeaderCommonData that adds no fields, so its parcel form is exactly
 * the parent's, written and read through super.
 */
package com.hb.module.core.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * HttpHeaderCommonData 的子类
 */
@SuppressLint("ParcelCreator")
public class BaseData extends HttpHeaderCommonData {

    public BaseData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected BaseData(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
