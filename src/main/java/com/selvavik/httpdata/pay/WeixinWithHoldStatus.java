/*
 * Status response that adds a status string and a PayConfirmWaitInfo to FlightManagerBaseData and
 * exposes both through PayStatusInfo. The interface's getCode and getDesc are not declared here,
 * so this non-abstract class inherits them from its base class. Parceling writes the base state
 * first, then status, then the wait info. The Parcel constructor reads them back in that order
 * after super(in).
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.selvavik.httpdata.PayConfirmWaitInfo;

public class WeixinWithHoldStatus extends FlightManagerBaseData implements PayStatusInfo {
    /**
     * Empty by default. The Parcel constructor replaces it, so a status written as null comes back
     * null.
     */
    private String status = "";
    private PayConfirmWaitInfo mWaitInfo;

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public PayConfirmWaitInfo getWaitInfo() {
        return mWaitInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWaitInfo(PayConfirmWaitInfo mWaitInfo) {
        this.mWaitInfo = mWaitInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.status);
        dest.writeParcelable(this.mWaitInfo, flags);
    }

    public WeixinWithHoldStatus() {
    }

    protected WeixinWithHoldStatus(Parcel in) {
        super(in);
        this.status = in.readString();
        // PayConfirmWaitInfo's class loader unmarshals the nested wait info; null round-trips as
        // null.
        this.mWaitInfo = in.readParcelable(PayConfirmWaitInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<WeixinWithHoldStatus> CREATOR = new Parcelable.Creator<WeixinWithHoldStatus>() {
        @Override
        public WeixinWithHoldStatus createFromParcel(Parcel source) {
            return new WeixinWithHoldStatus(source);
        }

        @Override
        public WeixinWithHoldStatus[] newArray(int size) {
            return new WeixinWithHoldStatus[size];
        }
    };
}
