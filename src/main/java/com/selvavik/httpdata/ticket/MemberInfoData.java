/*
 * Holds a title, a description, a button text, a list of item rows and one grouped "more" section,
 * and moves them between Android components as a Parcel. writeToParcel and the protected
 * constructor must handle the five fields in the same order: three strings, the typed item list,
 * then the nested parcelable. A Parcel stores no field names, so a mismatch shifts every later
 * read. The getters return the stored list itself, so a caller who changes it changes this object.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MemberInfoData implements Parcelable {

    private String title;
    private String desc;
    private String button;

    private MemberInfoMoreItemData moreItem;

    private List<MemberInfoItemData> items;

    public MemberInfoData() {
    }

    public String getButton() {
        return button;
    }

    public String getDesc() {
        return desc;
    }

    public List<MemberInfoItemData> getItems() {
        return items;
    }

    public MemberInfoMoreItemData getMoreItem() {
        return moreItem;
    }

    public String getTitle() {
        return title;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setItems(List<MemberInfoItemData> items) {
        this.items = items;
    }

    public void setMoreItem(MemberInfoMoreItemData moreItem) {
        this.moreItem = moreItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.button);
        // writeTypedList writes the count and then each element without its class name, so reading
        // relies on MemberInfoItemData.CREATOR; a null list goes out as -1 and comes back null.
        dest.writeTypedList(this.items);
        // Written last, after the list, and the constructor reads it last.
        dest.writeParcelable(this.moreItem, flags);
    }

    protected MemberInfoData(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.button = in.readString();
        // Must be read before moreItem, matching the write order above.
        this.items = in.createTypedArrayList(MemberInfoItemData.CREATOR);
        // The class loader resolves the class name that writeParcelable stored.
        this.moreItem = in.readParcelable(MemberInfoMoreItemData.class.getClassLoader());
    }

    public static final Creator<MemberInfoData> CREATOR = new Creator<MemberInfoData>() {
        @Override
        public MemberInfoData createFromParcel(Parcel source) {
            return new MemberInfoData(source);
        }

        @Override
        public MemberInfoData[] newArray(int size) {
            return new MemberInfoData[size];
        }
    };
}
