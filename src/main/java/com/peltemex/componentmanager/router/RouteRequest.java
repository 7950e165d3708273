package com.peltemex.componentmanager.router;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.componentmanager.core.OnCompleteListener;

import java.util.HashMap;

/**
 * One navigation request: the context it starts from, its uri, and a bag of fields (the uri's
 * query parameters and any extras put by the caller). Interceptors and route methods read it.
 */
public class RouteRequest {

    public static final String FIELD_MODULE = "com.peltemex.componentmanager.router.module";

    /**
     * Module the generated route table registers every route under.
     */
    public static final String DEFAULT_MODULE = "hlsl";

    private final Context context;
    private Uri uri;
    private final HashMap<String, Object> fields;
    private OnCompleteListener onCompleteListener;

    public RouteRequest(@NonNull Context context, @NonNull String uri, HashMap<String, Object> params) {
        this.context = context;
        this.uri = TextUtils.isEmpty(uri) ? Uri.EMPTY : Uri.parse(uri);
        this.fields = params == null ? new HashMap<String, Object>() : params;
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }

    public String getScheme() {
        return uri.getScheme();
    }

    public String getModule() {
        return getField(String.class, FIELD_MODULE, DEFAULT_MODULE);
    }

    /**
     * Points the request at another path of the same uri.
     */
    public RouteRequest setPath(String redirectPath) {
        uri = uri.buildUpon().path(redirectPath).build();
        return this;
    }

    public RouteRequest putExtra(String key, Object value) {
        if (key != null) {
            fields.put(key, value);
        }
        return this;
    }

    public HashMap<String, Object> getParams() {
        return fields;
    }

    /**
     * Null when the field is missing or of another type.
     */
    public <T> T getField(@NonNull Class<T> clazz, @NonNull String key) {
        return getField(clazz, key, null);
    }

    public <T> T getField(@NonNull Class<T> clazz, @NonNull String key, T defaultValue) {
        Object value = fields.get(key);
        if (value != null && clazz.isInstance(value)) {
            return clazz.cast(value);
        }
        return defaultValue;
    }

    /**
     * A non-string field is given as its string form.
     */
    public String getString(@NonNull String key) {
        return getString(key, null);
    }

    public String getString(@NonNull String key, String defaultValue) {
        Object value = fields.get(key);
        return value == null ? defaultValue : value.toString();
    }

    public int getIntField(@NonNull String key, int defaultValue) {
        Object value = fields.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * A string field counts as true when it is "true" (any case) or "1".
     */
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        Object value = fields.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return "true".equalsIgnoreCase((String) value) || "1".equals(value);
        }
        return defaultValue;
    }

    public RouteRequest setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
        return this;
    }

    public OnCompleteListener getOnCompleteListener() {
        return onCompleteListener;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
