/*
 * Wraps one list of StuHint items behind a getter and a setter, and parcels it as a typed list
 * that is rebuilt through StuHint.CREATOR.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HintTipData implements Parcelable {
    /**
     * Starts null, unlike the list in FsData. A null list parcels back as null, and an empty one
     * comes back as an empty ArrayList.
     */
    private List<StuHint> hint;

    public List<StuHint> getHint() {
        return hint;
    }

    public void setHint(List<StuHint> hint) {
        this.hint = hint;
    }

    public HintTipData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.hint);
    }

    protected HintTipData(Parcel in) {
        this.hint = in.createTypedArrayList(StuHint.CREATOR);
    }

    public static final Parcelable.Creator<HintTipData> CREATOR = new Parcelable.Creator<HintTipData>() {
        @Override
        public HintTipData createFromParcel(Parcel source) {
            return new HintTipData(source);
        }

        @Override
        public HintTipData[] newArray(int size) {
            return new HintTipData[size];
        }
    };
}
