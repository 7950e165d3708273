/*
 * Holds data-cache settings and per-module error image URLs on top of the base version fields.
 * isCanCache and getExpiredTime both look a module up in cacheItmes. isCanCache checks the global
 * cacheEnable flag first, but getExpiredTime does not. getImageUrl chooses an error image URL from
 * errorImage based on the screen density.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.MapUtil;

import java.util.HashMap;

/**
 * 数据缓存和错误图片配置信息
 */
public class DataCache extends BaseConfig {

    @SerializedName("errorImage")
    private HashMap<String, HashMap<String, String>> errorImage;

    /**
     * True unless the JSON turns it off, so caching is on by default.
     */
    @SerializedName("cacheEnable")
    private boolean cacheEnable = true;

    /**
     * Has no SerializedName. It holds one inner map per module key, and that map may carry a "t"
     * entry giving the expiry in minutes.
     */
    private HashMap<String, HashMap<String, String>> cacheItmes;

    public HashMap<String, HashMap<String, String>> getCacheItmes() {
        return cacheItmes;
    }

    public HashMap<String, HashMap<String, String>> getErrorImage() {
        return errorImage;
    }

    public long getExpiredTime(String key) {
        HashMap<String, String> item = MapUtil.getValue(cacheItmes, key);

        try {
            // Converts the "t" minutes to milliseconds. For example, "30" gives 30 × 60 × 1000 =
            // 1,800,000.
            String tmp = MapUtil.getStringValue(item, "t");
            if (!TextUtils.isEmpty(tmp)) {
                // The long multipliers make the product a long, so large minute counts do not
                // overflow an int.
                return Integer.valueOf(tmp) * 60L * 1000L;
            }
        } catch (Exception e) {
            // 配置无效时使用默认过期时间
        }

        // The fallback when "t" is absent, empty or not an integer: 36,000,000 ms, which is 600
        // minutes, or 10 hours.
        return 36000000L;
    }

    public String getImageUrl(String moduleKey) {

        HashMap<String, String> item = MapUtil.getValue(errorImage, moduleKey);
        if (item == null) {
            return "";
        }

        // The density becomes a string map key: 2.0 gives "2.0" and 2.75 gives "2.75". Config keys
        // must use exactly that form to match.
        float density = AppContext.getContext().getResources().getDisplayMetrics().density;
        String densityStr = String.valueOf(density);

        String value = MapUtil.getStringValue(item, densityStr);
        String defValue = MapUtil.getStringValue(item, "default");
        // A density-specific URL wins. Otherwise the "default" entry is returned, and that may
        // itself be empty.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return defValue;
    }

    public boolean isCanCache(String moduleKey) {

        if (!cacheEnable) {
            return false;
        }

        // A module can be cached only when it has an entry in cacheItmes. The contents of that
        // entry are not examined.
        return MapUtil.getValue(cacheItmes, moduleKey) != null;
    }

    public void setCacheItmes(HashMap<String, HashMap<String, String>> cacheItmes) {
        this.cacheItmes = cacheItmes;
    }

    public void setErrorImage(HashMap<String, HashMap<String, String>> errorImage) {
        this.errorImage = errorImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.errorImage);
        // The write order is base fields, errorImage, the cacheEnable byte, then cacheItmes. The
        // Parcel constructor reads the same sequence.
        dest.writeByte(this.cacheEnable ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.cacheItmes);
    }

    public DataCache() {
    }

    protected DataCache(Parcel in) {
        super(in);
        this.errorImage = (HashMap<String, HashMap<String, String>>) in.readSerializable();
        this.cacheEnable = in.readByte() != 0;
        this.cacheItmes = (HashMap<String, HashMap<String, String>>) in.readSerializable();
    }

    public static final Parcelable.Creator<DataCache> CREATOR = new Parcelable.Creator<DataCache>() {
        public DataCache createFromParcel(Parcel source) {
            return new DataCache(source);
        }

        public DataCache[] newArray(int size) {
            return new DataCache[size];
        }
    };
}
