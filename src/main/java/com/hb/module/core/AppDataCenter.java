/*
 * Holds process-wide app data in a lazily created singleton. It covers a disk-backed resource
 * cache, a timestamp, a channel id, special date info, and an in-memory attribute map. Static
 * fields hold account and device ids. containsPid lazily loads a JSON list of ids from preferences
 * and checks membership. Getters for the cache and special date build their values on first use.
 */
package com.hb.module.core;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hb.module.core.entity.general.SpecialDateInfo;
import com.hb.module.core.prefs.AppSettings;
import com.hb.module.core.util.ResourceCache;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.storage.AuthReporter;
import com.peltemex.common.tool.storage.EmptyCacheStorage;
import com.peltemex.module.ModuleManager;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * AppDataCenter数据中心
 */
public class AppDataCenter {

    private static volatile AppDataCenter INSTANCE = null;
    public static boolean cacheEnabled = false;

    public static long lastSyncTime = -1;
    public static long lastRefreshTime = -1;
    private ResourceCache cache;
    /**
     * Name of the preferences store that containsPid reads, and the key within it that holds the
     * JSON id list.
     */
    public static String dataDirectoryName = "data_native";
    public static String pidEncryptKey = "key_encrypt_pid";
    public static ArrayList<Integer> pidList;

    private AppDataCenter() {
    }

    public static AppDataCenter getInstance() {
        if (INSTANCE == null) {
            synchronized (AppDataCenter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppDataCenter();
                }
            }
        }

        return INSTANCE;
    }


    public static boolean isNotLogin() {
        return !ModuleManager.getInstance().isLoggable();
    }

    /**
     * Builds storage from the module's app key with the name "cache". If an IllegalStateException
     * is thrown, it falls back to EmptyCacheStorage, so getCache still returns a cache object.
     */
    private void initDiskCache() {

        /*
         * Load the disk cache, catching the exception thrown when it cannot be created
         */
        try {
            LoggerTool.d("AppDataCenter", "Attempting to load DeviceFileManager(cache)");

            AuthReporter storageManager = new AuthReporter(
                    ModuleManager.getInstance().getAppKey(),
                    "cache",
                    AppContext.getContext());
            cache = new ResourceCache(storageManager, AppContext.getContext());
        } catch (IllegalStateException e) {
            /*
             * Fall back to an empty cache storage if the disk storage cannot be used.
             */
            LoggerTool.d("AppDataCenter", "Falling back to NullDiskCache for DeviceFileManager");

            cache = new ResourceCache(new EmptyCacheStorage(), AppContext.getContext());
        }
    }

    private long timestamp;
    /**
     * Defaults to "0" until setChannelId is called.
     */
    private String channelId = "0";

    private SpecialDateInfo specialDateInfo = null;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ResourceCache getCache() {
        if (cache == null) {
            initDiskCache();
        }
        return cache;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getChannelId() {
        return channelId;
    }

    public SpecialDateInfo getSpecialDateInfo() {
        // Loaded once from AppSettings. If that call returns null, it is tried again on the next
        // call.
        if (specialDateInfo == null) {
            specialDateInfo = AppSettings.getSpecialDate(AppContext.getContext());
        }
        return specialDateInfo;
    }

    public void setSpecialDateInfo(SpecialDateInfo specialDateInfo) {
        this.specialDateInfo = specialDateInfo;
    }

    public static String accountId = "";

    /**
     * Held in memory only, so it is lost when the process ends and is not persisted.
     */
    private HashMap<String, Object> attributes = new HashMap<>();


    public static String deviceId = "";

    public void putAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public void removeAttribute(String key) {
        // Null or empty keys are ignored on remove, but putAttribute and getAttribute do not check
        // the key.
        if(TextUtils.isEmpty(key)){
            return;
        }
        attributes.remove(key);
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    /**
     * Synchronized on the class so the lazy load runs once per thread at a time. A missing or
     * empty list is reloaded on every call. Missing JSON or a parse exception is logged and makes
     * the method return false.
     */
    public static synchronized boolean containsPid(int pid) {
        if (pidList == null || pidList.size() == 0) {
            try {
                PrefsStore.init();
                String pidJson = PrefsStore.getPrefs(dataDirectoryName).getString(pidEncryptKey,
                        null);
                pidList = (ArrayList<Integer>) JsonUtil.fromJsonType(pidJson, new TypeToken<ArrayList<Integer>>() {
                }.getType());
                LoggerTool.d(pidJson);
            } catch (Exception e) {
                LoggerTool.e("AppDataCenter", e.getMessage());
            }
            if (pidList == null || pidList.size() == 0) {
                return false;
            }
        }
        return pidList.contains(pid);
    }
}
