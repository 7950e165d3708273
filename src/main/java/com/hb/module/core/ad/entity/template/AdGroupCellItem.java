package com.hb.module.core.ad.entity.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 广告三级下的分级数据：one item of an {@link AdGroupCell}, with its tag.
 */
public class AdGroupCellItem implements Parcelable {
    // 标签
    @SerializedName("tag")
    private AdGroupCellItemTag tag = null;

    public AdGroupCellItem() {
    }

    /**
     * May be null.
     */
    public AdGroupCellItemTag getTag() {
        return tag;
    }

    public void setTag(AdGroupCellItemTag tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.tag, i);
    }

    protected AdGroupCellItem(Parcel parcel) {
        this.tag = parcel.readParcelable(AdGroupCellItemTag.class.getClassLoader());
    }

    public static final Creator<AdGroupCellItem> CREATOR = new Creator<AdGroupCellItem>() {
        @Override
        public AdGroupCellItem createFromParcel(Parcel parcel) {
            return new AdGroupCellItem(parcel);
        }

        @Override
        public AdGroupCellItem[] newArray(int i) {
            return new AdGroupCellItem[i];
        }
    };
}
