/*
 * Holds a text, a title and a unit filled by Gson from same-named keys, with an emptiness test and
 * Parcel support that writes and reads the three strings in one fixed order.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TotalFlights implements Parcelable{

    @SerializedName("text")
    public String text = "";

    @SerializedName("title")
    public String title = "";

    @SerializedName("unit")
    public String unit = "";

    public TotalFlights() {

    }

    /**
     * unit does not count: text "" and title null with unit "x" still give true, so a caller that
     * checks isEmpty skips the whole item.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(text) && TextUtils.isEmpty(title);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads text, title and unit in exactly this order; reordering either
     * side swaps the values.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.title);
        dest.writeString(this.unit);
    }

    protected TotalFlights(Parcel in) {
        this.text = in.readString();
        this.title = in.readString();
        this.unit = in.readString();
    }

    public static final Creator<TotalFlights> CREATOR = new Creator<TotalFlights>() {
        @Override public TotalFlights createFromParcel(Parcel source) {
            return new TotalFlights(source);
        }

        @Override public TotalFlights[] newArray(int size) {
            return new TotalFlights[size];
        }
    };
}
