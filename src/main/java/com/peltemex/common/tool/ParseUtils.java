/*
 * Lenient converters from strings, maps and streams to primitives and collections. The parse
 * methods return a default, given by the caller or fixed at -1, 0 or false, and log instead of
 * throwing. The OrDefault methods hold the parsing logic, and the short variants and the alias
 * block at the end only choose the default. The map getters look up a key and coerce its value.
 * The stream readers load a whole InputStream into memory, and the last two helpers round or trim
 * numbers for display.
 */
package com.peltemex.common.tool;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.peltemex.module.tool.log.LoggerTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParseUtils {

    /**
     * Null or empty gives the default. Everything from the first '.' is dropped before parsing, so
     * "12.9" gives 12 and "-3.7" gives -3, truncating rather than rounding. ".5" leaves "", which
     * fails to parse and gives the default, as does text that overflows int.
     */
    public static int toIntOrDefault(@Nullable String _s, int _default) {
        if (TextUtils.isEmpty(_s))
            return _default;
        try {
            String s = _s;
            if (_s.contains(".")) {
                s = _s.substring(0, _s.indexOf("."));
            }
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            LoggerTool.e("TypeUtils", e.toString());
            return _default;
        }
    }

    public static double toDouble(@Nullable String _s) {
        return toDoubleOrDefault(_s, -1);
    }

    public static double toDoubleOrZero(@Nullable String _s) {
        return toDoubleOrDefault(_s, 0);
    }

    /**
     * Null or empty gives the default, and the text is trimmed first. Any form that
     * Double.parseDouble accepts works, such as "1e3" or "NaN".
     */
    public static double toDoubleOrDefault(@Nullable String _s, double _default) {
        if (TextUtils.isEmpty(_s))
            return _default;
        try {
            return Double.parseDouble(_s.trim());
        } catch (NumberFormatException e) {
            LoggerTool.e("TypeUtils", e.toString());
            return _default;
        }
    }

    public static float toFloat(@Nullable String _s) {
        return toFloatOrDefault(_s, -1f);
    }

    public static float toFloatOrZero(@Nullable String _s) {
        return toFloatOrDefault(_s, 0f);
    }

    public static int toInt(@Nullable String _s) {
        return toIntOrDefault(_s, -1);
    }

    public static int toIntOrZero(@Nullable String _s) {
        return toIntOrDefault(_s, 0);
    }

    public static float toFloatOrDefault(@Nullable String _s, float _default) {
        if (TextUtils.isEmpty(_s))
            return _default;
        try {
            return Float.parseFloat(_s.trim());
        } catch (Exception e) {
            LoggerTool.e("TypeUtils", e.toString());
            return _default;
        }
    }

    public static long toLong(@Nullable String _s) {
        return toLongOrDefault(_s, -1);
    }

    public static long toLongOrZero(@Nullable String _s) {
        return toLongOrDefault(_s, 0);
    }

    /**
     * There is no empty check and no trim: null, "", " 5" and "1.5" all make parseLong throw, and
     * each gives the default. This differs from toIntOrDefault, which cuts off decimals.
     */
    public static long toLongOrDefault(@Nullable String _s, long _default) {
        try {
            return Long.parseLong(_s);
        } catch (NumberFormatException e) {
            LoggerTool.e("TypeUtils", e.toString());
            return _default;
        }
    }

    public static boolean toBoolean(@Nullable String _s) {
        return toBooleanOrDefault(_s, false);
    }

    /**
     * Lower-cases first, so "TRUE" and "1" give true and "0" or "false" give false. Only null or
     * empty return _default. Any other text, such as "yes", goes to Boolean.parseBoolean, which
     * returns false.
     */
    public static boolean toBooleanOrDefault(@Nullable String _s, boolean _default) {
        if (TextUtils.isEmpty(_s))
            return _default;

        String s = _s.toLowerCase();
        switch (s) {
            case "0":
            case "false":
                return false;
            case "1":
            case "true":
                return true;
            default:
                try {
                    return Boolean.parseBoolean(s);
                } catch (NumberFormatException e) {
                    LoggerTool.e("TypeUtils", e.toString());
                    return false;
                }
        }
    }

    /**
     * Reads in 1 KB chunks until end of stream and returns every byte, or null if a read fails.
     * The input stream is left open for the caller to close.
     */
    public static byte[] readBytes(InputStream is) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            buffer = bos.toByteArray();
        } catch (IOException e) {
            buffer = null;
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                LoggerTool.e("TypeUtils", e.getMessage());
            }
        }

        return buffer;

    }


    @SuppressWarnings("Duplicates")
    public static String readString(InputStream is) {
        String str = "";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            str = new String(bos.toByteArray(), "UTF-8");
        } catch (IOException e) {
            str = "";
            e.printStackTrace();
        } finally {
            try {
                bos.close();
                is.close();
            } catch (IOException e) {
                LoggerTool.e("TypeUtils", e.getMessage());
            }
        }

        return str;
    }

    /**
     * Serializes the map with JsonUtil.toJson and parses that text into clazz with
     * JsonUtil.fromJson. Any exception from either step is printed and gives null.
     */
    public static <T> T mapToObject(Map<Object, Object> map, Class<T> clazz) {
        String json;
        try {
            json = JsonUtil.toJson(map);
            return JsonUtil.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the value only if it is a Map. A missing key, a null value or any other type gives
     * null. The cast is unchecked, so the map's key types are not verified.
     */
    public static Map<String, Object> getMap(Map<String, Object> map, String value) {
        if (map != null && map.containsKey(value)) {
            Object key = map.get(value);
            if (key != null && key instanceof Map) {
                return (Map<String, Object>) key;
            }
        }
        return null;
    }

    /**
     * A null map, a missing key or a null value gives "". Anything else goes through toString, so
     * the Integer 5 gives "5".
     */
    public static String getString(Map<String, Object> map, String value) {
        if (map != null && map.containsKey(value)) {
            Object key = map.get(value);
            if (key == null)
                return "";
            return key.toString();
        }
        return "";
    }

    /**
     * True only for a Boolean true, or for a String that is "1" or "true" in any case. An Integer
     * 1 gives false, because only Strings are compared.
     */
    public static boolean getBoolean(Map<String, Object> map, String value) {
        if (map != null && map.containsKey(value)) {
            Object key = map.get(value);
            if (key == null)
                return false;
            else if (key instanceof Boolean) {
                return (boolean) key;
            } else if (key instanceof String && ("1".equals(key.toString()) || "true".equalsIgnoreCase(key.toString()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing key or null value gives -1. Otherwise the value's text goes through toInt, so 2.7
     * gives 2 and "abc" gives -1.
     */
    public static int getInt(Map<String, Object> map, String value) {
        if (map != null && map.containsKey(value)) {
            Object key = map.get(value);
            if (key == null)
                return -1;
            return toInt(key.toString());
        }
        return -1;
    }

    /**
     * Null gives null. Otherwise it returns a new mutable ArrayList with the elements in array
     * order, and an empty array gives an empty list.
     */
    public static <T> List<T> toList(T[] _s) {
        if (_s == null)
            return null;

        if (_s.length > 0) {
            List<T> list = new ArrayList<>();
            for (T dst : _s) {
                list.add(dst);
            }
            return list;
        }

        return new ArrayList<>();
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so halfway cases follow that value:
     * 1.005 is stored slightly below, so HALF_UP gives 1.0. NaN and infinities make the
     * constructor throw NumberFormatException, and those values come back unchanged.
     */
    public static double roundToTwoDecimals(double price) {
        double convertedPrice;
        try {
            BigDecimal b = new BigDecimal(price);
            convertedPrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            convertedPrice = price;
        }
        return convertedPrice;
    }

    public static String trimTrailingZeros(String result) {
        try {
            // Only runs when a '.' appears after the first character. The anchored pattern removes
            // the whole run of trailing zeros, then a bare trailing dot. So "12.500" gives "12.5",
            // "3.000" gives "3", while "100" and ".50" stay as they are. A null input is caught
            // and null is returned.
            if (result.indexOf(".") > 0) {
                result = result.replaceAll("0+?$", "");
                result = result.replaceAll("[.]$", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // The names below are the ones most callers use; each is the declared method above.
    public static int parseInt(@Nullable String _s) { return toInt(_s); }
    public static int parseInt(@Nullable String _s, int _default) { return toIntOrDefault(_s, _default); }
    public static int parseIntOrZero(@Nullable String _s) { return toIntOrZero(_s); }
    public static int parseIntOrDefault(@Nullable String _s, int _default) { return toIntOrDefault(_s, _default); }
    public static int parseSeq(@Nullable String _s) { return toInt(_s); }
    public static long parseLong(@Nullable String _s) { return toLong(_s); }
    public static long parseMillis(@Nullable String _s) { return toLong(_s); }
    public static float parseFloat(@Nullable String _s) { return toFloat(_s); }
    public static float parseFloat(@Nullable String _s, float _default) { return toFloatOrDefault(_s, _default); }
    public static double parseDouble(@Nullable String _s) { return toDouble(_s); }
    public static double parseDouble(@Nullable String _s, double _default) { return toDoubleOrDefault(_s, _default); }
    public static float parseNumber(@Nullable String _s) { return toFloat(_s); }
    public static double parsePrice(@Nullable String _s) { return toDouble(_s); }
    public static boolean parseBoolean(@Nullable String _s) { return toBoolean(_s); }
    public static boolean parseBoolean(@Nullable String _s, boolean _default) { return toBooleanOrDefault(_s, _default); }
    public static boolean isTrue(@Nullable String _s) { return toBoolean(_s); }
    public static String readStream(InputStream is) { return readString(is); }
    public static String readText(InputStream is) { return readString(is); }
    public static double round(double price) { return roundToTwoDecimals(price); }
    public static double roundPrice(double price) { return roundToTwoDecimals(price); }
    public static double roundAmount(double price) { return roundToTwoDecimals(price); }
    public static String formatPrice(String result) { return trimTrailingZeros(result); }
    public static String formatNumber(String result) { return trimTrailingZeros(result); }
    /**
     * Shares its name with the String overload, but this one rounds a double to two decimals
     * instead of trimming text.
     */
    public static double formatNumber(double price) { return roundToTwoDecimals(price); }
    public static String formatAmount(String result) { return trimTrailingZeros(result); }
    public static String getStringValue(Map<String, Object> map, String value) { return getString(map, value); }
    public static <T> List<T> asList(T[] _s) { return toList(_s); }
}
