/*
 * Represents one trip message as Gson parses it, plus local state for its database row id and its
 * read and new markers, and carries all of it through a Parcel. msgid, tripid and triptype map
 * onto id, subscribeId and tripType, while time, isRead and isNew are matched by their own field
 * names.
 */
package com.selvavik.httpdata.dynamicmessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DynamicTripMessage implements Parcelable {
    public long dbId;  //db

    @SerializedName("msgid") public String id;
    @SerializedName("tripid") public String subscribeId;
    @SerializedName("triptype") public String tripType;
    public String time;
    public boolean isRead;
    public boolean isNew;

    public DynamicTripMessage() {

    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.dbId);
        dest.writeString(this.id);
        dest.writeString(this.subscribeId);
        dest.writeString(this.tripType);
        dest.writeString(this.time);
        // Booleans go out as one byte each, 1 or 0; the Parcel constructor maps any nonzero byte
        // back to true.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
    }

    protected DynamicTripMessage(Parcel in) {
        // Reads follow writeToParcel exactly: the long first, then four strings, then the two flag
        // bytes.
        this.dbId = in.readLong();
        this.id = in.readString();
        this.subscribeId = in.readString();
        this.tripType = in.readString();
        this.time = in.readString();
        this.isRead = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
    }

    public static final Creator<DynamicTripMessage> CREATOR = new Creator<DynamicTripMessage>() {
        @Override public DynamicTripMessage createFromParcel(Parcel source) {
            return new DynamicTripMessage(source);
        }

        @Override public DynamicTripMessage[] newArray(int size) {
            return new DynamicTripMessage[size];
        }
    };
}
