/*
 * Holds a title, a number, and a manager name and phone as four strings, parcelled directly
 * without BaseData. writeToParcel and the Parcel constructor both use the order title, no,
 * managername, managerphone.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class BigCustomer implements Parcelable {
    /**
     * All four fields default to empty strings, so the getters are non-null for a new object. The
     * setters accept null, and a null written to a parcel is read back as null.
     */
    private String title = "";
    private String no = "";
    private String managername = "";
    private String managerphone = "";

    public String getManagername() {
        return managername;
    }

    public String getManagerphone() {
        return managerphone;
    }

    public String getNo() {
        return no;
    }

    public String getTitle() {
        return title;
    }

    public void setManagername(String mymanagername) {
        this.managername = mymanagername;
    }

    public void setManagerphone(String mymanagerphone) {
        this.managerphone = mymanagerphone;
    }

    public void setNo(String myno) {
        this.no = myno;
    }

    public void setTitle(String mytitle) {
        this.title = mytitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.no);
        dest.writeString(this.managername);
        dest.writeString(this.managerphone);
    }

    public BigCustomer() {
    }

    /**
     * Reads must follow the write order exactly. Parcel strings carry no field names, so a
     * mismatch quietly assigns values to the wrong fields.
     */
    protected BigCustomer(Parcel in) {
        this.title = in.readString();
        this.no = in.readString();
        this.managername = in.readString();
        this.managerphone = in.readString();
    }

    public static final Parcelable.Creator<BigCustomer> CREATOR = new Parcelable.Creator<BigCustomer>() {
        @Override
        public BigCustomer createFromParcel(Parcel source) {
            return new BigCustomer(source);
        }

        @Override
        public BigCustomer[] newArray(int size) {
            return new BigCustomer[size];
        }
    };
}
