package com.peltemex.common.tool;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    /** Drops the cookies of the last run's sessions at start-up. */
    public static void reset() {
        try {
            CookieManager.getInstance().removeSessionCookies(null);
        } catch (Throwable ignored) {
            // no WebView provider on this device
        }
    }

    /** Turns on scripts and web storage, which the hosted pages need. */
    public static void enablePlugins(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }

    /** Lets https pages load http resources. */
    public static void allowMixedContent(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }
}
