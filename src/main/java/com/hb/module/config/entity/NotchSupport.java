/*
 * Holds a Gson-mapped map from phone keys to string-to-string maps and makes it Parcelable by
 * extending BaseConfig's parcel format. writeToParcel writes the base fields and then the map. The
 * Parcel constructor reads them back in that same order, and CREATOR uses that constructor to
 * rebuild instances.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class NotchSupport extends BaseConfig {

    @SerializedName("phones")
    private HashMap<String, HashMap<String, String>> phones;

    public HashMap<String, HashMap<String, String>> getPhones() {
        return phones;
    }

    public void setPhones(HashMap<String, HashMap<String, String>> phones) {
        this.phones = phones;
    }

    public NotchSupport() {
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written first, because NotchSupport(Parcel) calls super(in)
        // before reading phones. Reordering either side breaks unparceling.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.phones);
    }

    protected NotchSupport(Parcel in) {
        super(in);
        // readSerializable returns Object. The unchecked cast relies on writeToParcel having
        // written a HashMap at this position.
        this.phones = (HashMap<String, HashMap<String, String>>) in.readSerializable();
    }

    public static final Parcelable.Creator<NotchSupport> CREATOR = new Parcelable.Creator<NotchSupport>() {
        @Override
        public NotchSupport createFromParcel(Parcel source) {
            return new NotchSupport(source);
        }

        @Override
        public NotchSupport[] newArray(int size) {
            return new NotchSupport[size];
        }
    };
}
