/*
 * Groups a title with a list of MemberInfoMoreItem entries, and MemberInfoData embeds it as its
 * moreItem field. writeToParcel writes the title first and the list second, and the protected
 * constructor reads them back in that same order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MemberInfoMoreItemData implements Parcelable {

    private String title;

    private List<MemberInfoMoreItem> items;

    public MemberInfoMoreItemData() {
    }

    public List<MemberInfoMoreItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<MemberInfoMoreItem> items) {
        this.items = items;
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
        // writeTypedList writes the element count and then each item's strings; a null list goes
        // out as -1.
        dest.writeTypedList(this.items);
    }

    protected MemberInfoMoreItemData(Parcel in) {
        this.title = in.readString();
        // createTypedArrayList returns null for a list written as null and an empty list for a
        // count of zero.
        this.items = in.createTypedArrayList(MemberInfoMoreItem.CREATOR);
    }

    public static final Creator<MemberInfoMoreItemData> CREATOR = new Creator<MemberInfoMoreItemData>() {
        @Override
        public MemberInfoMoreItemData createFromParcel(Parcel source) {
            return new MemberInfoMoreItemData(source);
        }

        @Override
        public MemberInfoMoreItemData[] newArray(int size) {
            return new MemberInfoMoreItemData[size];
        }
    };
}
