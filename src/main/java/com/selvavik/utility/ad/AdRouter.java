/*
 * Handles a route that opens a third-party app from an ad. It reads the appurl, weburl and
 * opentrack parameters from the route string, tries the app first, falls back to the web URL, and
 * reports how the open went. @Keep stops the shrinker from removing or renaming the class.
 */
package com.selvavik.utility.ad;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.componentmanager.router.RouteRequest;
import com.selvavik.utility.UrlHelper;

import java.util.HashMap;
import java.util.Map;

@Keep
public class AdRouter {


    /**
     * Always returns null; navigation happens as a side effect. The request's toString() is used
     * as the URL whose parameters are read.
     */
    public static Intent openThirdApp(RouteRequest processor) {
        handlerThirdAppUrl(processor.getContext(), processor.toString());
        return null;
    }

    private static void handlerThirdAppUrl(Context context, String url) {
        String appUrl = UrlParamUtils.obtainParam("appurl", url);
        String webUrl = UrlParamUtils.obtainParam("weburl", url);
        String openTrack = UrlParamUtils.obtainParam("opentrack", url);
        if (!TextUtils.isEmpty(appUrl)) {
            boolean reportSuccess = UrlHelper.openExternalUrl(context, appUrl);
            // The web URL is the fallback only when no handler exists for appurl and a weburl is
            // present.
            if (!reportSuccess && !TextUtils.isEmpty(webUrl)) {
                UrlHelper.openWebUrl(webUrl, context);
            }

            if (!TextUtils.isEmpty(openTrack)) {
                // Reports "successopenapp" when a handler was found and "preopenapp" otherwise,
                // whether or not the web fallback ran.
                String openParam = reportSuccess ? "successopenapp" : "preopenapp";
                AdTrackSender.sendOpenTrack(context, openParam, openTrack);
            }
        } else if (!TextUtils.isEmpty(webUrl)) {
            // On the web-only path, opentrack is passed along as a query parameter on weburl
            // instead of being reported from here.
            if (!TextUtils.isEmpty(openTrack)) {
                Map<String, String> param = new HashMap<>();
                param.put("opentrack", openTrack);
                webUrl = UrlParamUtils.appendParams(webUrl, param);
            }
            UrlHelper.openWebUrl(webUrl, context);
        }
    }

}
