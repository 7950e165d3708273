/*
 * Wraps the JSON "data" object, which holds the list of message channels, and lets both levels
 * travel through a Parcel. The outer class parcels its inner MessageChannelList with
 * writeParcelable. The inner class parcels its channels as a typed list that is rebuilt through
 * MessageChannels.CREATOR. Getters at both levels substitute a fresh empty object or list for
 * missing data without storing it.
 */
package com.selvavik.httpdata.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MessageChannelListObj implements Parcelable {
    @SerializedName("data")
    private MessageChannelList myList;

    public MessageChannelList getMyList() {
        // Builds a new empty MessageChannelList on every call and returns it only when the field
        // is null; the field itself stays null, so each such call returns a different instance.
        MessageChannelList myList = new MessageChannelList();
        return this.myList != null ? this.myList : myList;
    }

    public void setMyList(MessageChannelList myList) {
        this.myList = myList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.myList, flags);
    }

    public MessageChannelListObj() {
    }

    protected MessageChannelListObj(Parcel in) {
        this.myList = in.readParcelable(MessageChannelList.class.getClassLoader());
    }

    public static final Creator<MessageChannelListObj> CREATOR = new Creator<MessageChannelListObj>() {
        @Override
        public MessageChannelListObj createFromParcel(Parcel source) {
            return new MessageChannelListObj(source);
        }

        @Override
        public MessageChannelListObj[] newArray(int size) {
            return new MessageChannelListObj[size];
        }
    };

    public static class MessageChannelList implements Parcelable {
        @SerializedName("channels")
        private List<MessageChannels> channels;

        public MessageChannelList() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<MessageChannels> getChannels() {
            List<MessageChannels> list = new ArrayList<>();
            // An empty but non-null channels list is treated like null, and a new empty ArrayList
            // is returned instead of the stored one.
            if (channels != null && channels.size() > 0) {
                return channels;
            }
            return list;
        }

        public void setChannels(List<MessageChannels> channels) {
            this.channels = channels;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.channels);
        }

        protected MessageChannelList(Parcel in) {
            // A null list written by writeToParcel comes back null here, which getChannels still
            // turns into an empty list.
            this.channels = in.createTypedArrayList(MessageChannels.CREATOR);
        }

        public static final Creator<MessageChannelList> CREATOR = new Creator<MessageChannelList>() {
            @Override
            public MessageChannelList createFromParcel(Parcel source) {
                return new MessageChannelList(source);
            }

            @Override
            public MessageChannelList[] newArray(int size) {
                return new MessageChannelList[size];
            }
        };
    }
}
