package com.peltemex.common.util.url;

import android.text.TextUtils;

import com.peltemex.common.tool.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads, builds and changes the query part of URLs.
 */
public class UrlParamUtils {

    /** The value of one query parameter, decoded; "" when the url lacks it or cannot be parsed. */
    public static String obtainParam(String key, String url) {
        return UrlUtils.getQueryParameter(key, url);
    }

    /** All query parameters; a url without '?' is read as a bare query. */
    public static HashMap<String, Object> parseParams(String url) {
        return UrlUtils.parseQueryParams(url);
    }

    /**
     * All query parameters as strings, decoded; a name without "=" gets defaultValue. A url without
     * '?' has no parameters.
     */
    public static HashMap<String, String> parseParams(String url, String defaultValue) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url) || url.indexOf('?') < 0) {
            return params;
        }
        String query = url.substring(url.indexOf('?') + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? defaultValue : decode(pair.substring(eq + 1));
            params.put(name, value);
        }
        return params;
    }

    /** One "name=value&amp;" piece; the value is used as given, so callers encode it. */
    public static String param(String name, String value) {
        return name + "=" + (value == null ? "" : value) + "&";
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** "a=1&amp;b=2" with the values URL-encoded; null values become "". */
    public static String toQueryString(Map<String, ?> params) {
        return toQueryString(params, true);
    }

    public static String toQueryString(Map<String, ?> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
            sb.append(entry.getKey()).append('=').append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    public static String appendParams(String url, Map<String, ?> params) {
        return appendParams(url, params, true);
    }

    /**
     * Adds the parameters to the url with the right separator: "?" when it has none, nothing after
     * a trailing "?" or "&amp;", "&amp;" otherwise. No parameters leave the url as it is.
     */
    public static String appendParams(String url, Map<String, ?> params, boolean encode) {
        String query = toQueryString(params, encode);
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        if (url == null) {
            url = "";
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        if (url.indexOf('?') < 0) {
            return url + "?" + query + fragment;
        }
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + query + fragment;
        }
        return url + "&" + query + fragment;
    }

    /** The url without the named query parameters; the rest keep their order. */
    public static String stripParams(String url, String[] names) {
        if (TextUtils.isEmpty(url) || names == null || url.indexOf('?') < 0) {
            return url;
        }
        int q = url.indexOf('?');
        String base = url.substring(0, q);
        String query = url.substring(q + 1);
        String fragment = "";
        int hash = query.indexOf('#');
        if (hash >= 0) {
            fragment = query.substring(hash);
            query = query.substring(0, hash);
        }
        List<String> removed = Arrays.asList(names);
        StringBuilder kept = new StringBuilder();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (removed.contains(name)) {
                continue;
            }
            if (kept.length() > 0) {
                kept.append('&');
            }
            kept.append(pair);
        }
        return (kept.length() > 0 ? base + "?" + kept : base) + fragment;
    }
}
