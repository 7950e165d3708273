/*
 * Carries two strings, actionUrl and displayDesc, on top of FlightManagerBaseData's fields, and
 * moves them across Android Parcels. writeToParcel writes the superclass part first and then the
 * two strings. The protected Parcel constructor calls super(in) and reads them back in the same
 * order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;

public class ScanQRCodeResult extends FlightManagerBaseData implements Parcelable {
    /**
     * There are no defaults, so both strings are null until they are set or read from a parcel.
     */
    private String actionUrl;
    private String displayDesc;

    public String getActionUrl() {
        return actionUrl;
    }

    public String getDisplayDesc() {
        return displayDesc;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setDisplayDesc(String displayDesc) {
        this.displayDesc = displayDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.actionUrl);
        dest.writeString(this.displayDesc);
    }

    public ScanQRCodeResult() {
    }

    protected ScanQRCodeResult(Parcel in) {
        super(in);
        this.actionUrl = in.readString();
        this.displayDesc = in.readString();
    }

    public static final Parcelable.Creator<ScanQRCodeResult> CREATOR = new Parcelable.Creator<ScanQRCodeResult>() {
        @Override
        public ScanQRCodeResult createFromParcel(Parcel source) {
            return new ScanQRCodeResult(source);
        }

        @Override
        public ScanQRCodeResult[] newArray(int size) {
            return new ScanQRCodeResult[size];
        }
    };
}
