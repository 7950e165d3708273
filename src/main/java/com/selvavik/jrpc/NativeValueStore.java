/*
 * Gives the bridge two string key-value stores: a process-wide in-memory map and a preference file
 * named "jrpc_native" reached through PrefsStore. Each store has its own put, get and remove
 * methods, and nothing copies between them.
 */
package com.selvavik.jrpc;

import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.cache.base.CommonStorage;
import com.peltemex.common.tool.storage.prefs.PrefsStore;

import java.util.concurrent.ConcurrentHashMap;

public class NativeValueStore extends CommonStorage {

    /**
     * ConcurrentHashMap rejects null keys and values, so putCacheValue or removeCacheValue with
     * null throws NullPointerException.
     */
    public static ConcurrentHashMap<String, String> memoryCache = new ConcurrentHashMap<String, String>();
    
    public static void putCacheValue(String key, String value) {
        memoryCache.put(key, value);
    }
    
    public static String getCacheValue(String key) {
        return MapUtil.getStringValue(memoryCache, key);
    }
    
    public static String getPreferenceValue(String key) {
        // An absent key reads as the empty string, so a stored empty value and a missing one look
        // the same.
        return PrefsStore.getPrefs("jrpc_native").getString(key, "");
    }
    
    public static void removeCacheValue(String key) {
        memoryCache.remove(key);
    }
    
    public static void removePreferenceValue(String key) {
        PrefsStore.getPrefs("jrpc_native").remove(key).apply();
    }
    
    public static void putPreferenceValue(String key, String value) {
        PrefsStore.getPrefs("jrpc_native").putString(key, value).apply();
    }
}
