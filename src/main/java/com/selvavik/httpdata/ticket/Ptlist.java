/*
 * Wraps an ArrayList of Pt so the whole list can be passed through a Parcel as one object.
 * writeTypedList writes the elements, and createTypedArrayList with Pt.CREATOR rebuilds them.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Ptlist implements Parcelable {


    /**
     * Empty on construction. setPt may replace it with null, and a null list is read back as null
     * rather than as an empty list.
     */
    private ArrayList<Pt> pt = new ArrayList<>();



    public ArrayList<Pt> getPt() {
        return pt;
    }

    public void setPt(ArrayList<Pt> pt) {
        this.pt = pt;
    }


    public Ptlist() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.pt);
    }

    protected Ptlist(Parcel in) {
        this.pt = in.createTypedArrayList(Pt.CREATOR);
    }

    public static final Parcelable.Creator<Ptlist> CREATOR = new Parcelable.Creator<Ptlist>() {
        @Override
        public Ptlist createFromParcel(Parcel source) {
            return new Ptlist(source);
        }

        @Override
        public Ptlist[] newArray(int size) {
            return new Ptlist[size];
        }
    };
}
