package com.peltemex.common.net;

import android.app.Application;

import com.peltemex.common.http.cache.CacheEntity;
import com.peltemex.common.http.cache.CacheMode;
import com.peltemex.common.http.model.HttpHeaders;
import com.peltemex.common.http.model.HttpParams;
import com.peltemex.common.http.request.GetRequest;
import com.peltemex.common.http.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * The shared HTTP set-up: the OkHttp clients, and the defaults every new request starts with.
 * The app configures it once at start-up.
 */
public class NetClient {

    private static final NetClient INSTANCE = new NetClient();

    private Application application;
    private OkHttpClient okHttpClient;
    private OkHttpClient defaultOkHttpClient;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = CacheEntity.CACHE_NEVER_EXPIRE;
    private int retryCount;
    private HttpHeaders commonHeaders;
    private HttpParams commonParams;

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public void init(Application application) {
        this.application = application;
    }

    /** The client requests run on; a plain one until the app sets its own. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /** A second client with the platform's own certificate checks. */
    public void setDefaultOkHttpClient(OkHttpClient defaultOkHttpClient) {
        this.defaultOkHttpClient = defaultOkHttpClient;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime < -1 ? CacheEntity.CACHE_NEVER_EXPIRE : cacheTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public void setHttpHeaders(HttpHeaders headers) {
        this.commonHeaders = headers;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public void setHttpParams(HttpParams params) {
        this.commonParams = params;
    }
}
