/*
 * Wraps one Data object that holds a list of DynamicTripMessage entries and a sinceid string, and
 * lets the whole tree travel through a Parcel. Each level writes its own child: the outer object
 * writes Data, and Data writes its typed list and then sinceid, with the read side mirroring that
 * order.
 */
package com.selvavik.httpdata.dynamicmessage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DynamicTripMessageList implements Parcelable{
    public Data data;

    public DynamicTripMessageList() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // data may be null; writeParcelable records that, and the Parcel constructor's
        // readParcelable gives null back.
        dest.writeParcelable(this.data, flags);
    }

    protected DynamicTripMessageList(Parcel in) {
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Creator<DynamicTripMessageList> CREATOR = new Creator<DynamicTripMessageList>() {
        @Override public DynamicTripMessageList createFromParcel(Parcel source) {
            return new DynamicTripMessageList(source);
        }

        @Override public DynamicTripMessageList[] newArray(int size) {
            return new DynamicTripMessageList[size];
        }
    };

    /**
     * Payload of the list response: the messages and the sinceid string that comes with them.
     */
    public static class Data implements Parcelable {

        public List<DynamicTripMessage> list;
        public String sinceid;

        public Data() {

        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the size and then each message through its own writeToParcel;
            // a null list is written as size -1 and comes back as null.
            dest.writeTypedList(this.list);
            dest.writeString(this.sinceid);
        }

        protected Data(Parcel in) {
            // The element CREATOR must be this class's, so each message is rebuilt by the
            // DynamicTripMessage Parcel constructor in the same field order it was written.
            this.list = in.createTypedArrayList(DynamicTripMessage.CREATOR);
            this.sinceid = in.readString();
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
