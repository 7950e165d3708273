/*
 * Carries five strings with getters and setters and makes them Parcelable on top of BaseData.
 * writeToParcel lets BaseData write its part first and then appends the five strings. The Parcel
 * constructor mirrors this by calling super(in) before reading the strings in the same order, and
 * CREATOR uses that constructor.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class AddPassengerTelBean extends BaseData {

    /**
     * These fields have no initial value, so the getters return null until a setter or the parcel
     * fills them.
     */
    private String passengerContent;
    private String passengerDesc;
    private String savebtn;
    private String bookbtn;
    private String btndesc;

    public String getBookbtn() {
        return bookbtn;
    }

    public String getBtndesc() {
        return btndesc;
    }

    public String getPassengerContent() {
        return passengerContent;
    }

    public String getPassengerDesc() {
        return passengerDesc;
    }

    public String getSavebtn() {
        return savebtn;
    }

    public void setBookbtn(String bookbtn) {
        this.bookbtn = bookbtn;
    }

    public void setBtndesc(String btndesc) {
        this.btndesc = btndesc;
    }

    public void setPassengerContent(String passengerContent) {
        this.passengerContent = passengerContent;
    }

    public void setPassengerDesc(String passengerDesc) {
        this.passengerDesc = passengerDesc;
    }

    public void setSavebtn(String savebtn) {
        this.savebtn = savebtn;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first because the Parcel constructor reads its part first through
        // super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.passengerContent);
        dest.writeString(this.passengerDesc);
        dest.writeString(this.savebtn);
        dest.writeString(this.bookbtn);
        dest.writeString(this.btndesc);
    }

    public AddPassengerTelBean() {
    }

    protected AddPassengerTelBean(Parcel in) {
        super(in);
        // The read order must match writeToParcel exactly: passengerContent, passengerDesc,
        // savebtn, bookbtn, btndesc. Since every field is a string, swapping two reads would swap
        // the values without any error.
        this.passengerContent = in.readString();
        this.passengerDesc = in.readString();
        this.savebtn = in.readString();
        this.bookbtn = in.readString();
        this.btndesc = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AddPassengerTelBean> CREATOR = new Parcelable.Creator<AddPassengerTelBean>() {
        @Override
        public AddPassengerTelBean createFromParcel(Parcel source) {
            return new AddPassengerTelBean(source);
        }

        @Override
        public AddPassengerTelBean[] newArray(int size) {
            return new AddPassengerTelBean[size];
        }
    };
}
