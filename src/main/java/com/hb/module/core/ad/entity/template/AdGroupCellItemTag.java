/*
 * Holds one tag for an ad item, an icon address and a text, mapped by Gson from the JSON keys
 * "tagIcon" and "tagText". The getters turn the literal string "null" into "" and keep that
 * change, and the two fields are parcelled in icon-then-text order.
 */
package com.hb.module.core.ad.entity.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 广告页面 tag item
 */
public class AdGroupCellItemTag implements Parcelable {
    public static final Creator<AdGroupCellItemTag> CREATOR = new Creator<AdGroupCellItemTag>() {
        @Override
        public AdGroupCellItemTag createFromParcel(Parcel parcel) {
            return new AdGroupCellItemTag(parcel);
        }

        @Override
        public AdGroupCellItemTag[] newArray(int i) {
            return new AdGroupCellItemTag[i];
        }
    };
    // 标签icon URL
    @SerializedName("tagIcon")
    private String icon = "";
    // 标签文字
    @SerializedName("tagText")
    private String text = "";

    public AdGroupCellItemTag() {

    }

    /**
     * Only the four-character string "null" is cleared, and the field is overwritten so later
     * reads and parcels see "". A real Java null is returned as null.
     */
    public String getIcon() {
        if (icon != null && icon.equals("null")) {
            icon = "";
        }
        return icon;
    }

    public String getText() {
        // Same rule as getIcon: "null" becomes "" and is stored back, while a Java null passes
        // through.
        if (text != null && text.equals("null")) {
            text = "";
        }
        return text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the stored fields, so "null" is sent as is unless a getter has already been
        // called.
        parcel.writeString(this.icon);
        parcel.writeString(this.text);
    }

    protected AdGroupCellItemTag(Parcel parcel) {
        this.icon = parcel.readString();
        this.text = parcel.readString();
    }
}
