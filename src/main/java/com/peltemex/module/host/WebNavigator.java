package com.peltemex.module.host;

import android.content.Context;
import android.text.TextUtils;

import com.peltemex.componentmanager.core.RootUriHandler;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.tool.log.LoggerTool;

/**
 * Static entry to the app's URI router: the app sets its root router once at start-up, and pages
 * open urls (native pages, Weex pages, web pages) through it.
 */
public class WebNavigator {

    private static RootUriHandler router;

    public static void setRouter(RootUriHandler rootHandler) {
        router = rootHandler;
    }

    /**
     * Loads the router's annotation tables ahead of the first request.
     */
    public static void init() {
        if (router != null) {
            router.lazyInit();
        }
    }

    public static void navigate(RouteRequest request) {
        // Before setRouter there is nothing to route with; the request is dropped.
        if (router == null || request == null) {
            LoggerTool.e("WebNavigator: no router for " + request);
            return;
        }
        router.startUri(request);
    }

    public static void navigate(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        navigate(new UriRouteRequest(context, url));
    }

    public static void open(RouteRequest request) {
        navigate(request);
    }

    public static void open(Context context, String url) {
        navigate(context, url);
    }

    public static void openUrl(Context context, String url) {
        navigate(context, url);
    }
}
