package com.peltemex.common.http.cache;

import okhttp3.Headers;

/**
 * One stored answer: the raw bytes as written, the data rebuilt from them by the request's
 * converter, the response headers and the time it was stored.
 */
public class CacheEntity<T> {

    /** Cache time meaning "never expires". */
    public static final long CACHE_NEVER_EXPIRE = -1;

    private String key;
    private long localExpire;
    private Headers responseHeaders;
    private byte[] bytes;
    private T data;
    private int clientVersion;
    private boolean expire;

    public CacheEntity(String key, Headers responseHeaders, byte[] bytes, long localExpire, int clientVersion) {
        this.key = key;
        this.responseHeaders = responseHeaders;
        this.bytes = bytes;
        this.localExpire = localExpire;
        this.clientVersion = clientVersion;
    }

    /**
     * Expired when it was stored by another client version, or when cacheTime (ms, -1 = never)
     * has passed since it was stored. The mode does not change the rule for the modes in use.
     */
    public boolean checkExpire(CacheMode mode, long cacheTime, long baseTime, int clientVersion) {
        if (this.clientVersion != clientVersion) {
            return true;
        }
        if (cacheTime == CACHE_NEVER_EXPIRE) {
            return false;
        }
        return localExpire + cacheTime < baseTime;
    }

    public String getKey() {
        return key;
    }

    public long getLocalExpire() {
        return localExpire;
    }

    public Headers getResponseHeaders() {
        return responseHeaders;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getClientVersion() {
        return clientVersion;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }
}
