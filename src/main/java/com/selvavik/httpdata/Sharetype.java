/*
 * Holds share content for several channels, mapped from JSON by Gson. Four ShareContent entries
 * come from the keys weixin, friendcircle, qq and qqzone, and two plain strings from sharetext and
 * sms. All six are parcelled in declaration order, with the four nested objects first and the two
 * strings after them.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Sharetype implements Parcelable {

    /**
     * Each channel stays null when its key is missing from the JSON. writeParcelable and
     * readParcelable carry that null through the Parcel.
     */
    @SerializedName("weixin")
    private ShareContent weixin;
    @SerializedName("friendcircle")
    private ShareContent friendcircle;
    @SerializedName("qq")
    private ShareContent qq;
    @SerializedName("qqzone")
    private ShareContent qqzone;
    @SerializedName("sharetext")
    private String sharetext;
    @SerializedName("sms")
    private String sms;

    public ShareContent getFriendcircle() {
        return friendcircle;
    }

    public ShareContent getQq() {
        return qq;
    }

    public ShareContent getQqzone() {
        return qqzone;
    }

    public String getSharetext() {
        return sharetext;
    }

    public String getSms() {
        return sms;
    }

    public ShareContent getWeixin() {
        return weixin;
    }

    public void setFriendcircle(ShareContent friendcircle) {
        this.friendcircle = friendcircle;
    }

    public void setQq(ShareContent qq) {
        this.qq = qq;
    }

    public void setQqzone(ShareContent qqzone) {
        this.qqzone = qqzone;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setWeixin(ShareContent weixin) {
        this.weixin = weixin;
    }


    public Sharetype() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike the other nested writes in these beans, the incoming flags are passed on to each
        // ShareContent.
        dest.writeParcelable(this.weixin, flags);
        dest.writeParcelable(this.friendcircle, flags);
        dest.writeParcelable(this.qq, flags);
        dest.writeParcelable(this.qqzone, flags);
        dest.writeString(this.sharetext);
        dest.writeString(this.sms);
    }

    protected Sharetype(Parcel in) {
        // The four reads must follow the write order weixin, friendcircle, qq, qqzone, and
        // ShareContent's loader resolves each stored class name.
        this.weixin = in.readParcelable(ShareContent.class.getClassLoader());
        this.friendcircle = in.readParcelable(ShareContent.class.getClassLoader());
        this.qq = in.readParcelable(ShareContent.class.getClassLoader());
        this.qqzone = in.readParcelable(ShareContent.class.getClassLoader());
        this.sharetext = in.readString();
        this.sms = in.readString();
    }

    public static final Creator<Sharetype> CREATOR = new Creator<Sharetype>() {
        @Override
        public Sharetype createFromParcel(Parcel source) {
            return new Sharetype(source);
        }

        @Override
        public Sharetype[] newArray(int size) {
            return new Sharetype[size];
        }
    };
}
