/*
 * Keeps update state in the versioninfo preferences. The newest known version is stored as JSON
 * under one key. For each version, a prompt count and a last-shown time are stored under keys made
 * by appending a suffix to the version name.
 */
package com.selvavik.hb.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hb.module.config.entity.VersionUp;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.storage.prefs.PrefsStore;

public class VersionInfoStore extends PrefsStore {

    private static final String STORE_NAME = "versioninfo";
    private static final String NEXT_VERSION = "nextVersion";
    private static final String POP_CLICK_TIMELENGTH = "_pop_click_timelength";
    private static final String POP_CLICK_COUNT = "_pop_click_count";

    /**
     * 设置时间
     */
    public static void setPopClickTimeLength(String versionName, long timeLength) {
        // For version 3.1 the key is 3.1_pop_click_timelength; AppUpdateUtil stores a millisecond
        // timestamp here, not a duration.
        putLong(STORE_NAME, versionName + POP_CLICK_TIMELENGTH, timeLength);
    }

    /**
     * 设置次数
     */
    public static void setPopClickCount(String versionName,long count) {
        putLong(STORE_NAME, versionName + POP_CLICK_COUNT, count);
    }

    /**
     * 获取时间
     */
    public static long getPopClickTimeLength(String versionName) {
        // This and getPopClickCount return 0 for a version never shown, which lets the first
        // prompt pass both the count check and the 12-hour check.
        return getLong(STORE_NAME, versionName + POP_CLICK_TIMELENGTH, 0L);
    }

    /**
     * 获取次数
     */
    public static long getPopClickCount(String versionName) {
        return getLong(STORE_NAME, versionName + POP_CLICK_COUNT, 0L);
    }

    /**
     * 存储最新版本信息
     * @param nextVersion 新版本信息
     */
    @SuppressLint("ApplySharedPref")
    public static void saveNextVersion(VersionUp nextVersion) {
        SharedPreferences.Editor storeEdit = getPrefs(STORE_NAME);
        // A null argument leaves the previously stored version in place.
        if (nextVersion == null) {
            return;
        }
        // Stored as JSON and parsed again by getNextVersion on every read.
        storeEdit.putString(NEXT_VERSION, JsonUtil.toJson(nextVersion)).apply();
    }

    public static VersionUp getNextVersion() {
        Context context = AppContext.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        String nextVersion = sharedPreferences.getString(NEXT_VERSION, "");
        if (TextUtils.isEmpty(nextVersion)) {
            // Returns an empty VersionUp instead of null, so callers detect that no update is
            // stored by its empty version name.
            return new VersionUp();
        }
        return JsonUtil.fromJson(nextVersion, VersionUp.class);
    }

    public static String getNextVersionName() {
        return getNextVersion().getVersionName();
    }

}
