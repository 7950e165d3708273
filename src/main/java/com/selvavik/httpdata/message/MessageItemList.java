/*
 * Wraps a list of MessageItem objects so the whole list can pass through a Parcel as one value. It
 * is written as a typed list and rebuilt through MessageItem.CREATOR.
 */
package com.selvavik.httpdata.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MessageItemList implements Parcelable {
    /**
     * Starts as an empty list, but the setter and the Parcel constructor can replace it with null,
     * and the getter returns the field unchanged.
     */
    private List<MessageItem> messageList = new ArrayList<>();

    public MessageItemList() {
    }

    public List<MessageItem> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageItem> messageList) {
        this.messageList = messageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.messageList);
    }

    protected MessageItemList(Parcel in) {
        this.messageList = in.createTypedArrayList(MessageItem.CREATOR);
    }

    public static final Creator<MessageItemList> CREATOR = new Creator<MessageItemList>() {
        @Override
        public MessageItemList createFromParcel(Parcel source) {
            return new MessageItemList(source);
        }

        @Override
        public MessageItemList[] newArray(int size) {
            return new MessageItemList[size];
        }
    };
}
