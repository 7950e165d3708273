/*
 * Carries one BunkPrice.ps value on top of BaseData's own parcelled state: writeToParcel lets
 * BaseData write first and then appends psg, and the Parcel constructor calls super(in) before
 * reading psg, so both layers read in the order they were written.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

public class Psg extends BaseData {

    private BunkPrice.ps psg = null;

    public Psg() {

    }

    public BunkPrice.ps getPsg() {
        return psg;
    }

    public void setPsg(BunkPrice.ps psg) {
        this.psg = psg;
    }


    public static final Creator<Psg> CREATOR = new Creator<Psg>() {
        @Override
        public Psg createFromParcel(Parcel in) {
            return new Psg(in);
        }

        @Override
        public Psg[] newArray(int size) {
            return new Psg[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.psg, flags);
    }

    protected Psg(Parcel in) {
        super(in);
        // A null psg was written as a null marker and comes back as null here.
        this.psg = in.readParcelable(BunkPrice.ps.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
