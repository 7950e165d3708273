/*
 * Builds outgoing HTTP requests for the network client from a RequestConfig and holds the signing
 * and cache-key helpers they need. createRequest resolves a base URL through ServerRouter, then
 * buildSignedUrl adds a timestamp and a signature and appends the encoded parameters.
 * createRequest then picks GET or POST, attaches files, and chooses a cache mode and key. Signing
 * goes through signParams, which passes selected field values to ModuleManager.computeSid or, for
 * pids 5501 to 5999, to computeSign. buildSignedUrl writes the signature back into the config
 * params, which createRequest reads afterwards.
 */
package com.hb.module.core.http;

import android.text.TextUtils;

import com.hb.module.config.DataCacheManager;
import com.hb.module.core.request.CachedRequest;
import com.hb.module.core.request.ParamNameComparator;
import com.hb.module.core.server.ServerRouter;
import com.peltemex.common.http.cache.CacheEntity;
import com.peltemex.common.http.cache.CacheMode;
import com.peltemex.common.http.model.HttpMethod;
import com.peltemex.common.http.request.PostRequest;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.net.NetClient;
import com.peltemex.common.net.cache.HttpCacheManager;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.Md5Util;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.log.LoggerTool;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestFactory {
    /**
     * Returns a cached entry only when it is unexpired and has both data and headers. An entry
     * that checkExpire reports as expired is marked, evicted from the cache manager, and null is
     * returned.
     */
    public static CacheEntity getCachedEntity(Request request) {
        LoggerTool.d("getHttpCache");
        CacheEntity entity = HttpCacheManager.getInstance().get(request);
        if (entity != null && entity.checkExpire(CacheMode.FIRST_CACHE_THEN_REQUEST, request.getCacheTime(), System.currentTimeMillis(), request.getClientVersion())) {
            entity.setExpire(true);
            HttpCacheManager.getInstance().remove(request.getCacheKey());
        }
        if (entity != null && !entity.isExpire() && entity.getData() != null && entity.getResponseHeaders() != null) {
            return entity;
        }
        return null;
    }

    public static <T extends HttpResponse2> Request<T, Request> createRequest(
            RequestConfig config) {

        // An empty routed URL makes createRequest return null, so callers must handle a null
        // request.
        String url = resolveBaseUrl(config);
        if (TextUtils.isEmpty(url)) {
            LoggerTool.e("");
            return null;
        }

        LoggerTool.d("request url:" + url);
        HttpMethod method = config.getMethod();
        Request request;
        if (method == null) {
            method = HttpMethod.GET;
        }
        // buildSignedUrl returns an empty string when signing fails, and that also ends in a null
        // request.
        if (TextUtils.isEmpty(url = buildSignedUrl(config, url))) {
            return null;
        }

        // Copied after signing, so the signature that buildSignedUrl put into the config params is
        // sent along with the other parameters.
        Map<String, String> paramTmp = new HashMap<>();
        paramTmp.putAll(config.getParams());

        if (method == HttpMethod.GET) {
            request = NetClient.get(url);
            request.params(paramTmp);
        } else {
            request = NetClient.post(url);
            request.params(paramTmp);
            Map files = config.getFiles();
            if (files != null && !files.isEmpty()) {
                // Each file entry's value is cast to a List, so a value of another type fails here
                // with ClassCastException.
                for (Map.Entry entry : (Set<Map.Entry>) files.entrySet()) {
                    ((PostRequest) request).addFileWrapperParams((String) entry.getKey(), (List) entry.getValue());
                }
            }
        }
        request.client(NetClient.getInstance().getOkHttpClient());
        String pidValue = MapUtil.getStringValue(config.getParams(), "pid");
        // Pids the cache config allows get REQUEST_FAILED_READ_CACHE with a custom policy, expiry
        // time and callback; every other request keeps the mode from the config.
        if (DataCacheManager.getInstance().getConfig() != null && DataCacheManager.getInstance().getConfig().isCanCache(pidValue)) {
            request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
            request.cachePolicy(new CachedRequest<>(request)).cacheTime(DataCacheManager.getInstance().getConfig().getExpiredTime(pidValue));
            request.call(new CacheCallback<>(request));
        } else {
            request.cacheMode(config.getCacheMode());
        }
        request.tag(config.getExtra());
        if (request.getCacheMode() != CacheMode.NO_CACHE) {
            // The key is the sorted, URL-encoded query string plus the userid taken from the URL.
            // buildQueryString also strips the signature entries from the config params, and
            // systemtime never entered them, so the key stays the same across signed calls.
            String cacheKey = buildQueryString(config.getParams(),
                    UrlParamUtils.obtainParam("userid", url));
            // Empty params give a null key, and a null key turns caching off for this request.
            if (TextUtils.isEmpty(cacheKey)) {
                request.cacheMode(CacheMode.NO_CACHE);
                request.cachePolicy(null);
            } else {
                request.cacheKey(cacheKey);
            }
            request.clientVersion(32);
        }
        return request;
    }

    public static String buildSignedUrl(RequestConfig config, String url) {
        int pid = ParseUtils.toInt(MapUtil.getStringValue(config.getParams(), "pid"));
        try {
            Map<String, String> tempMap = new HashMap<>();
            String currentTimestamp = RequestParamUtils.getCurrentTimestamp();
            tempMap.putAll(config.getParams());
            // systemtime goes only into the copy, so it is signed and appended to the URL but
            // never added to the config params.
            tempMap.put("systemtime", currentTimestamp);
            if (config.getFields() != null && config.getFields().length > 0) {
                String sign = signParams(tempMap, CollectionUtils.toList(config.getFields()), pid, RequestParamUtils.isGatewayPath(url));
                // Pids 5501 to 5999 carry the encrypted JSON from computeSign under cipher; all
                // other pids carry the upper-cased sign.
                if (5501 <= pid && pid <= 5999) {
                    tempMap.put("cipher", sign);
                } else {
                    tempMap.put("", sign.toUpperCase());
                }
            }
            Map<String, String> requestParams = RequestParamUtils.buildRequestParams(pid, config.getResultHolder().getFormat(), tempMap, RequestParamUtils.isGatewayPath(url));
            if (tempMap.containsKey("cipher")) {
                config.getParams().put("cipher", tempMap.get("cipher"));
            } else if (tempMap.containsKey("")) {
                config.getParams().put("", tempMap.get(""));
            }

            url = UrlParamUtils.appendParams(url, requestParams, false);

        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
            return "";
        }
        return url;
    }

    /**
     * Tries tag routing first: a non-empty tag whose domain resolves gives that domain followed by
     * the config URL. Otherwise a non-empty action is returned as it stands. As a last resort, the
     * pid parameter is parsed and mapped to a server name.
     */
    static String resolveBaseUrl(RequestConfig requestConfig) {
        String url = null;
        String tag = requestConfig.getTag();
        if (!TextUtils.isEmpty(tag)) {
            String domain = ServerRouter.getInstance()
                    .getDomain(tag);
            if (!TextUtils.isEmpty(domain)) {
                url = domain + requestConfig
                        .getUrl();
            }
        }
        if (TextUtils.isEmpty(url)) {
            String action = requestConfig.getAction();
            if (!TextUtils.isEmpty(action)) {
                return action;
            }
            url = MapUtil.getStringValue(requestConfig.getParams(), "pid");
            url = ServerRouter.getInstance().getServerName(ParseUtils.toInt(url));
        }
        return url;
    }

    public static String signParams(Map<String, String> params, List<String> fields,
                                    boolean isEncyrpt) {
        return signParams(params, fields, 0, isEncyrpt);
    }

    public static String signParams(Map<String, String> params, List<String> fields, int pid,
                                    boolean isEncyrpt) {
        try {
            // Parameters are built in json format whatever the request's own format is, and the
            // raw params then overwrite any entries with the same names.
            Map<String, String> signParams = RequestParamUtils.buildRequestParams(pid, "json", params, isEncyrpt);
            signParams.putAll(params);
            if (fields != null && fields.size() > 0) {
                int size = fields.size();
                String[] strarray = new String[size];
                // In this pid range the chosen fields go into a map that computeSign sorts by
                // name. For other pids, their order in fields is kept as given.
                if (5501 <= pid && pid <= 5999) {
                    Map<String, Object> map = new HashMap<>();
                    for (int i = 0; i < size; i++) {
                        map.put(fields.get(i), URLDecoder.decode(MapUtil.getStringValue(signParams, fields.get(i)).trim(), "UTF-8"));
                    }
                    return computeSign(map);
                } else {
                    for (int i = 0; i < size; i++) {
                        strarray[i] = URLDecoder.decode(MapUtil.getStringValue(signParams, fields.get(i)).trim(), "UTF-8");
                    }
                    return ModuleManager.getInstance().computeSid(isEncyrpt, strarray);
                }
            }
        } catch (Exception e) {
        }
        // Any caught failure, and a null or empty field list, ends in an empty sign.
        return "";
    }

    /**
     * Sorts entries by key with a TreeMap, joins them as key=value& and appends key= followed by
     * the app key, then MD5-hashes that text in UTF-8 and upper-cases it. For {b=2, a=1} the
     * hashed text is a=1&b=2&key= followed by the app key. The sign is added to the caller's map,
     * which is then serialized to JSON and AES-encrypted with the second key. Failures return an
     * empty string.
     */
    public static String computeSign(Map<String, Object> params) {
        try {
            String appKey;
            String rtKey;
            if (ServerRouter.getInstance().getType() == 2) {
                appKey = "";
                rtKey = "";
            } else {
                appKey = "";
                rtKey = "";
            }
            TreeMap<String, Object> tree = new TreeMap<>(params);
            StringBuilder build = new StringBuilder();
            for (Map.Entry<String, Object> entry : tree.entrySet()) {
                build.append(entry.getKey());
                build.append("=");
                build.append(entry.getValue());
                build.append("&");
            }
            build.append("key=" + appKey);
            String sign = Md5Util.md5WithCharset(build.toString(), "UTF-8").toUpperCase();
            LoggerTool.d(sign);
            params.put("sign", sign);
            return AesCipherUtil.encrypt(JsonUtil.mapToJson(params), rtKey);
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
            return "";
        }
    }

    /**
     * Removes the signature entries from the passed map itself, so the caller's params lose them.
     * Pairs with empty values are dropped and userid is added when given. The pairs are then
     * sorted with ParamNameComparator, and each value is URL-encoded.
     */
    public static String buildQueryString(Map<String, String> params, String uid) {
        // Null or empty params yield null rather than an empty string.
        if (params == null || params.isEmpty()) {
            return null;
        }
        params.remove("");
        params.remove("cipher");

        List<NameValuePair> pairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String mapKey = entry.getKey();
            String mapValue = entry.getValue();
            if (!TextUtils.isEmpty(mapValue)) {
                pairs.add(new BasicNameValuePair(mapKey, mapValue));
            }
        }
        if (!TextUtils.isEmpty(uid)) {
            pairs.add(new BasicNameValuePair("userid", uid));
        }

        String result = "";
        try {
            StringBuffer queryString = new StringBuffer();
            if (params != null && !params.isEmpty()) {
                Comparator<NameValuePair> comparator = new ParamNameComparator();
                Collections.sort(pairs, comparator);

                for (NameValuePair pair : pairs) {
                    try {
                        queryString.append(UrlParamUtils.param(pair.getName(),
                                URLEncoder.encode("" + pair.getValue(), "UTF-8")));
                    } catch (Exception e) {
                        LoggerTool.e(e.getMessage());
                    }
                }

                result = queryString.toString();
                // A single trailing separator is dropped, so a=1&b=2& becomes a=1&b=2.
                if (!TextUtils.isEmpty(result)
                        && result.substring(result.length() - 1, result.length())
                        .equals("&")) {
                    result = result.substring(0, result.length() - 1);
                }
                LoggerTool.d(result);
            }
        } catch (Throwable e) {
            LoggerTool.e(e.getMessage());
        }
        return result;
    }

    public static String getErrorMessage(int code) {
        switch (code) {
            case -10001:
                return "";
            case -10002:
                return "";
            case -10003:
                return "";
            case -10004:
                return "";
        }
        return "";
    }
}
