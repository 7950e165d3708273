/*
 * Base for requests that wrap an Apache HTTP request and derive a response cache entry from it.
 * The constructor parses the URL once into a parameter map plus the pid and userid query values.
 * Subclasses turn the filtered parameters into a sorted query string. saveResponse and loadCache
 * pass that same string with the pid to CacheStore, adding the user id only when RequestParamUtils
 * marks the pid as user-specific.
 */
package com.hb.module.core.request;

import android.net.Uri;

import com.hb.module.core.db.CacheStore;
import com.hb.module.core.entity.ResponseCache;
import com.hb.module.core.http.RequestParamUtils;
import com.peltemex.common.util.url.UrlParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;

public abstract class SignedRequest<T extends HttpRequestBase> implements CacheableRequest {
    private T request;
    private HashMap<String, Object> params;
    private String pid = "";
    private String userid = "";

    public SignedRequest(T request) {
        this.request = request;
        parseUrl();
    }

    private void parseUrl() {
        if (this.request == null)
            return;
        String url = request.getURI().toString();
        try {
            this.params = UrlParamUtils.parseParams(url);
            // Uri.getQueryParameter returns null when the key is absent, replacing the
            // empty-string default.
            pid = Uri.parse(url).getQueryParameter("pid");
            userid = Uri.parse(url).getQueryParameter("userid");
        } catch (Exception exp) {

        }
    }

    @Override
    public void saveResponse(long cacheTime, String content) {
        CacheStore.getInstance().putCache(getPid(), buildQueryString(), cacheTime, content,
                RequestParamUtils.isUserSpecific(getPid()) ? getUserId() : null, "1");
    }

    public T getRequest() {
        return request;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getUserId() {
        return userid;
    }

    @Override
    public String getPid() {
        return pid;
    }

    @Override
    public ResponseCache loadCache() {
        return CacheStore.getInstance().getCache(getPid(), buildQueryString(),
                RequestParamUtils.isUserSpecific(getPid()) ? getUserId() : null);
    }

    /**
     * Returns null for a null or empty map. Otherwise it keeps only entries whose key is not
     * already in the request URI's own query, converting each value with String.valueOf.
     */
    protected List<NameValuePair> filterParams(HashMap<String, Object> params) {
        if (params == null || params.isEmpty())
            return null;
        List<NameValuePair> nvps = new ArrayList<>();
        Map<String, Object> originParams = UrlParamUtils.parseParams(
                request.getURI().toString());
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String k = entry.getKey();
            String v = String.valueOf(entry.getValue());
            if (!originParams.containsKey(k) && v != null) {
                nvps.add(new BasicNameValuePair(k, v));
            }
        }
        return nvps;
    }
}
