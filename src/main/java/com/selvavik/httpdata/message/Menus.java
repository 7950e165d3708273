/*
 * Maps one menu entry from JSON through Gson's SerializedName keys and carries it across Parcels.
 * String getters turn null or empty into an empty string, and getItems never returns null, so
 * callers can use the results without null checks. The raw fields themselves can still be null.
 */
package com.selvavik.httpdata.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Menus implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("actionType")
    private String actionType;
    @SerializedName("items")
    private List<Items> items;

    public String getActionType() {
        return !TextUtils.isEmpty(actionType) ? actionType : "";
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public List<Items> getItems() {
        // Returns the stored list only when it holds at least one entry; for null or empty it
        // returns a new empty ArrayList, so adding to that result does not change this object.
        List<Items> list = new ArrayList<>();
        if (items != null && items.size() > 0) {
            return items;
        }
        return list;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public String getName() {
        return !TextUtils.isEmpty(name) ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return !TextUtils.isEmpty(url) ? url : "";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as actionType, name, url, then items, which differs from the declaration order;
        // the Parcel constructor reads the same sequence.
        dest.writeString(this.actionType);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeTypedList(this.items);
    }

    public Menus() {
    }

    protected Menus(Parcel in) {
        this.actionType = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.items = in.createTypedArrayList(Items.CREATOR);
    }

    public static final Parcelable.Creator<Menus> CREATOR = new Parcelable.Creator<Menus>() {
        @Override
        public Menus createFromParcel(Parcel source) {
            return new Menus(source);
        }

        @Override
        public Menus[] newArray(int size) {
            return new Menus[size];
        }
    };
}
