/*
 * Builds the cache-key query string for GET requests from the parameter map parsed out of the
 * request URL. Parameters that also appear in the URL's own query are dropped by filterParams. The
 * rest are sorted by name, URL-encoded as UTF-8 and joined, so the same parameter set gives the
 * same string whatever the map's iteration order.
 */
package com.hb.module.core.request;

import android.text.TextUtils;

import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.module.tool.log.LoggerTool;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;

public class GetSignedRequest extends SignedRequest<HttpGet> {
    public GetSignedRequest(HttpGet request) {
        super(request);
    }

    @Override
    public String buildQueryString() {
        String params = "";
        try {
            List<NameValuePair> nvps = filterParams(this.getParams());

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
                // Drops a single trailing '&' so the key has no dangling separator; the emptiness
                // check keeps substring from indexing past an empty string.
                if (!TextUtils.isEmpty(params)) {
                    String end = params.substring(params.length() - 1, params.length());
                    if (end.equals("&")) {
                        params = params.substring(0, params.length() - 1);
                    }
                }
                LoggerTool.d(params);
            }
        } catch (Exception exp) {

        }
        return params;
    }
}
