/*
 * Decides whether a URL points at one of the app's own hosts and, if so, adds device, user and app
 * query parameters before it is loaded. It also builds intents and routes for opening URLs in web,
 * Weex or external apps, copies cookies into the WebView cookie store and reports analytics
 * events. The two static host lists are shared state: isInternalUrl reads hostSuffixes,
 * matchesHostFragment reads hostFragments, and setHostConfig replaces both at runtime. decorateUrl
 * is the entry point for decoration: it checks isInternalUrl, splits off any fragment, and passes
 * the rest to appendCommonParams.
 */
package com.selvavik.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.hb.module.config.ChannelConfigManager;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.server.ServerRouter;
import com.hb.module.core.util.ChannelReader;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.UriUtils;
import com.peltemex.common.tool.notch.NotchDetector;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.bridge.WeexPageExtras;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.util.WeexHelper;
import com.selvavik.activity.weex.BottomCommonWeexActivity;
import com.selvavik.activity.weex.CommonWeexActivity;
import com.selvavik.app.entity.LauncherType;
import com.selvavik.app.entity.ProductType;
import com.selvavik.jrpc.BottomSheetWebViewActivity;
import com.selvavik.jrpc.JSNativeWebViewActivity;

import app.config.AppConfig;
import app.http.SettingsStore;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlHelper {
    /**
     * Entries starting with a dot match any host ending in them; other entries must equal the host
     * or be a parent domain of it, as decided by hostMatchesSuffix.
     */
    private static String[] hostSuffixes = {".alpha-site.example", ".beta-site.example", ".gamma-site.example", ".delta-site.example", "203.0.113.1", "203.0.113.2", "203.0.113.3", "203.0.113.4", "203.0.113.5", ".epsilon-site.example", ".zeta-site.example", "203.0.113.6"};
    /**
     * Matched by plain substring of the host, so this list is looser than hostSuffixes.
     */
    private static String[] hostFragments = {"dev0.zeta-site.example", "hotel.epsilon-site.example", "mall.gamma-site.example", "203.0.113.6", ".alpha-site.example", ".beta-site.example", ".gamma-site.example"};

    /**
     * Reads every parameter it might add before appending anything, so values already in the URL
     * are kept and not duplicated. Any exception, such as an encoding failure, is logged and the
     * original url is returned unchanged.
     */
    private static String appendCommonParams(String url) {
        try {
            Uri uri = Uri.parse(url);
            String userid = uri.getQueryParameter("userid");
            String uid = uri.getQueryParameter("uid");
            String cver = uri.getQueryParameter("cver");
            String dver = uri.getQueryParameter("dver");
            String source = uri.getQueryParameter("source");
            String p = uri.getQueryParameter("p");
            String screen = uri.getQueryParameter("screen");
            String hlo_platform = uri.getQueryParameter("hlo_platform");
            String notchScreenHeight = uri.getQueryParameter("notchscreenheight");
            String notchScreenWidth = uri.getQueryParameter("notchscreenwidth");

            String agent = uri.getQueryParameter("agent");
            String pixel = uri.getQueryParameter("pixel");

            String hlp = uri.getQueryParameter("hlp");
            String hlsecret = uri.getQueryParameter("hlsecret");

            // Decoration runs only when p or uid is missing; a URL that already carries both is
            // returned untouched, even if other parameters are absent.
            if (TextUtils.isEmpty(p) || TextUtils.isEmpty(uid)) {
                if (isInternalUrl(url)) {
                    StringBuilder sb = new StringBuilder(url);
                    // Picks the separator: "?" when there is no query yet, and "&" when there is a
                    // query that does not already end in a separator. For example, "a?x=1" gets
                    // "&", while "a?" gets nothing.
                    if (!url.contains("?")) {
                        sb.append("?");
                    } else if (!url.endsWith("&") && !url.endsWith("?")) {
                        sb.append("&");
                    }

                    // userid is written only when the storage path is non-empty, so an empty
                    // userid is never added.
                    if (TextUtils.isEmpty(userid) && !TextUtils.isEmpty(ModuleManager.getInstance().getStoragePath())) {
                        sb.append(UrlParamUtils.param("userid", ModuleManager.getInstance().getStoragePath()));
                    }

                    if (TextUtils.isEmpty(agent)) {
                        // The user agent is URL-encoded here before being passed on; most other
                        // values go to UrlParamUtils.param as they are.
                        sb.append(UrlParamUtils.param("agent", URLEncoder.encode(SettingsStore.getUserAgent(AppContext.getContext()), "UTF-8")));
                    }

                    if (TextUtils.isEmpty(pixel)) {
                        sb.append(UrlParamUtils.param("pixel", String.valueOf(DensityUtils.pixel)));
                    }

                    if (TextUtils.isEmpty(uid)) {
                        sb.append(UrlParamUtils.param("uid", RequestParamUtils.getUserToken()));
                    }

                    if (TextUtils.isEmpty(cver)) {
                        sb.append(UrlParamUtils.param("cver", "7.9.4"));
                    }

                    if (TextUtils.isEmpty(dver)) {
                        sb.append(UrlParamUtils.param("dver", RequestParamUtils.getEncodedAppKey()));
                    }

                    if (TextUtils.isEmpty(source)) {
                        sb.append(UrlParamUtils.param("source", ChannelReader.getCurrentCode()));
                    }

                    if (TextUtils.isEmpty(p)) {
                        sb.append(UrlParamUtils.param("p", RequestParamUtils.getUserAgent()));
                    }

                    // All-or-nothing block: it runs only when hlp and hlsecret are both absent and
                    // needsVerification accepts the URL. It then adds projectver, modulecver, hlp,
                    // hlsecret and hlid together.
                    if (TextUtils.isEmpty(hlp) && RequestParamUtils.needsVerification(url) && TextUtils.isEmpty(hlsecret)) {
                        sb.append(UrlParamUtils.param("projectver", AppConfig.emptyValue));
                        sb.append(UrlParamUtils.param("modulecver", "7.9.4"));
                        // If building the device info throws, hlp is left out but the rest of the
                        // block still runs.
                        try {
                            String hlpValue = RequestParamUtils.buildDeviceInfo("", null);
                            sb.append(UrlParamUtils.param("hlp", hlpValue));
                        } catch (Exception ignored) {
                        }
                        sb.append(UrlParamUtils.param("hlsecret", "HL_SECRET_PLACEHOLDER"));
                        sb.append(UrlParamUtils.param("hlid", ChannelConfigManager.getInstance().getHLID()));
                    }

                    if (TextUtils.isEmpty(screen)) {
                        // screen is omitted entirely when getScreenSize returns an empty value.
                        String screenValue = RequestParamUtils.getScreenSize();
                        if (!TextUtils.isEmpty(screenValue)) {
                            sb.append(UrlParamUtils.param("screen", screenValue));
                        }
                    }

                    if (TextUtils.isEmpty(hlo_platform)) {
                        sb.append(UrlParamUtils.param("hlo_platform", RequestParamUtils.buildPlatformJson(true, false)));
                    }

                    // Notch sizes are sent only on supported devices, and height and width are
                    // each added independently if missing.
                    if (NotchDetector.supported) {
                        if (TextUtils.isEmpty(notchScreenHeight)) {
                            sb.append(UrlParamUtils.param("notchscreenheight", String.valueOf(NotchDetector.notchHeight)));
                        }
                        if (TextUtils.isEmpty(notchScreenWidth)) {
                            sb.append(UrlParamUtils.param("notchscreenwidth", String.valueOf(NotchDetector.notchWidth)));
                        }
                    }

                    // platform is appended without checking for an existing value and always comes
                    // last, so the trim below acts on what this call appended.
                    sb.append(UrlParamUtils.param("platform", URLEncoder.encode(android.os.Build.MODEL + "", "UTF-8")));

                    // 去掉末尾多出的分隔符
                    return sb.substring(0, sb.length() - 1);
                }
            }
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
        return url;
    }

    /**
     * Three custom-scheme prefixes and any file: URL count as internal without a host check.
     * Otherwise the parsed host must match a hostSuffixes entry. A null or empty url gives false.
     */
    public static boolean isInternalUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("hbgjweblocalytics://?")) {
                return true;
            }

            if (url.startsWith("hbgjwebpay://start?")) {
                return true;
            }

            if (url.startsWith("weixinhbgj://start")) {
                return true;
            }

            Uri uri = Uri.parse(url);
            if (TextUtils.equals(uri.getScheme(), "file")) {
                return true;
            }

            String host = uri.getHost();
            for (int i = 0; i < hostSuffixes.length; i++) {
                // A URL with no host, such as one with an opaque scheme, fails every entry.
                if (!TextUtils.isEmpty(host) && hostMatchesSuffix(host, hostSuffixes[i])) {
                    return true;
                }
            }

        }
        return false;
    }

    private static boolean hostMatchesSuffix(String host, String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return false;
        }
        if (suffix.startsWith(".")) {
            return host.endsWith(suffix);
        }
        return host.equals(suffix) || host.endsWith("." + suffix);
    }

    public static boolean matchesHostFragment(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                String host = Uri.parse(url).getHost();
                for (int i = 0; i < hostFragments.length; i++) {
                    if (!TextUtils.isEmpty(host) && host.contains(hostFragments[i])) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Non-internal URLs, including null and empty ones, are returned exactly as given.
     */
    public static String decorateUrl(String url) {
        if (!isInternalUrl(url)) {
            return url;
        }

        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            int index = url.indexOf("#");
            if (index > 0) {
                String httpUrl = url.substring(0, index);
                String tag = url.substring(index);
                return appendCommonParams(httpUrl) + tag;
            }
            return appendCommonParams(url);
        } catch (Exception ignored) {
        }
        return url;
    }

    /**
     * Takes a "|"-separated list, for example "a.com|.b.com" becomes ["a.com", ".b.com"], and both
     * lists receive the same entries. A null or empty config leaves both lists unchanged.
     */
    public static void setHostConfig(String hostConfig) {
        if (!TextUtils.isEmpty(hostConfig)) {
            hostFragments = hostConfig.split("\\|");
            hostSuffixes = hostConfig.split("\\|");
        }
    }

    /**
     * param is parsed as query-style key/value pairs. The event name is prefixed with "android."
     * and sent with the "hlsl" tag. attributes stays null unless a non-empty JSON string is
     * present; parse errors are logged and the event is dropped.
     */
    public static void trackEvent(String param) {
        HashMap<String, Object> paramMap = UrlParamUtils.parseParams(param);
        String event = null;
        Map attributes = null;
        try {
            event = MapUtil.getStringValue(paramMap, "event");
            String attributesStr = MapUtil.getStringValue(paramMap, "attributes");
            if (!TextUtils.isEmpty(attributesStr)) {
                attributes = JsonUtil.parseStringMap(attributesStr);
            }
            event = "android." + event;
            AnalyticsAgent.trackEventWithExtra(event, attributes, "hlsl");
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
    }

    public static void openWebUrl(String url, Context context) {
        WebNavigator.openUrl(context, url);
    }

    /**
     * Returns false without starting anything when no handler exists. Once a handler is found it
     * returns true, and the result of startIfResolvable is not consulted.
     */
    public static boolean openExternalUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        boolean should = AppInstallUtil.hasHandler(context, intent);
        if (should) {
            startIfResolvable(context, intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Routes the URL tagged as an order-detail launch with the normal product type.
     */
    public static void openOrderDetail(String url, Context context) {
        UriRouteRequest request = new UriRouteRequest(context, url);
        request.putExtra("com.hb.module.core.HBRouter.FIELD_LAUNCHER_TYPE", LauncherType.OrderDetail);
        request.putExtra("com.hb.module.core.HBRouter.FIELD_PRODUCT_TYPE", ProductType.Normal);
        WebNavigator.navigate(request);
    }

    @SuppressWarnings("deprecation")
    public static void syncCookies(Context ctx, String url, String[] cookies) {
        // A null or empty cookie array does nothing. Each cookie string is set against the same
        // url, and sync then flushes them to storage.
        if (cookies != null && cookies.length != 0) {

            // createInstance must run before CookieSyncManager.getInstance below, which throws if
            // no instance exists.
            CookieSyncManager.createInstance(ctx);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }

            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Maps the server router type 1 to 0, 2 to 1, and any other value to -1.
     */
    public static Intent createWeexIntent(Context context, String url) {
        int type = ServerRouter.getInstance().getType();
        int nativeServerType = -1;
        if (type == 1) {
            nativeServerType = 0;
        } else if (type == 2) {
            nativeServerType = 1;
        }

        HashMap<String, Object> paramMap = UriUtils.getQueryParams(url);
        String showByBottom = MapUtil.getStringValue(paramMap, "hlo_showfrombottom");
        // Only hlo_showfrombottom equal to "1" selects the bottom-sheet Weex activity; any other
        // value, or no value, selects CommonWeexActivity.
        return WeexHelper.buildIntent(context, url, !TextUtils.isEmpty(showByBottom) && TextUtils.equals(showByBottom, "1") ? BottomCommonWeexActivity.class : CommonWeexActivity.class,
                nativeServerType, RequestParamUtils.getUserAgent());
    }

    /**
     * The URL is read only for its display flags and is not placed on the intent.
     * hlo_showfrombottom equal to "1" selects the bottom-sheet activity.
     */
    public static Intent createWebIntent(Context context, String url) {
        HashMap<String, Object> paramMap = UriUtils.getQueryParams(url);
        String showByBottom = MapUtil.getStringValue(paramMap, "hlo_showfrombottom");
        String showModal = MapUtil.getStringValue(paramMap, "hlo_showmodal");

        Intent intent = new Intent(context, !TextUtils.isEmpty(showByBottom) && TextUtils.equals(showByBottom, "1") ? BottomSheetWebViewActivity.class : JSNativeWebViewActivity.class);
        // The modal extra is set only for hlo_showmodal equal to "1".
        if (!TextUtils.isEmpty(showModal) && TextUtils.equals(showModal, "1")) {
            intent.putExtra(WeexPageExtras.EXTRA_MODAL, true);
        }
        return intent;
    }

    /**
     * Starts the intent when at least one activity resolves with MATCH_DEFAULT_ONLY and returns
     * false when none does. Exceptions from the query or the start are logged, and false is
     * returned.
     */
    private static boolean startIfResolvable(Context context, Intent intent) {
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            int resolveSize = list.size();
            if (resolveSize > 1) {
                context.startActivity(intent);
                return true;
            } else if (resolveSize == 1) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
        return false;
    }

    public interface Callback {
        void onComplete();
    }

    /**
     * True only when the "blank" query parameter parses as true; Boolean.parseBoolean ignores
     * case, so "TRUE" counts, but "1" gives false.
     */
    public static boolean isBlankUrl(String url) {
        boolean isBlank = false;
        if (!TextUtils.isEmpty(url)) {
            String flag = Uri.parse(url).getQueryParameter("blank");
            if (!TextUtils.isEmpty(flag) && Boolean.parseBoolean(flag)) {
                isBlank = true;
            }
        }

        return isBlank;
    }

}
