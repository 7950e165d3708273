/*
 * Holds the icon, description and link of a share entry in private fields, exposes them through
 * getters that never return null, and round-trips the three strings through a Parcel.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ShareAction implements Parcelable {
    private String icon = "";
    private String desc = "";
    private String url = "";

    public ShareAction(){
    }

    public String getIcon() {
        return TextUtils.isEmpty(icon) ? "" : icon;
    }

    /**
     * Returns desc under the name title; null and empty both map to "", so callers can use the
     * result directly.
     */
    public String getTitle() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.desc);
        dest.writeString(this.url);
    }

    /**
     * Reads in the same field sequence as writeToParcel: icon, desc, url.
     */
    protected ShareAction(Parcel in) {
        this.icon = in.readString();
        this.desc = in.readString();
        this.url = in.readString();
    }

    public static final Creator<ShareAction> CREATOR = new Creator<ShareAction>() {
        @Override
        public ShareAction createFromParcel(Parcel source) {
            return new ShareAction(source);
        }

        @Override
        public ShareAction[] newArray(int size) {
            return new ShareAction[size];
        }
    };
}
