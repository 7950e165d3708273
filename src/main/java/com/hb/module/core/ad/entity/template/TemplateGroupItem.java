/*
 * Maps one ad space from JSON: its identifier under the key "space" and its ad cells under "cell".
 * The cells are AdGroupCell objects, and parcelling writes the space string and then the typed
 * cell list, which the constructor reads back in the same order.
 */
package com.hb.module.core.ad.entity.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 广告二级容器space item
 */
public class TemplateGroupItem implements Parcelable {
    public static final Creator<TemplateGroupItem> CREATOR = new Creator<TemplateGroupItem>() {
        @Override
        public TemplateGroupItem createFromParcel(Parcel parcel) {
            return new TemplateGroupItem(parcel);
        }

        @Override
        public TemplateGroupItem[] newArray(int i) {
            return new TemplateGroupItem[i];
        }
    };
    // 广告位ID标识
    @SerializedName("space")
    private String space = "";
    // 广告列表
    @SerializedName("cell")
    private List<AdGroupCell> cellList = new ArrayList<>();

    public TemplateGroupItem() {

    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect this item.
     */
    public List<AdGroupCell> getCellList() {
        return cellList;
    }

    public String getSpace() {
        return space;
    }

    public void setCellList(List<AdGroupCell> cellList) {
        this.cellList = cellList;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.space);
        // Each cell is written through AdGroupCell.writeToParcel; the constructor rebuilds them
        // with AdGroupCell.CREATOR.
        parcel.writeTypedList(this.cellList);
    }

    protected TemplateGroupItem(Parcel parcel) {
        this.space = parcel.readString();
        // Order matters: space is read first because it was written first.
        this.cellList = parcel.createTypedArrayList(AdGroupCell.CREATOR);
    }
}
