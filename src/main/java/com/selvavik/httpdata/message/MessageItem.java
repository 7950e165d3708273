/*
 * Holds one pushed message as string fields: its ids, action type, source, session, channel code,
 * content, creation time and status. It parcels every field in declaration order. Unlike the other
 * message types here, its getters return fields as stored with no empty-string substitution.
 * Instead, the fields start as empty strings and status starts as "0".
 */
package com.selvavik.httpdata.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送的消息
 */
public class MessageItem implements Parcelable {
    private String msgid = ""; // 消息id
    private String delMsgid = ""; // 需要删除的消息id
    private String actionType = ""; // 消息动作类型，见 ACTION_* 常量
    private String fromSrc = ""; // 来源
    private String sessionid = "";
    private String channelCode = ""; // 频道标识
    private String content = ""; // 消息内容
    private String createtime = ""; // 消息创建时间

    /**
     * Defaults to "0" rather than empty; only instances built with the no-argument constructor
     * keep these defaults, because the Parcel constructor overwrites every field.
     */
    private String status = "0";
    /**
     * =======action类型=======
     */
    //更新消息
    public static final String ACTION_UPDATE = "msg_repub";
    //删除消息
    public static final String ACTION_HIDE = "msg_del";
    //批量更新
    public static final String ACTION_UPDATE_BATCH = "msg_batchrepub";
    //批量删除
    public static final String ACTION_HIDE_BATCH = "msg_batchdel";

    public MessageItem() {

    }

    /**
     * Setters store any value, including null, which replaces the empty-string default; getters
     * then return null, and writeString writes a null marker that the Parcel constructor reads
     * back as null.
     */
    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getFromSrc() {
        return fromSrc;
    }

    public void setFromSrc(String fromSrc) {
        this.fromSrc = fromSrc;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDelMsgid() {
        return delMsgid;
    }

    public void setDelMsgid(String delMsgid) {
        this.delMsgid = delMsgid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine strings in declaration order; the Parcel constructor reads them in the same order,
        // so a field added here must be added at the same position there.
        dest.writeString(this.msgid);
        dest.writeString(this.delMsgid);
        dest.writeString(this.actionType);
        dest.writeString(this.fromSrc);
        dest.writeString(this.sessionid);
        dest.writeString(this.channelCode);
        dest.writeString(this.content);
        dest.writeString(this.createtime);
        dest.writeString(this.status);
    }

    /**
     * Every field is overwritten from the Parcel, so the declared defaults do not apply to rebuilt
     * instances, and a null that was written stays null.
     */
    protected MessageItem(Parcel in) {
        this.msgid = in.readString();
        this.delMsgid = in.readString();
        this.actionType = in.readString();
        this.fromSrc = in.readString();
        this.sessionid = in.readString();
        this.channelCode = in.readString();
        this.content = in.readString();
        this.createtime = in.readString();
        this.status = in.readString();
    }

    public static final Creator<MessageItem> CREATOR = new Creator<MessageItem>() {
        @Override
        public MessageItem createFromParcel(Parcel source) {
            return new MessageItem(source);
        }

        @Override
        public MessageItem[] newArray(int size) {
            return new MessageItem[size];
        }
    };
}
