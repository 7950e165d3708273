package com.peltemex.common.tool;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class UriUtils {

    /** The decoded value of a query parameter of the url, "" when absent or the url is bad. */
    public static String getQueryParameter(String key, String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            String value = Uri.parse(url).getQueryParameter(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /** Every query parameter of the url with its first value; empty when there are none. */
    public static HashMap<String, Object> getQueryParams(String url) {
        HashMap<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri.isOpaque()) {
                return params;
            }
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception ignored) {
        }
        return params;
    }
}
