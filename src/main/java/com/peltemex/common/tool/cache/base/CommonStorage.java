package com.peltemex.common.tool.cache.base;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept in memory for the life of the process, by key.
 */
public class CommonStorage {

    public static final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    /** The value, or "" when none is kept. */
    public static String get(String key) {
        String value = key == null ? null : values.get(key);
        return value == null ? "" : value;
    }

    public static String getValue(String key) {
        return get(key);
    }

    /** A null value removes the key. */
    public static void put(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public static void remove(String key) {
        if (key != null) {
            values.remove(key);
        }
    }
}
