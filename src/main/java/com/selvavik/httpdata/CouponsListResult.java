/*
 * Wraps a Group of CouponDetail entries together with the inherited header data and parcels them.
 * The superclass data goes first, then the Group as a single Parcelable.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.HttpHeaderCommonData;
import com.peltemex.module.entity.Group;

public class CouponsListResult extends HttpHeaderCommonData {

    private Group<CouponDetail> groupCoupons;

    public Group<CouponDetail> getGroupCoupons() {
        return groupCoupons;
    }

    public void setGroupCoupons(Group<CouponDetail> groupCoupons) {
        this.groupCoupons = groupCoupons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.groupCoupons, 0);
    }

    public static final Creator<CouponsListResult> CREATOR = new Creator<CouponsListResult>() {
        @Override
        public CouponsListResult createFromParcel(Parcel parcel) {
            return new CouponsListResult(parcel);
        }

        @Override
        public CouponsListResult[] newArray(int index) {
            return new CouponsListResult[index];
        }
    };

    public CouponsListResult() {
    }

    protected CouponsListResult(Parcel parcel) {
        super(parcel);
        // readParcelable reads the class name that writeParcelable stored and resolves it with
        // Group's class loader. A null group written on the other side reads back as null.
        this.groupCoupons = parcel.readParcelable(Group.class.getClassLoader());
    }
}
