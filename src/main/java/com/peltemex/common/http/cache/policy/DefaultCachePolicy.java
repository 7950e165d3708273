package com.peltemex.common.http.cache.policy;

import android.os.Handler;
import android.os.Looper;

import com.peltemex.common.exception.HttpException;
import com.peltemex.common.http.cache.CacheEntity;
import com.peltemex.common.http.cache.CacheMode;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.net.cache.HttpCacheManager;
import com.peltemex.common.net.callback.HttpCallback;
import com.peltemex.common.net.convert.Converter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Runs a request by its cache mode:
 * NO_CACHE goes to the network only; REQUEST_FAILED_READ_CACHE answers from the cache when the
 * network fails; FIRST_CACHE_THEN_REQUEST hands out the stored answer first, then the network
 * one. A 404 or 5xx status counts as a failure. Failed network attempts are retried as often as
 * the request's retry count allows.
 */
public class DefaultCachePolicy<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Request<T, ? extends Request> request;
    protected CacheEntity<T> cacheEntity;
    protected HttpCallback<T> callback;

    public DefaultCachePolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    /**
     * The usable stored answer for the request, or null when caching is off, there is no key, or
     * the entry is expired or incomplete.
     */
    public CacheEntity<T> prepareCache() {
        cacheEntity = null;
        if (request.getCacheMode() != null && request.getCacheMode() != CacheMode.NO_CACHE
                && request.getCacheKey() != null) {
            CacheEntity<T> entity = HttpCacheManager.getInstance().get(request);
            if (entity != null && entity.checkExpire(request.getCacheMode(), request.getCacheTime(),
                    System.currentTimeMillis(), request.getClientVersion())) {
                entity.setExpire(true);
            }
            if (entity != null && !entity.isExpire() && entity.getData() != null && entity.getResponseHeaders() != null) {
                cacheEntity = entity;
            }
        }
        return cacheEntity;
    }

    /** Forgets the stored answer read for this run. */
    protected void reset() {
        cacheEntity = null;
    }

    public HttpResult<T> requestSync(CacheEntity<T> cacheEntity) {
        this.cacheEntity = cacheEntity;
        Call rawCall = request.getRawCall();
        HttpResult<T> result = null;
        for (int attempt = 0; attempt <= Math.max(0, request.getRetryCount()); attempt++) {
            if (attempt > 0) {
                rawCall = rawCall.clone();
            }
            try {
                result = convert(rawCall, rawCall.execute());
            } catch (IOException e) {
                result = HttpResult.error(false, rawCall, null, e);
                continue;
            }
            break;
        }
        return result.isSuccessful() ? result : fromCacheOr(result);
    }

    public void requestAsync(CacheEntity<T> cacheEntity, final HttpCallback<T> callback) {
        this.cacheEntity = cacheEntity;
        this.callback = callback;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
            }
        });
        if (cacheEntity != null && request.getCacheMode() == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            final HttpResult<T> cached = HttpResult.success(true, cacheEntity.getData(), null, null);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(cached);
                }
            });
        }
        Call rawCall;
        try {
            rawCall = request.getRawCall();
        } catch (RuntimeException e) {
            onError(HttpResult.<T>error(false, null, null, e));
            return;
        }
        rawCall.enqueue(new Callback() {
            private int attempts;

            @Override
            public void onFailure(Call call, IOException e) {
                if (attempts++ < request.getRetryCount()) {
                    call.clone().enqueue(this);
                    return;
                }
                onError(HttpResult.<T>error(false, call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResult<T> result = convert(call, response);
                if (result.isSuccessful()) {
                    onSuccess(result);
                } else {
                    onError(result);
                }
            }
        });
    }

    public void onSuccess(final HttpResult<T> result) {
        deliver(result, false);
    }

    /** In the read-on-failure mode a stored answer, when there is one, replaces the failure. */
    public void onError(HttpResult<T> result) {
        HttpResult<T> cached = fromCacheOr(result);
        deliver(cached, cached != result);
    }

    private void deliver(final HttpResult<T> result, final boolean fromCache) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback.intercept(result)) {
                    return;
                }
                if (fromCache) {
                    callback.onCacheSuccess(result);
                } else if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }

    private HttpResult<T> convert(Call call, Response response) {
        if (response.code() == 404 || response.code() >= 500) {
            if (response.body() != null) {
                response.body().close();
            }
            return HttpResult.error(false, call, response, HttpException.NET_ERROR());
        }
        Converter<T> converter = request.getConverter();
        try {
            T body = converter.convertResponse(response);
            converter.saveCache(response.headers(), request, body);
            return HttpResult.success(false, body, call, response);
        } catch (Throwable e) {
            return HttpResult.error(false, call, response, e);
        }
    }

    private HttpResult<T> fromCacheOr(HttpResult<T> failed) {
        if (request.getCacheMode() != CacheMode.REQUEST_FAILED_READ_CACHE) {
            return failed;
        }
        CacheEntity<T> entity = cacheEntity != null ? cacheEntity : prepareCache();
        if (entity == null) {
            return failed;
        }
        return HttpResult.success(true, entity.getData(), failed.getRawCall(), failed.getRawResponse());
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
