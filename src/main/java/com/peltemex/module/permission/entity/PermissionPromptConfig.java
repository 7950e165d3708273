/*
 * Holds the top-level permission prompt settings Gson maps from JSON: a common prompt, a denied
 * prompt, and a map from a string key to PermissionItemConfig. It defines the app-name placeholder
 * that both classes replace with AppInstallUtil.getAppName() when their text getters run.
 * Parceling writes the two prompt strings, then the map size, then each key followed by its item.
 * The Parcel constructor reads them back in that order, so both sides must change together.
 */
package com.peltemex.module.permission.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltemex.common.tool.AppInstallUtil;

import java.util.HashMap;
import java.util.Map;

public class PermissionPromptConfig implements Parcelable{

    /**
     * 文案中代表应用名称的占位符
     */
    public static final String PROXY_APPNAME = "$(appname)";

    @SerializedName("permissionCommonPrompt")
    String permissionCommonPrompt;

    @SerializedName("permissionDeniedPrompt")
    String permissionDeniedPrompt;

    @SerializedName("permissionItem")
    Map<String,PermissionItemConfig> itemConfig;

    public PermissionPromptConfig() {
    }


    public Map<String, PermissionItemConfig> getItemConfig() {
        return itemConfig;
    }

    public String getPermissionCommonPrompt() {
        return permissionCommonPrompt;
    }

    public String getPermissionDeniedPrompt() {

        // The substituted text is stored back, so the placeholder is replaced only on the first
        // call; a null or empty prompt is returned as is.
        if (!TextUtils.isEmpty(permissionDeniedPrompt)){
            permissionDeniedPrompt = permissionDeniedPrompt.replace(PROXY_APPNAME,AppInstallUtil.getAppName());
        }

        return permissionDeniedPrompt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.permissionCommonPrompt);
        dest.writeString(this.permissionDeniedPrompt);
        // Writes an empty map if itemConfig is null, for example when the JSON has no permissionItem.
        Map<String, PermissionItemConfig> items = this.itemConfig != null ? this.itemConfig : new HashMap<String, PermissionItemConfig>();
        // The size comes first so the reader knows how many pairs to loop over; with two entries
        // this writes 2, key1, item1, key2, item2.
        dest.writeInt(items.size());
        for (Map.Entry<String, PermissionItemConfig> entry : items.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    protected PermissionPromptConfig(Parcel in) {
        this.permissionCommonPrompt = in.readString();
        this.permissionDeniedPrompt = in.readString();
        int itemConfigSize = in.readInt();
        // After unparceling, itemConfig is never null, even when it was null before writing.
        this.itemConfig = new HashMap<String, PermissionItemConfig>(itemConfigSize);
        for (int i = 0; i < itemConfigSize; i++) {
            String key = in.readString();
            // PermissionItemConfig's class loader is passed so its CREATOR can be found when the
            // item is read back.
            PermissionItemConfig value = in.readParcelable(PermissionItemConfig.class.getClassLoader());
            this.itemConfig.put(key, value);
        }
    }

    public static final Parcelable.Creator<PermissionPromptConfig> CREATOR = new Parcelable.Creator<PermissionPromptConfig>() {
        @Override
        public PermissionPromptConfig createFromParcel(Parcel source) {
            return new PermissionPromptConfig(source);
        }

        @Override
        public PermissionPromptConfig[] newArray(int size) {
            return new PermissionPromptConfig[size];
        }
    };
}
