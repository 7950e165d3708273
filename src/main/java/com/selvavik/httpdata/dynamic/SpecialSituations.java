/*
 * Holds two optional SpecialSituation values that Gson fills from the JSON keys "mid" and "top",
 * and carries them across Android Parcels. writeToParcel and the Parcel constructor must agree on
 * one order, mid then top, because a Parcel is read back by position, not by name.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SpecialSituations implements Parcelable {
    @SerializedName("mid")
    public SpecialSituation mid = null;
    @SerializedName("top")
    public SpecialSituation top = null;

    public SpecialSituations() {
        // No op
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either field may still be null here; writeParcelable records a null marker, and
        // readParcelable turns it back into null on the other side.
        dest.writeParcelable(this.mid, flags);
        dest.writeParcelable(this.top, flags);
    }

    protected SpecialSituations(Parcel in) {
        this.mid = in.readParcelable(SpecialSituation.class.getClassLoader());
        this.top = in.readParcelable(SpecialSituation.class.getClassLoader());
    }

    public static final Parcelable.Creator<SpecialSituations> CREATOR = new Parcelable.Creator<SpecialSituations>() {
        @Override
        public SpecialSituations createFromParcel(Parcel source) {
            return new SpecialSituations(source);
        }

        @Override
        public SpecialSituations[] newArray(int size) {
            return new SpecialSituations[size];
        }
    };
}
