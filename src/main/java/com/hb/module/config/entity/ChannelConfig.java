/*
 * Adds a string-to-string map, read from the JSON key channelMap, to the base version fields. The
 * map is parcelled after those base fields.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ChannelConfig extends BaseConfig {

    /**
     * Null when the JSON has no channelMap. The getter hands out the stored map itself, so changes
     * made by a caller affect this object.
     */
    @SerializedName("channelMap")
    private HashMap<String, String> channelMap;

    public HashMap<String, String> getChannelMap() {
        return channelMap;
    }

    public void setChannelMap(HashMap<String, String> channelMap) {
        this.channelMap = channelMap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must go first, because the Parcel constructor reads them first through
        // super(in).
        super.writeToParcel(dest, flags);
        // HashMap is Serializable, so the whole map is written as one Java-serialized value, and a
        // null map reads back as null.
        dest.writeSerializable(this.channelMap);
    }

    public ChannelConfig() {
    }

    protected ChannelConfig(Parcel in) {
        super(in);
        // The cast is unchecked. It holds only because writeToParcel puts a HashMap of strings in
        // this slot.
        this.channelMap = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<ChannelConfig> CREATOR = new Parcelable.Creator<ChannelConfig>() {
        @Override
        public ChannelConfig createFromParcel(Parcel source) {
            return new ChannelConfig(source);
        }

        @Override
        public ChannelConfig[] newArray(int size) {
            return new ChannelConfig[size];
        }
    };
}
