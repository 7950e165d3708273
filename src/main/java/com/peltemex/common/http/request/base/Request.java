package com.peltemex.common.http.request.base;

import android.text.TextUtils;

import com.peltemex.common.http.cache.CacheMode;
import com.peltemex.common.http.cache.policy.DefaultCachePolicy;
import com.peltemex.common.http.model.HttpHeaders;
import com.peltemex.common.http.model.HttpParams;
import com.peltemex.common.net.NetClient;
import com.peltemex.common.net.call.BaseCacheCall;
import com.peltemex.common.net.callback.HttpCallback;
import com.peltemex.common.net.convert.Converter;

import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * One HTTP request being set up: url, parameters, headers, cache settings and the converter that
 * turns the response into T. Defaults (cache mode and time, retries, common headers and params)
 * come from {@link NetClient} when the request is made. R is the concrete type, so setters chain.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected OkHttpClient client;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;
    protected int clientVersion;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Converter<T> converter;
    protected DefaultCachePolicy<T> cachePolicy;
    protected BaseCacheCall<T> call;

    public Request(String url) {
        this.url = url;
        NetClient net = NetClient.getInstance();
        retryCount = net.getRetryCount();
        cacheMode = net.getCacheMode();
        cacheTime = net.getCacheTime();
        headers.put(net.getCommonHeaders());
        params.put(net.getCommonParams());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** Milliseconds a stored answer stays valid; -1 for ever. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime < -1 ? -1 : cacheTime;
        return (R) this;
    }

    /** Stored answers written by another client version count as expired. */
    public R clientVersion(int clientVersion) {
        this.clientVersion = clientVersion;
        return (R) this;
    }

    public R cachePolicy(DefaultCachePolicy<T> cachePolicy) {
        this.cachePolicy = cachePolicy;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public R call(BaseCacheCall<T> call) {
        this.call = call;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getClientVersion() {
        return clientVersion;
    }

    public HttpParams getParams() {
        return params;
    }

    public DefaultCachePolicy<T> getCachePolicy() {
        return cachePolicy;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** The parameter from the request's params, else from the url's query; null when absent. */
    public String getUrlParam(String key) {
        String value = params.urlParamsMap.get(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl == null ? value : httpUrl.queryParameter(key);
    }

    protected abstract RequestBody generateRequestBody();

    protected abstract okhttp3.Request generateRequest(RequestBody body);

    /** A new OkHttp call for this request, on its client or the shared one. */
    public Call getRawCall() {
        okhttp3.Request.Builder builder = generateRequest(generateRequestBody()).newBuilder();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        OkHttpClient okHttpClient = client != null ? client : NetClient.getInstance().getOkHttpClient();
        return okHttpClient.newCall(builder.build());
    }

    /** The call that runs this request: the one set with call(...), else a plain one. */
    public BaseCacheCall<T> adapt() {
        return call != null ? call : new BaseCacheCall<>(this);
    }

    /** Runs in the background; the callback also converts the response. */
    public void execute(HttpCallback<T> callback) {
        this.converter = callback;
        adapt().execute(callback);
    }
}
