package com.peltemex.common.http.cache;

public enum CacheMode {
    /** Network only; nothing is read from or written to the cache. */
    NO_CACHE,
    /** Network first; the stored answer is used only when the request fails. */
    REQUEST_FAILED_READ_CACHE,
    /** The stored answer is delivered at once, then the network answer. */
    FIRST_CACHE_THEN_REQUEST
}
