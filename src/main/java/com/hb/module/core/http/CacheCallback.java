/*
 * Starts an asynchronous request through the inherited cache policy, optionally giving it a cache
 * entry prepared beforehand.
 */
package com.hb.module.core.http;

import com.peltemex.common.http.cache.CacheEntity;
import com.peltemex.common.http.cache.CacheMode;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.net.call.BaseCacheCall;
import com.peltemex.common.net.callback.HttpCallback;
import com.peltemex.module.tool.Util;

public class CacheCallback<T> extends BaseCacheCall<T> {
    public CacheCallback(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void execute(HttpCallback<T> callback) {
        Util.checkNotNull(callback, "callback == null");
        // 请求失败才读缓存的模式下不预先读取缓存
        CacheEntity<T> cacheEntity = this.request.getCacheMode() != CacheMode.REQUEST_FAILED_READ_CACHE ? this.cachePolicy.prepareCache() : null;
        // Only in REQUEST_FAILED_READ_CACHE mode does the policy get null, so no cache is read
        // before the request; every other mode passes prepareCache's result.
        this.cachePolicy.requestAsync(cacheEntity, callback);
    }
}
