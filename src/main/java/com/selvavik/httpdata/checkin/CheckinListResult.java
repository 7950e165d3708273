/*
 * A response wrapper that pairs BaseData with a single CheckinList, which is parcelled as a nested
 * object after the base class data.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class CheckinListResult extends BaseData {

    private CheckinList mCheckinList;

    public CheckinListResult() {
    }

    public CheckinList getCheckinList() {
        return mCheckinList;
    }

    public void setCheckinList(CheckinList checkinList) {
        this.mCheckinList = checkinList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This must stay after super.writeToParcel, because the Parcel constructor calls super(in)
        // first and only then reads the list.
        dest.writeParcelable(this.mCheckinList, 0);
    }

    protected CheckinListResult(Parcel in) {
        super(in);
        this.mCheckinList = in.readParcelable(CheckinList.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR hands a Parcel to the protected constructor, which is how Android rebuilds this
     * response.
     */
    public static final Parcelable.Creator<CheckinListResult> CREATOR = new Parcelable.Creator<CheckinListResult>() {
        @Override
        public CheckinListResult createFromParcel(Parcel source) {
            return new CheckinListResult(source);
        }

        @Override
        public CheckinListResult[] newArray(int size) {
            return new CheckinListResult[size];
        }
    };


}
