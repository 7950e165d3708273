/*
 * Pairs a nested vip part and a coupon part and parcels them in that order, each written with
 * writeParcelable as a class name plus its contents. The Parcel constructor reads them back in the
 * same order, using each type's class loader to resolve the class.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class VipAndCouponInfo implements Parcelable {

    private MainVipCmp mainVipCmp;
    private MainCouponCmp mainCouponCmp;

    public VipAndCouponInfo() {
    }

    public MainCouponCmp getMainCouponCmp() {
        return mainCouponCmp;
    }

    public MainVipCmp getMainVipCmp() {
        return mainVipCmp;
    }

    public void setMainCouponCmp(MainCouponCmp mainCouponCmp) {
        this.mainCouponCmp = mainCouponCmp;
    }

    public void setMainVipCmp(MainVipCmp mainVipCmp) {
        this.mainVipCmp = mainVipCmp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mainVipCmp, flags);
        dest.writeParcelable(this.mainCouponCmp, flags);
    }

    protected VipAndCouponInfo(Parcel in) {
        // Either read yields null when null was written, and the order must match writeToParcel:
        // vip first, then coupon.
        this.mainVipCmp = in.readParcelable(MainVipCmp.class.getClassLoader());
        this.mainCouponCmp = in.readParcelable(MainCouponCmp.class.getClassLoader());
    }

    public static final Creator<VipAndCouponInfo> CREATOR = new Creator<VipAndCouponInfo>() {
        @Override
        public VipAndCouponInfo createFromParcel(Parcel source) {
            return new VipAndCouponInfo(source);
        }

        @Override
        public VipAndCouponInfo[] newArray(int size) {
            return new VipAndCouponInfo[size];
        }
    };
}
