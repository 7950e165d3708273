package com.peltemex.module.tool;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Completes an in-app url before it is routed: an app-scheme url (one of the preset prefixes)
 * without a "tmc" query parameter gets the tmc of the page it is opened from.
 */
public class UrlResolver {

    public static String resolve(Context context, String url) {
        if (TextUtils.isEmpty(url) || !ModuleHelper.isWhitelistedUrl(url)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            if (!uri.isHierarchical() || !TextUtils.isEmpty(uri.getQueryParameter("tmc"))) {
                return url;
            }
            return uri.buildUpon().appendQueryParameter("tmc", ActivityTool.getSessionId(context)).build().toString();
        } catch (Exception e) {
            return url;
        }
    }
}
