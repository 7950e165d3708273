/*
 * Pairs a reason id with its text, read by Gson from the keys "id" and "reason" and copied through
 * a Parcel as two strings in that order.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReasonTag implements Parcelable {
    /**
     * Both fields start as "" and Gson calls the no-arg constructor first, so a JSON object
     * missing a key leaves an empty string rather than null.
     */
    @SerializedName("id")
    private String id = "";
    @SerializedName("reason")
    private String reason = "";

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.reason);
    }

    public ReasonTag() {
    }

    /**
     * Reads id then reason, matching writeToParcel; swapping either side would swap the two
     * values.
     */
    protected ReasonTag(Parcel in) {
        this.id = in.readString();
        this.reason = in.readString();
    }

    public static final Parcelable.Creator<ReasonTag> CREATOR = new Parcelable.Creator<ReasonTag>() {
        @Override
        public ReasonTag createFromParcel(Parcel source) {
            return new ReasonTag(source);
        }

        @Override
        public ReasonTag[] newArray(int size) {
            return new ReasonTag[size];
        }
    };
}
