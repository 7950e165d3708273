/*
 * Carries the label and colour of the action button inside a picture-with-text or text-link
 * AdGroupCell. Gson fills it from the JSON keys "color" and "title", and AdGroupCell parcels it as
 * a nested Parcelable. Its own Parcel code writes title before color.
 */
package com.hb.module.core.ad.entity.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 广告四级 供图文/文链使用 跳转按钮
 *
 * @see AdGroupCell
 */
public class AdGroupCellButton implements Parcelable {
    /**
     * Reached by AdGroupCell through readParcelable, using this class's loader to find the
     * CREATOR.
     */
    public static final Creator<AdGroupCellButton> CREATOR = new Creator<AdGroupCellButton>() {
        @Override
        public AdGroupCellButton createFromParcel(Parcel parcel) {
            return new AdGroupCellButton(parcel);
        }

        @Override
        public AdGroupCellButton[] newArray(int i) {
            return new AdGroupCellButton[i];
        }
    };
    // 按钮颜色
    @SerializedName("color")
    private String color = "";
    // 按钮标题
    @SerializedName("title")
    private String title = "";

    public AdGroupCellButton() {

    }

    /**
     * Returned unchanged with no fallback, so a JSON null for "color" reaches callers as null.
     */
    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes title before color, the reverse of the field order; the constructor reads in this
        // same order, which is what matters.
        parcel.writeString(this.title);
        parcel.writeString(this.color);
    }

    protected AdGroupCellButton(Parcel parcel) {
        this.title = parcel.readString();
        this.color = parcel.readString();
    }
}
