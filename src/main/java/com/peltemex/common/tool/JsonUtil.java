/*
 * Converts between JSON text, Gson trees, org.json objects and plain Java maps and lists, mostly
 * through lenient helpers that return null, "", -1, 0 or an empty container instead of throwing.
 * Two Gson setups coexist. getGson builds an instance with the GsonUtils adapters, used by toJson,
 * fromJson, fromJsonType and, through fromJson, entryToObject; the other Gson-based methods use a
 * default new Gson(). The nested-path readers walk a key path, then delegate to the single-level
 * accessors, and the map and list converters recurse into each other.
 */
package com.peltemex.common.tool;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.peltemex.module.tool.log.LoggerTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Nothing is cached: every call builds and configures a new Gson through GsonFactory.
     */
    private static Gson getGson() {
        return GsonFactory.createGson();
    }

    /**
     * Serialises with the configured Gson; a null obj yields the text "null".
     */
    public static String toJson(Object obj) {
        return getGson().toJson(obj);
    }

    public static String mapToJson(Map<String, Object> data) {
        // Null and empty maps both give "" rather than "{}", and the default Gson here skips the
        // custom adapters.
        if (data == null || data.isEmpty()) {
            return "";
        }
        return new Gson().toJson(data);
    }

    public static Map<String, String> parseStringMap(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                // Each value is kept as text: {"a":1} gives "1", nested objects and arrays give
                // their JSON text, and JSON null gives null.
                JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
                // Gson returns null for input holding no JSON value, such as "   ", which
                // TextUtils.isEmpty lets through. Non-object input such as an array throws and is
                // logged, so both paths end in null.
                if (jsonObject == null) {
                    return null;
                }
                // LinkedHashMap keeps the keys in document order.
                Map<String, String> result = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    JsonElement value = entry.getValue();
                    result.put(entry.getKey(), value == null || value.isJsonNull() ? null
                            : value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
                return result;
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return null;
    }

    /**
     * Returns null for null, malformed or non-object text; the error is only printed.
     */
    public static JSONObject parseJsonObject(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Parses with the default Gson into its own Map type, so numbers arrive as Double ({"n":1}
     * gives 1.0) and nested objects as maps. K and V are unchecked, so a wrong choice fails only
     * where the caller reads a value.
     */
    public static <K, V> Map<K, V> parseMap(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, Map.class);
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return null;
    }

    /**
     * Round-trips through json.toString(), so the same Double and unchecked-type rules as parseMap
     * apply.
     */
    public static <K, V> Map<K, V> parseMapFromJson(JSONObject json) {
        try {
            if (json != null) {
                return new Gson().fromJson(json.toString(), Map.class);
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return null;
    }


    /**
     * Uses the configured Gson; the catch covers every Exception, so the declared JsonIOException
     * and JsonSyntaxException never reach callers.
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonIOException, JsonSyntaxException {
        T result = null;
        try {
            result = getGson().fromJson(json, clazz);
        } catch (Exception e) {
            // parse failure yields null
        }
        return result;
    }

    /**
     * Never returns null. A missing key, a non-object value, or a null jsonObject (its
     * NullPointerException is caught) all give a new empty JSONObject that is not attached to
     * jsonObject.
     */
    public static JSONObject optJsonObject(JSONObject jsonObject, String name) throws JSONException {
        JSONObject result = null;
        try {
            if (jsonObject.has(name)) {
                result = jsonObject.getJSONObject(name);
            }
        } catch (Exception e) {
        }

        if (result == null) {
            result = new JSONObject();
        }
        return result;
    }

    /**
     * Returns null for a missing key, a non-array value or a null jsonObject.
     */
    public static JSONArray optJsonArray(JSONObject jsonObject, String name) {
        try {
            if (jsonObject.has(name)) {
                return jsonObject.getJSONArray(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as optJsonArray, but it substitutes a new empty JSONArray, so callers can loop
     * without a null check.
     */
    public static JSONArray getJsonArrayOrEmpty(JSONObject jsonObject, String name) throws JSONException {
        JSONArray result = null;
        try {
            if (jsonObject.has(name)) {
                result = jsonObject.getJSONArray(name);
            }
        } catch (Exception e) {

        }

        if (result == null) {
            result = new JSONArray();
        }
        return result;
    }


    /**
     * getString coerces non-string values to text, so 5 becomes "5"; a missing key or a null
     * jsonObject gives "".
     */
    public static String optString(JSONObject jsonObject, String name) throws JSONException {
        String result = "";
        try {
            if (jsonObject.has(name)) {
                result = jsonObject.getString(name);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Same results as optString, with an explicit null check and failures printed.
     */
    public static String getStringOrEmpty(JSONObject jsonObject, String name) {
        try {
            return jsonObject != null && jsonObject.has(name) ? jsonObject.getString(name) : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * -1 marks missing or unreadable values, so a stored -1 cannot be told apart from absence;
     * getInt also accepts numeric strings such as "12".
     */
    public static int getInt(JSONObject jsonObject, String name) {
        try {
            return jsonObject != null && jsonObject.has(name) ? jsonObject.getInt(name) : -1;
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return -1;
    }

    /**
     * The cast to T is unchecked and erased, so a mismatch throws ClassCastException at the
     * caller's assignment, outside this catch. A JSON null value comes back as JSONObject.NULL,
     * not Java null.
     */
    public static <T> T optValue(JSONObject jsonObject, String name) {
        try {
            if (jsonObject != null && jsonObject.has(name)) {

                return (T) jsonObject.get(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike toJson, null input gives null rather than the text "null", and the default Gson skips
     * the custom adapters.
     */
    public static String toJsonOrNull(Object params) {
        Gson gson = new Gson();
        return params == null ? null : gson.toJson(params);
    }

    /**
     * Returns the element's JSON text, so a string value keeps its quotes: a becomes "a" with the
     * quote marks. JSON null gives null.
     */
    public static String entryToJson(@NonNull Map.Entry<String, JsonElement> entry) {
        JsonElement jsonElement = entry.getValue();
        return jsonElement == null || jsonElement.isJsonNull() ? null : jsonElement.toString();
    }

    /**
     * Converts through org.json and jsonObjectToMap, so nested objects become HashMaps, arrays
     * become Lists and numbers keep the types org.json parsed. Empty input gives null, but
     * malformed input gives the empty map created below, so the two failures can be told apart.
     */
    public static Map<String, Object> parseObjectMap(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        Map<String, Object> result = new HashMap<String, Object>();
        try {
            JSONObject jsonObj = new JSONObject(content);
            return jsonObjectToMap(jsonObj);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Gson counterpart of parseObjectMap: numbers become Double, and both empty and malformed
     * input give null.
     */
    public static Map<String, Object> parseObjectMapSafe(String content) {
        Map<String, Object> result = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                return new Gson().fromJson(content, Map.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Recurses through jsonArrayToList and itself, and JSON null values stay as JSONObject.NULL.
     * HashMap drops key order. An exception mid-walk returns the entries gathered so far, and a
     * null jsonObject yields an empty map.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject jsonObject) {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object obj = jsonObject.get(key);
                if (obj instanceof JSONArray) {
                    obj = jsonArrayToList((JSONArray) obj);
                } else if (obj instanceof JSONObject) {
                    obj = jsonObjectToMap((JSONObject) obj);
                }
                result.put(key, obj);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static Map<String, Object> jsonObjectToMapSafe(JSONObject jsonObject) {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            // Compares against the JSONObject.NULL sentinel by identity; a Java null still reaches
            // jsonObjectToMap, which returns an empty map for it.
            if (jsonObject != JSONObject.NULL) {

                result = jsonObjectToMap(jsonObject);
            }
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * Keeps element order; nested arrays and objects convert recursively, and JSON nulls stay as
     * JSONObject.NULL.
     */
    public static List<Object> jsonArrayToList(JSONArray jsonArray) throws JSONException {
        List<Object> result = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            Object obj = jsonArray.get(i);
            if (obj instanceof JSONArray) {
                obj = jsonArrayToList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = jsonObjectToMap((JSONObject) obj);
            }
            result.add(obj);
        }
        return result;
    }

    /**
     * Unlike jsonObjectToMap, this maps JSONObject.NULL to Java null at every depth:
     * {"a":[1,null]} becomes {a=[1, null]}. Strings, numbers and booleans pass through unchanged,
     * and a failure mid-walk returns the partial container.
     */
    public static Object toJavaObject(Object jsonObj) {
        if (jsonObj == JSONObject.NULL) {
            return null;
        } else if (jsonObj instanceof JSONObject) {
            Map<String, Object> result = new HashMap<>();
            JSONObject json = (JSONObject) jsonObj;
            try {
                Iterator iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    result.put(key, toJavaObject(json.get(key)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else if (jsonObj instanceof JSONArray) {
            List<Object> result = new ArrayList<>();
            JSONArray json = (JSONArray) jsonObj;
            try {
                for (int i = 0; i < json.length(); i++) {
                    result.add(toJavaObject(json.get(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else {
            return jsonObj;
        }

    }

    // return "" not null
    public static String getElementString(JsonElement jsonElement) {
        // Only the null cases are guarded: Gson's getAsString throws for an object element, and
        // numbers and booleans come back as text.
        return jsonElement != null && !jsonElement.isJsonNull() ? jsonElement.getAsString() : "";
    }

    // may return null
    public static String getStringAt(JSONArray jsonArray, int index) {
        // Only the upper bound is checked. A negative index makes getString throw, which the catch
        // turns into null, and non-string values are coerced to text.
        try {
            return jsonArray != null && jsonArray.length() > index ? jsonArray.getString(index) : null;
        } catch (Exception e) {

        }
        return null;
    }

    // may return null
    public static JSONObject getJsonObjectAt(JSONArray jsonArray, int index) {
        try {
            // A non-object element at the index also ends in null through the catch.
            return jsonArray != null && jsonArray.length() > index ? jsonArray.getJSONObject(index) : null;
        } catch (Exception e) {

        }
        return null;
    }

    public static int getElementInt(JsonElement jsonElement) {
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            // getAsInt parses a numeric string such as "12". Non-numeric text throws
            // NumberFormatException, which escapes here and is caught in getFirstInt.
            return jsonElement.getAsInt();
        }
        return 0;
    }

    // may return null
    public static JsonObject asJsonObject(JsonElement jsonElement) {
        return jsonElement != null && jsonElement.isJsonObject() ? jsonElement.getAsJsonObject() : null;
    }

    // may return null
    public static JsonArray asJsonArray(JsonElement jsonElement) {
        return jsonElement != null && jsonElement.isJsonArray() ? jsonElement.getAsJsonArray() : null;
    }

    @NonNull
    public static String getEntryString(@NonNull Map.Entry<String, JsonElement> entry) {
        return getElementString(entry.getValue());
    }

    @NonNull
    public static ArrayList<String> entryToStringList(@NonNull Map.Entry<String, JsonElement> entry) {
        return toStringList(entry.getValue());
    }

    public static JsonArray entryToJsonArray(@NonNull Map.Entry<String, JsonElement> entry) {
        return asJsonArray(entry.getValue());
    }

    public static JsonObject entryToJsonObject(@NonNull Map.Entry<String, JsonElement> entry) {
        return asJsonObject(entry.getValue());
    }

    /**
     * Re-serialises the element to text and parses it with the configured Gson through fromJson,
     * so parse errors also give null.
     */
    public static <T> T entryToObject(@NonNull Map.Entry<String, JsonElement> entry, @NonNull Class<T> classOfT) {
        T result = null;
        JsonElement jsonElement = entry.getValue();
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            result = fromJson(jsonElement.toString(), classOfT);
        }
        return result;
    }


    /**
     * A missing key makes jsonObject.get return null, which toStringList turns into an empty list.
     */
    @NonNull
    public static ArrayList<String> getStringList(@NonNull JsonObject jsonObject, @NonNull String key) {
        return toStringList(jsonObject.get(key));
    }


    /**
     * Non-array input gives an empty list. Inside an array, JSON nulls and empty strings are
     * dropped: ["a","",null,3] gives ["a","3"].
     */
    @NonNull
    public static ArrayList<String> toStringList(@NonNull JsonElement jsonElement) {
        ArrayList<String> result = new ArrayList<>();
        JsonArray jsonArray = asJsonArray(jsonElement);
        if (jsonArray == null) {
            return result;
        }
        for (JsonElement jsonElement1 : jsonArray) {
            String str = getElementString(jsonElement1);
            if (!TextUtils.isEmpty(str)) {
                result.add(str);
            }
        }
        return result;
    }


    /**
     * Stops at the first key present, even when its value is JSON null: keys ("name","title") on
     * {"name":null,"title":"x"} give "", not "x".
     */
    @NonNull
    public static String getFirstString(@NonNull JsonObject jsonObject, @NonNull String... keys) {
        for (String key : keys) {
            if (jsonObject.has(key)) {
                return getElementString(jsonObject.get(key));
            }
        }
        return "";
    }

    /**
     * Same first-present-key rule as getFirstString. A non-numeric value's exception is logged and
     * gives 0, the same as no key matching.
     */
    public static int getFirstInt(@NonNull JsonObject jsonObject, @NonNull String... keys) {
        try {
            for (String key : keys) {
                if (jsonObject.has(key)) {
                    return getElementInt(jsonObject.get(key));
                }
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return 0;
    }


    /**
     * Walks keys as a path of nested objects, then reads property as an array from the last one:
     * keys ["data","page"] with property "list" on {"data":{"page":{"list":[1]}}} give [1]. A
     * missing key, a non-object on the path, or empty keys give a new empty array. keys must be
     * non-null, since its length is read outside the try.
     */
    public static JSONArray getNestedJsonArray(JSONObject jsonObj, String[] keys, String property) throws JSONException {
        int index = 0;
        JSONObject parent = null;
        JSONObject current = null;
        int i = 0;
        int len = keys.length;
        JSONArray result = null;
        try {

            while (i < len) {
                if (parent == null)
                    parent = jsonObj;
                // After the first step, parent and current are the same object, so either branch
                // descends one level. index mirrors i, so index == len afterwards means every key
                // on the path was found.
                if (parent.has(keys[i])) {
                    if (current == null) {
                        current = parent.getJSONObject(keys[i]);
                    } else {
                        current = current.getJSONObject(keys[i]);
                    }
                } else {
                    break;
                }

                i++;
                index = i;
                parent = current;
            }
            if (current != null && index == len) {
                result = getJsonArrayOrEmpty(current, property);
            }
        } catch (Exception e) {

        }

        if (result == null) {
            result = new JSONArray();
        }
        return result;
    }

    /**
     * Same path walk as getNestedJsonArray, except that null or empty keys read property straight
     * from jsonObj; any miss gives "".
     */
    public static String getNestedString(JSONObject jsonObj, String[] keys, String property) {
        int index = 0;
        JSONObject parent = null;
        JSONObject current = null;
        int i = 0;
        int len = keys == null ? 0 : keys.length;
        String result = "";
        try {
            if (len == 0) {
                return getStringOrEmpty(jsonObj, property);
            }
            while (i < len) {
                if (parent == null) {
                    parent = jsonObj;
                }
                if (parent.has(keys[i])) {
                    if (current == null) {
                        current = parent.getJSONObject(keys[i]);
                    } else {
                        current = current.getJSONObject(keys[i]);
                    }
                } else {
                    break;
                }

                i++;
                index = i;
                parent = current;
            }
            if (current != null && index == len) {
                result = optString(current, property);
            }
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Same path walk, with a new empty JSONObject as the fallback. Unlike getNestedString, empty
     * keys return that empty object instead of reading from jsonObj.
     */
    public static JSONObject getNestedJsonObjectOrEmpty(JSONObject jsonObj, String[] keys, String property) throws JSONException {
        int index = 0;
        JSONObject parent = null;
        JSONObject current = null;
        int i = 0;
        int len = keys.length;
        JSONObject result = null;

        try {
            while (i < len) {
                if (parent == null)
                    parent = jsonObj;
                if (parent.has(keys[i])) {
                    if (current == null) {
                        current = parent.getJSONObject(keys[i]);
                    } else {
                        current = current.getJSONObject(keys[i]);
                    }
                } else {
                    break;
                }

                i++;
                index = i;
                parent = current;
            }
            if (current != null && index == len) {
                result = optJsonObject(current, property);
            }
        } catch (Exception e) {

        }

        if (result == null) {
            result = new JSONObject();
        }
        return result;
    }

    /**
     * Only one level is read: json is parsed and name is looked up directly; malformed text, a
     * missing key or a non-object value give null.
     */
    public static JSONObject getNestedJsonObject(String json, String name) {

        JSONObject result = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = getJsonObject(jsonObject, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String name) {

        try {
            return jsonObject != null && jsonObject.has(name) ? jsonObject.getJSONObject(name) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Malformed json gives null while a missing key gives "", so callers can tell a bad document
     * from an absent field.
     */
    public static String getJsonString(String json, String name) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            return getStringOrEmpty(jsonObject, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes a full Type, so generic targets such as a TypeToken's List type keep their element
     * type.
     */
    public static <T> T fromJsonType(String json, Type type) {
        // Unlike fromJson this propagates JsonSyntaxException.
        return getGson().fromJson(json, type);
    }

    /**
     * Uses the default Gson without the custom adapters; failures are logged and give null.
     */
    public static <T> T fromJsonLogged(String json, Type type) {
        T result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(json, type);
        } catch (Exception ex) {
            LoggerTool.e(ex.getMessage());
        }
        return result;
    }

    /**
     * Round-trips the org.json object through its text into the default Gson; null input skips
     * parsing.
     */
    public static <T> T fromJsonObject(JSONObject json, Type type) {
        if (json == null) {
            return null;
        }
        T result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(json.toString(), type);
        } catch (Exception ex) {
            LoggerTool.e(ex.getMessage());
        }
        return result;
    }

    /**
     * Registers the GsonUtils adapters for String, for int and Integer (separate adapters), and
     * for float and double in both primitive and boxed forms.
     */
    private static class GsonFactory {
        public static Gson createGson() {
            GsonBuilder builder = new GsonBuilder();

            builder.registerTypeAdapter(String.class, GsonUtils.stringAdapter);
            builder.registerTypeAdapter(int.class, GsonUtils.numberAdapter);
            builder.registerTypeAdapter(Integer.class, GsonUtils.integerAdapter);
            builder.registerTypeAdapter(float.class, GsonUtils.floatDeserializer);
            builder.registerTypeAdapter(Float.class, GsonUtils.floatDeserializer);
            builder.registerTypeAdapter(double.class, GsonUtils.doubleDeserializer);
            builder.registerTypeAdapter(Double.class, GsonUtils.doubleDeserializer);

            return builder.create();
        }


    }
}
