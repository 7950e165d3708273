/*
 * Base for share platforms, holding the display fields they share: sort order, title, icon
 * resource and icon URL, with getters, setters and Parcel support. Subclasses in this package
 * extend writeToParcel and readFromParcel by calling super first and then handling their own
 * fields, so the base fields lead the parcel.
 */
package com.peltemex.module.share.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;

public abstract class AbsPlatform implements SharePlatform, Parcelable {
    private int sortOrder;
    private String shareTitle = "";
    @DrawableRes
    private int shareIconRes;
    private String shareIconUrl = "";

    protected AbsPlatform() {
    }

    @Override
    public int getShareIconRes() {
        return shareIconRes;
    }

    @Override
    public String getShareIconUrl() {
        return shareIconUrl;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Reads sortOrder, shareTitle, shareIconRes and shareIconUrl in exactly the order
     * writeToParcel writes them; changing either side alone misaligns every later field.
     */
    @CallSuper
    public void readFromParcel(Parcel in) {
        sortOrder = in.readInt();
        shareTitle = in.readString();
        shareIconRes = in.readInt();
        shareIconUrl = in.readString();
    }

    public void setShareIconRes(@DrawableRes int shareIconRes) {
        this.shareIconRes = shareIconRes;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    @CallSuper
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sortOrder);
        dest.writeString(shareTitle);
        dest.writeInt(shareIconRes);
        dest.writeString(shareIconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The default type is the empty string; concrete platforms override it with their own key,
     * such as "copy".
     */
    @Override
    public String getType() {
        return "";
    }
}
