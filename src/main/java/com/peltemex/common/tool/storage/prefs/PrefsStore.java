package com.peltemex.common.tool.storage.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.peltemex.common.app.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences by file name. The empty name means the app's default preferences file.
 * Values of other types are kept as their Gson JSON.
 */
public class PrefsStore {

    private static final Map<String, Prefs> cache = new HashMap<>();
    private static Context context;

    /**
     * Binds the store to the application context; the other methods call it when needed. A new
     * application context drops the files opened through the old one.
     */
    public static synchronized void init() {
        Context current = AppContext.getContext();
        if (current != null && current != context) {
            context = current;
            cache.clear();
        }
    }

    public static synchronized Prefs getPrefs(String name) {
        init();
        String file = TextUtils.isEmpty(name) ? context.getPackageName() + "_preferences" : name;
        Prefs prefs = cache.get(file);
        if (prefs == null) {
            prefs = new Prefs(context.getSharedPreferences(file, Context.MODE_PRIVATE));
            cache.put(file, prefs);
        }
        return prefs;
    }

    /** Forgets the opened files, so the next use opens them again. */
    public static synchronized void clearCache() {
        cache.clear();
    }

    public static String getString(String name, String key) {
        return getString(name, key, "");
    }

    public static String getString(String name, String key, String defValue) {
        return getPrefs(name).getString(key, defValue);
    }

    public static void putString(String name, String key, String value) {
        getPrefs(name).putString(key, value).apply();
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        return getPrefs(name).getBoolean(key, defValue);
    }

    public static void putBoolean(String name, String key, boolean value) {
        getPrefs(name).putBoolean(key, value).apply();
    }

    public static int getInt(String name, String key, int defValue) {
        return getPrefs(name).getInt(key, defValue);
    }

    public static long getLong(String name, String key, long defValue) {
        return getPrefs(name).getLong(key, defValue);
    }

    public static void putLong(String name, String key, long value) {
        getPrefs(name).putLong(key, value).apply();
    }

    public static boolean contains(String name, String key) {
        return getPrefs(name).contains(key);
    }

    /** The stored JSON read back as clazz; null when absent or unreadable. */
    public static <T> T getObject(String name, String key, Class<T> clazz) {
        String json = getString(name, key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static void putObject(String name, String key, Object value) {
        putString(name, key, value == null ? null : new Gson().toJson(value));
    }
}
