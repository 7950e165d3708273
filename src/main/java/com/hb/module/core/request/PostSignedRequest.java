/*
 * Builds the cache-key query string for POST requests. It merges the URL's parameters with pairs
 * decoded from a URL-encoded form body, then filters, sorts, encodes and joins them the same way
 * the GET variant does. Body pairs overwrite URL pairs of the same name in the merged map, but
 * filterParams then drops every key present in the URL query, so only body-only keys reach the
 * string. Any failure, including one while reading the body, leaves the result empty.
 */
package com.hb.module.core.request;

import android.text.TextUtils;

import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;

public class PostSignedRequest extends SignedRequest<HttpPost> {
    public PostSignedRequest(HttpPost request) {
        super(request);
    }

    @Override
    public String buildQueryString() {
        String params = "";
        try {
            HttpEntity entity = getRequest().getEntity();
            HashMap<String, Object> allParams = new HashMap<>();
            allParams.putAll(getParams());
            if (entity != null && (entity instanceof UrlEncodedFormEntity)) {
                InputStream in = entity.getContent();
                String content = ParseUtils.readString(in);
                if (!TextUtils.isEmpty(content)) {
                    String[] contents = content.split("&");
                    for (String kvs : contents) {
                        String[] kv = kvs.split("=");
                        // Each 'k=v' chunk is split on '='. A bare 'k' maps to an empty value, and
                        // only the value is URL-decoded, e.g. 'a=x%20y' becomes a → 'x y'.
                        allParams.put(kv.length > 0 ? kv[0] : "", kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                    }
                }
            }
            List<NameValuePair> nvps = filterParams(allParams);
            StringBuffer query = new StringBuffer();
            if (nvps != null && !nvps.isEmpty()) {
                Collections.sort(nvps, new ParamNameComparator());
                for (NameValuePair entry : nvps) {
                    try {
                        query.append(UrlParamUtils.param(entry.getName(), URLEncoder.encode("" + entry.getValue(), "UTF-8")));
                    } catch (Exception exp) {
                    }
                }
                params = query.toString();
                if (!TextUtils.isEmpty(params)) {
                    String end = params.substring(params.length() - 1, params.length());
                    if (end.equals("&")) {
                        params = params.substring(0, params.length() - 1);
                    }
                }
                LoggerTool.d(params);
            }
        } catch (Throwable exp) {

        }
        return params;
    }
}
