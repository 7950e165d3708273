/*
 * Holds two strings, pstype and txt, with getters and setters, and passes them through a Parcel in
 * that order. Both start as empty strings, but a null set before parcelling is read back as null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class Pt implements Parcelable {

    private String pstype = "";
    private String txt = "";


    public Pt() {
    }


    public String getPstype() {
        return pstype;
    }

    public String getTxt() {
        return txt;
    }

    public void setPstype(String pstype) {
        this.pstype = pstype;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pstype);
        dest.writeString(this.txt);
    }

    /**
     * Reads pstype and then txt, the same order writeToParcel uses, so swapping either side would
     * exchange the two values.
     */
    protected Pt(Parcel in) {
        this.pstype = in.readString();
        this.txt = in.readString();
    }

    public static final Parcelable.Creator<Pt> CREATOR = new Parcelable.Creator<Pt>() {
        @Override
        public Pt createFromParcel(Parcel source) {
            return new Pt(source);
        }

        @Override
        public Pt[] newArray(int size) {
            return new Pt[size];
        }
    };
}
