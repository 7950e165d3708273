/*
 * Wraps a single PayPattern in a BaseData result, so the response can be parsed and parcelled as
 * one object.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class PayPatternResult extends BaseData {

    private PayPattern payPattern;

    public PayPatternResult()
    {
        super();
    }

    public PayPattern getPayPattern() {
        return payPattern;
    }

    public void setPayPattern(PayPattern payPattern) {
        this.payPattern = payPattern;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseData part goes first. The Parcel constructor calls super(in) before reading
        // payPattern, so both sides stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.payPattern, 0);
    }

    protected PayPatternResult(Parcel in) {
        super(in);
        this.payPattern = in.readParcelable(PayPattern.class.getClassLoader());
    }

    public static final Parcelable.Creator<PayPatternResult> CREATOR = new Parcelable.Creator<PayPatternResult>() {
        @Override
        public PayPatternResult createFromParcel(Parcel source) {
            return new PayPatternResult(source);
        }

        @Override
        public PayPatternResult[] newArray(int size) {
            return new PayPatternResult[size];
        }
    };
}
