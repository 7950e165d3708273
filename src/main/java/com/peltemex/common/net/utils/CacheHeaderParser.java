package com.peltemex.common.net.utils;

import android.text.TextUtils;

import com.peltemex.common.http.cache.CacheEntity;
import com.peltemex.common.http.cache.CacheMode;

import okhttp3.Headers;

public class CacheHeaderParser {

    /**
     * The entry to store for an answer, stamped with the current time; null (nothing to store)
     * when the mode does not cache, there is no key or no data, or the server forbids storing.
     */
    public static <T> CacheEntity<T> createCacheEntity(Headers headers, byte[] data, CacheMode mode,
                                                       String cacheKey, int clientVersion) {
        if (mode == null || mode == CacheMode.NO_CACHE || TextUtils.isEmpty(cacheKey) || data == null) {
            return null;
        }
        Headers responseHeaders = headers != null ? headers : new Headers.Builder().build();
        String cacheControl = responseHeaders.get("Cache-Control");
        if (cacheControl != null && cacheControl.toLowerCase().contains("no-store")) {
            return null;
        }
        return new CacheEntity<>(cacheKey, responseHeaders, data, System.currentTimeMillis(), clientVersion);
    }
}
