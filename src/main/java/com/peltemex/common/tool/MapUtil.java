/*
 * Null-tolerant lookups on String-keyed maps: each getter checks containsKey and returns null (or
 * "" for getStringValue) when the map is null or the key is missing.
 */
package com.peltemex.common.tool;

import java.util.Map;

public class MapUtil {
    public static Map<String, Object> getMap(Map<String, Object> map, String key) {
        if (map != null && map.containsKey(key)) {
            Object obj = map.get(key);
            // Returns the value only when it is itself a Map; the cast to Map<String, Object> is
            // unchecked, so a mistyped key fails later at the caller.
            if (obj != null && obj instanceof Map) {
                return (Map) obj;
            }
        }
        return null;
    }

    public static <T> T getValue(Map<String, T> map, String key) {
        if (map != null && map.containsKey(key)) {
            T obj = map.get(key);
            return obj == null ? null : obj;
        }
        return null;
    }

    public static <T> T getGenericValue(Map<String, Object> map, String key) {
        if (map != null && map.containsKey(key)) {
            Object obj = map.get(key);
            // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
            // result.
            return obj == null ? null : (T) obj;
        }
        return null;
    }

    public static String getStringValue(Map map, String key) {
        try {
            if (map.containsKey(key) && map.get(key) != null) {

                // String.valueOf renders the stored object, so a Gson-parsed number 1 reads as
                // "1.0"; a null value or a null map gives "".
                return String.valueOf(map.get(key));
            }
        } catch (Exception e) {

        }
        return "";
    }

    public static Object getObject(Map map, String key) {
        try {
            if (map.containsKey(key)) {

                return map.get(key);
            }
        } catch (Exception e) {

        }
        return null;
    }
}
