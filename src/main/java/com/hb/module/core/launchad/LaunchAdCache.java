/*
 * Persists launch-ad groups in the "loadingAd" preference store, keyed by group id, so saving a
 * group with an existing id replaces it. loadAll returns the raw stored map, whose values
 * LaunchAdUtil accepts either as JSON strings or as AdLaunchGroup objects.
 */
package com.hb.module.core.launchad;

import android.support.annotation.WorkerThread;

import com.hb.module.core.ad.entity.AdLaunchGroup;
import com.peltemex.common.tool.storage.prefs.PrefsStore;

import java.util.Map;

/**
 * 广告缓存数据管理
 */

public class LaunchAdCache extends PrefsStore {

    @WorkerThread
    public static void save(AdLaunchGroup group) {
        PrefsStore.putObject("loadingAd", group.id, group);
    }

    @WorkerThread
    public static AdLaunchGroup load(String id) {
        return PrefsStore.getObject("loadingAd", id, AdLaunchGroup.class);
    }

    @WorkerThread
    public static Map<String, ?> loadAll() {
        return PrefsStore.getPrefs("loadingAd").getAll();
    }
}
