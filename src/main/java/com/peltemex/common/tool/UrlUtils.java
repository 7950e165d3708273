/*
 * Reads query parameters from URL strings, either one by key through Android's Uri parser or all
 * at once by splitting the text by hand. Both methods return empty results rather than throwing.
 */
package com.peltemex.common.tool;

import android.net.Uri;
import android.text.TextUtils;

import com.peltemex.module.tool.log.LoggerTool;

import java.net.URLDecoder;
import java.util.HashMap;

public class UrlUtils {
    /**
     * The key comes first and the URL second. Uri decodes the value. A missing key, empty input or
     * parse error gives "".
     */
    public static String getQueryParameter(String key, String str) {
        String res = "";
        try {
            if (TextUtils.isEmpty(str)) return res;
            Uri uri = Uri.parse(str);
            res = uri.getQueryParameter(key);
            res = res == null ? "" : res;
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
            res = "";
        }
        return res;
    }

    public static HashMap<String, Object> parseQueryParams(String url) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(url)) {
                // With no '?', indexOf gives -1, so the whole string is treated as the query and
                // "a=1&b=2" still gives {a=1, b=2}.
                String queryStr = url.substring(url.indexOf("?") + 1);
                String[] queryParams = queryStr.split("&");
                for (String s : queryParams) {
                    // Only the part between the first and second '=' is kept, so "x=1=2" gives
                    // "1". Names are not decoded, a repeated name keeps its last value, and a
                    // decoding error stops the loop but keeps the entries already added.
                    String[] arr = s.split("=");
                    String name = arr.length > 0 ? arr[0] : "";
                    String value = "";
                    if (arr.length > 1) {
                        value = URLDecoder.decode(arr[1], "UTF-8");
                    }
                    params.put(name, value);
                }
            }
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
        return params;
    }
}
