/*
 * Gson-mapped configuration record in which each field binds to the JSON key named in its
 * SerializedName. The string fields start as empty strings, which Gson keeps when a key is absent,
 * while configMap stays null in that case.
 */
package com.peltemex.weex.cache;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class WeexConfigInfo {

    @SerializedName("entry")
    private String entry = "";

    @SerializedName("online")
    private String online = "";

    @SerializedName("h5url")
    private String h5Url = "";

    @SerializedName("entryModuleName")
    private String entryModuleName = "";

    @SerializedName("config")
    private HashMap<String, String> configMap;

    public void setEntryModuleName(String name) {
        entryModuleName = name;
    }

    public String getEntry() {
        return entry;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getOnline() {
        return online;
    }

    public HashMap<String, String> getConfigMap() {
        return configMap;
    }
}
