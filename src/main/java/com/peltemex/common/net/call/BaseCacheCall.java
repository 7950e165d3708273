package com.peltemex.common.net.call;

import com.peltemex.common.http.cache.policy.DefaultCachePolicy;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.net.callback.HttpCallback;

/**
 * Runs a request through its cache policy (the request's own, else a {@link DefaultCachePolicy}).
 */
public class BaseCacheCall<T> {

    protected final Request<T, ? extends Request> request;
    protected final DefaultCachePolicy<T> cachePolicy;

    public BaseCacheCall(Request<T, ? extends Request> request) {
        this.request = request;
        DefaultCachePolicy<T> policy = request.getCachePolicy();
        this.cachePolicy = policy != null ? policy : new DefaultCachePolicy<>(request);
    }

    /** Blocking; must not run on the main thread. */
    public HttpResult<T> execute() {
        return cachePolicy.requestSync(cachePolicy.prepareCache());
    }

    public void execute(HttpCallback<T> callback) {
        cachePolicy.requestAsync(cachePolicy.prepareCache(), callback);
    }
}
