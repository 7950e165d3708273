/*
 * Holds two strings, an icon and a text for a tag, and lets Android pass them between components
 * as a Parcelable. writeToParcel flattens the fields, and the protected Parcel constructor,
 * reached through CREATOR, rebuilds them in the same order.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class MainItemTagBean implements Parcelable {
    private String         tagIcon;
    private String         tagText;

    public MainItemTagBean() {
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (icon, then text) must match the read order in the Parcel constructor.
        // Swapping one side silently exchanges the two values, because both are strings.
        dest.writeString(this.tagIcon);
        dest.writeString(this.tagText);
    }

    protected MainItemTagBean(Parcel in) {
        this.tagIcon = in.readString();
        this.tagText = in.readString();
    }

    public static final Creator<MainItemTagBean> CREATOR = new Creator<MainItemTagBean>() {
        @Override
        public MainItemTagBean createFromParcel(Parcel source) {
            return new MainItemTagBean(source);
        }

        @Override
        public MainItemTagBean[] newArray(int size) {
            return new MainItemTagBean[size];
        }
    };
}
