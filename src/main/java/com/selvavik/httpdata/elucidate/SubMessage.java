/*
 * Holds three strings and flattens them into an Android Parcel in declaration order, rebuilding
 * them through CREATOR in the same order. The getters and setters store and return the values as
 * they are, with no checks.
 */
package com.selvavik.httpdata.elucidate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通知子消息类
 */

public class SubMessage implements Parcelable{
    private String subMsgTitle = "";//消息标题
    private String subMsgImgUrl = "";//消息图片地址
    private String subMsgActionUrl = "";//附带消息地址

    /**
     * Keeps all three fields at their empty-string defaults.
     */
    public SubMessage() {

    }

    public String getSubMsgActionUrl() {
        return subMsgActionUrl;
    }

    public String getSubMsgImgUrl() {
        return subMsgImgUrl;
    }

    public String getSubMsgTitle() {
        return subMsgTitle;
    }

    public void setSubMsgActionUrl(String subMsgActionUrl) {
        this.subMsgActionUrl = subMsgActionUrl;
    }

    public void setSubMsgImgUrl(String subMsgImgUrl) {
        this.subMsgImgUrl = subMsgImgUrl;
    }

    public void setSubMsgTitle(String subMsgTitle) {
        this.subMsgTitle = subMsgTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(subMsgTitle);
        parcel.writeString(subMsgImgUrl);
        parcel.writeString(subMsgActionUrl);
    }

    /**
     * Values written as null come back as null, replacing the empty-string defaults.
     */
    protected SubMessage(Parcel source) {
        this.subMsgTitle = source.readString();
        this.subMsgImgUrl = source.readString();
        this.subMsgActionUrl = source.readString();
    }

    public static final Creator<SubMessage> CREATOR = new Creator<SubMessage>() {
        @Override
        public SubMessage createFromParcel(Parcel source) {
            return new SubMessage(source);
        }

        @Override
        public SubMessage[] newArray(int size) {
            return new SubMessage[size];
        }
    };
}
