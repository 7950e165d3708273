/*
 * Adds one string, type, to BaseData and parcels it after the base class state; the Parcel
 * constructor reads through super(in) first, so both sides stay aligned.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class TicketSubscribeConfirm extends BaseData {
    /**
     * Starts as an empty string, but setType accepts null and null survives parcelling.
     */
    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
    }

    public TicketSubscribeConfirm() {
    }

    protected TicketSubscribeConfirm(Parcel in) {
        super(in);
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared here so reading returns TicketSubscribeConfirm, not the parent type.
     */
    public static final Parcelable.Creator<TicketSubscribeConfirm> CREATOR = new Parcelable.Creator<TicketSubscribeConfirm>() {
        @Override
        public TicketSubscribeConfirm createFromParcel(Parcel source) {
            return new TicketSubscribeConfirm(source);
        }

        @Override
        public TicketSubscribeConfirm[] newArray(int size) {
            return new TicketSubscribeConfirm[size];
        }
    };
}
