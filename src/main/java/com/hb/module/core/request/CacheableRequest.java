/*
 * Contract for requests whose responses are cached, keyed by a pid and a built query string.
 */
package com.hb.module.core.request;

import com.hb.module.core.entity.ResponseCache;

public interface CacheableRequest {
    void saveResponse(long cacheTime, String content);

    ResponseCache loadCache();

    String buildQueryString();

    String getPid();
}
