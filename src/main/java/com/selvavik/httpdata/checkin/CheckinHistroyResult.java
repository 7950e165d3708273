/*
 * Wraps a CheckinHistory in a BaseData response and parcels it after the base class's own data.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class CheckinHistroyResult extends BaseData {
    private CheckinHistory checkinHistory;

    public CheckinHistroyResult() {
    }

    public CheckinHistory getCheckinHistory() {
        return checkinHistory;
    }

    public void setCheckinHistory(CheckinHistory checkinHistory) {
        this.checkinHistory = checkinHistory;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The history is nested with writeParcelable, and the constructor calls super(in) before
        // readParcelable so that both sides walk the same layout.
        dest.writeParcelable(this.checkinHistory, 0);
    }

    protected CheckinHistroyResult(Parcel in) {
        super(in);
        // CheckinHistory's class loader resolves the class name stored with the nested object; a
        // null history is written and read back as null.
        this.checkinHistory = in.readParcelable(CheckinHistory.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CheckinHistroyResult> CREATOR = new Parcelable.Creator<CheckinHistroyResult>() {
        @Override
        public CheckinHistroyResult createFromParcel(Parcel source) {
            return new CheckinHistroyResult(source);
        }

        @Override
        public CheckinHistroyResult[] newArray(int size) {
            return new CheckinHistroyResult[size];
        }
    };
}
