package com.peltemex.weex.util;

import com.google.gson.Gson;
import com.peltemex.common.util.url.UrlParamUtils;

import java.util.Map;

public final class UrlUtils {

    static {
        new Gson();
    }

    public static String buildUrl(String baseUrl, Map<String, Object> parameters) {
        // A fragment is kept aside so the parameters go into the query, not after the '#'.
        int hash = baseUrl.indexOf('#');
        String fragment = hash >= 0 ? baseUrl.substring(hash) : "";
        StringBuilder urlBuilder = new StringBuilder(hash >= 0 ? baseUrl.substring(0, hash) : baseUrl);
        // A query separator is added only when missing, and each pair is then prefixed with '&'.
        if (urlBuilder.indexOf("?") < 0) {
            urlBuilder.append('?');
        }
        if(parameters != null) {
            for (String key : parameters.keySet()) {
                urlBuilder.append('&');
                urlBuilder.append(key);
                urlBuilder.append('=');
                // Values are form-encoded as the POST body is, so a space becomes '+'.
                urlBuilder.append(UrlParamUtils.encode(String.valueOf(parameters.get(key))));
            }
        }

        urlBuilder.append(fragment);

        // Spaces become '+', and the "?&" produced for the first pair is collapsed. Example: "a"
        // with {x:"1 2"} gives "a?x=1+2".
        return urlBuilder.toString().replace(" " ,"+").replace("?&" ,"?");
    }
}
