/*
 * Pairs a ctyCode with a ctyName and carries both through a Parcel as two strings, code first.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class HpgCty implements Parcelable {
    private String ctyCode;
    private String ctyName;

    public String getCtyCode() {
        return ctyCode;
    }

    public String getCtyName() {
        return ctyName;
    }

    public void setCtyCode(String ctyCode) {
        this.ctyCode = ctyCode;
    }

    public void setCtyName(String ctyName) {
        this.ctyName = ctyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads code then name in the same order; any new field must be added at
        // matching positions on both sides.
        dest.writeString(this.ctyCode);
        dest.writeString(this.ctyName);
    }

    public HpgCty() {
    }

    protected HpgCty(Parcel in) {
        this.ctyCode = in.readString();
        this.ctyName = in.readString();
    }

    /**
     * Parcel users find this public static CREATOR by reflection to rebuild HpgCty objects and
     * arrays.
     */
    public static final Parcelable.Creator<HpgCty> CREATOR = new Parcelable.Creator<HpgCty>() {
        @Override
        public HpgCty createFromParcel(Parcel source) {
            return new HpgCty(source);
        }

        @Override
        public HpgCty[] newArray(int size) {
            return new HpgCty[size];
        }
    };
}
