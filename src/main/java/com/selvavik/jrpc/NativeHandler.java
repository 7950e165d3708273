/*
 * Routes bridge method names to native helpers for key-value storage, device and network info,
 * analytics, clipboard checks, soft-keyboard toggling, location/NFC/notification status,
 * page-stack navigation and mini-program launch. handle() compares the method name against a fixed
 * chain and returns true once a branch runs. Unknown names, or an exception escaping a helper,
 * return false, and the exception is logged. Helpers answer through the ResultCallback, usually
 * with a ResponseBuilder success map whose "value" holds a string flag. Several helpers never call
 * back at all. A few helpers forward the call unchanged to ModuleManager.dispatchEvent, and two
 * run work off the calling thread, through a Timer and through TaskExecutor.
 */
package com.selvavik.jrpc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import base.build.app.config.AppBuildConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.RequestParamUtils;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.module.registry.ModuleRegistry;
import com.peltemex.common.tool.notch.NotchDetector;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.util.NotificationHelper;
import com.selvavik.activity.weex.BottomCommonWeexActivity;
import com.selvavik.activity.weex.CommonWeexActivity;
import com.selvavik.network.ApiRequests;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.utility.ad.AdEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NativeHandler extends ActivityHandler {
    public NativeHandler(Activity activity) {
        super(activity);
    }

    @Override
    public boolean handle(String method, Map<String, Object> params, ResultCallback callback) {
        try {
            if (NativeMethodNames.STORAGE.equals(method)) {
                return handleLocalStorage(params, callback);
            } else if (NativeMethodNames.DEVICE_INFO.equals(method)) {
                return getDeviceInfo(params, callback);
            } else if (NativeMethodNames.DEFAULT_REQUEST.equals(method)) {
                return sendDefaultRequest(params, callback);
            } else if (NativeMethodNames.REGISTER_NATIVE.equals(method)) {
                return registerNativeModule(method, params, callback);
            } else if (NativeMethodNames.TRACK_EVENT.equals(method)) {
                return trackEvent(params, callback);
            } else if (NativeMethodNames.CLIPBOARD_TEXT.equals(method)) {
                return checkClipboardText(params, callback);
            } else if (NativeMethodNames.SHOW_SOFT_INPUT.equals(method)) {
                return showSoftInput(params, callback);
            } else if ("serverAnalyze".equals(method)) {
                serverAnalyze(params, callback);
                return true;
            } else if ("isOpenLocation".equals(method)) {
                isOpenLocation(params, callback);
                return true;
            } else if ("openMiniAppPage".equals(method)) {
                openMiniAppPage(params, callback);
                return true;
            } else if ("isSupportNFC".equals(method)) {
                isSupportNFC(params, callback);
                return true;
            } else if ("getCurrentPages".equals(method)) {
                getCurrentPages(params, callback);
                return true;
            } else if ("navigateClosePage".equals(method)) {
                navigateClosePage(params, callback);
                return true;
            } else if ("serverStatisticReport".equals(method)) {
                serverStatisticReport(params, callback);
                return true;
            } else if ("getNetworkInfo".equals(method)) {
                getNetworkInfo(params, callback);
                return true;
            } else if ("openSystemApnsSetting".equals(method)) {
                openSystemApnsSetting(params, callback);
                return true;
            } else if ("getApnsStatus".equals(method)) {
                getApnsStatus(params, callback);
                return true;
            } else if ("navigateRemovePagesWithRange".equals(method)) {
                navigateRemovePagesWithRange(params, callback);
                return true;
            } else if (NativeMethodNames.FORBIDDEN_ANIMATED_PAGES.equals(method)) {
                setForbiddenAnimatedPages(params, callback);
                return true;
            } else if (NativeMethodNames.ALT_REQUEST.equals(method)) {
                sendAltRequest(params, callback);
                return true;
            } else if ("applyWeixinPush".equals(method)) {
                applyWeixinPush(params, callback);
                return true;
            } else if ("getAppRunMode".equals(method)) {
                getAppRunMode(params, callback);
                return true;
            }
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }

        return false;
    }

    /**
     * An empty or null params map is rejected with error -1002. Otherwise the "attrs" value may
     * arrive either as a Map or as a JSON object string. A parse failure is swallowed and leaves
     * attrs null. The event is then tracked without attributes, and nothing is tracked when
     * "event" is empty. The callback is never invoked on success.
     */
    private boolean trackEvent(Map<String, Object> params, ResultCallback callback) {
        LoggerTool.d("trackEvent");
        if (params == null || params.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return true;
        }
        String event = MapUtil.getStringValue(params, "event");
        Object attributes = MapUtil.getGenericValue(params, "attrs");
        Map<String, String> attrs = null;
        try {
            if (attributes instanceof Map) {
                attrs = (Map<String, String>) attributes;
            } else if (attributes instanceof String) {
                attrs = new Gson().fromJson((String) attributes, new TypeToken<Map<String, String>>() {
                }.getType());
            }
        } catch (Throwable e) {
        }

        if (!TextUtils.isEmpty(event)) {
            AnalyticsAgent.trackEventWithExtra(event, attrs, "hlsl");
        }
        return true;
    }

    /**
     * Collects identifiers and app metadata into one map. Both "uuid" and "uid" take the same
     * getUuid() value. The notch size keys are added only when NotchDetector.supported is true. If
     * any lookup throws, the exception is swallowed, no result is sent, and the method still
     * returns true.
     */
    public boolean getDeviceInfo(Map<String, Object> params, ResultCallback callback) {
        try {
            Map<String, Object> deviceInfo = new HashMap<String, Object>();
            deviceInfo.put("imei", RequestParamUtils.getEncodedDeviceId());
            deviceInfo.put("p", RequestParamUtils.getUserAgent());
            deviceInfo.put("uuid", RequestParamUtils.getUuid());
            deviceInfo.put("uid", RequestParamUtils.getUuid());
            deviceInfo.put("channel", ModuleManager.getInstance().getChannelId());
            deviceInfo.put("name", ModuleManager.getInstance().getAppKey());
            deviceInfo.put("version", AppBuildConfig.VERSION);
            deviceInfo.put("hlo_platform", RequestParamUtils.buildPlatformJson(false, true));

            deviceInfo.put("module", "hlsl");
            deviceInfo.put("hbgjVer", "7.9.4");
            deviceInfo.put("isNotchScreen", NotchDetector.supported ? "1" : "0");
            deviceInfo.put("imsi", DensityUtils.getImsi(AppContext.getContext()));
            if (NotchDetector.supported) {
                deviceInfo.put("notchscreenheight", String.valueOf(NotchDetector.notchHeight));
                deviceInfo.put("notchscreenwidth", String.valueOf(NotchDetector.notchWidth));
            }

            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(deviceInfo), null);
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Ignores its arguments and registers the fixed "jrpc_native" name. Failures are swallowed,
     * and the callback is never called.
     */
    public boolean registerNativeModule(String method, Map<String, Object> params, ResultCallback callback) {
        try {
            ModuleRegistry.register("jrpc_native");
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Forwards the params and callback unchanged, so the module that receives the event decides
     * the reply.
     */
    public boolean sendDefaultRequest(Map<String, Object> params, ResultCallback callback) {
        ModuleManager.getInstance().dispatchEvent(NativeMethodNames.DEFAULT_REQUEST, params, callback);
        return true;
    }

    /**
     * Requires both "action" and "key"; a missing one answers error -32602. "get" returns the
     * cached value, while "set" and "remove" return "OK". An unrecognised action still answers
     * success, but with an empty map. For "set", a missing "value" is passed to the store as given
     * by MapUtil.
     */
    public boolean handleLocalStorage(Map<String, Object> params, ResultCallback callback) {
        if (params == null || params.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }

            return true;
        }

        String action = MapUtil.getStringValue(params, "action");
        String key = MapUtil.getStringValue(params, "key");
        String value = MapUtil.getStringValue(params, "value");
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-32602));
            }
        } else {
            try {
                Map<String, Object> data = new HashMap<String, Object>();
                if ("get".equals(action)) {
                    data.put("value", NativeValueStore.getCacheValue(key));
                } else if ("set".equals(action)) {
                    NativeValueStore.putCacheValue(key, value);
                    data.put("value", "OK");
                } else if ("remove".equals(action)) {
                    NativeValueStore.removeCacheValue(key);
                    data.put("value", "OK");
                }

                if (callback != null) {
                    callback.onResult(ResponseBuilder.successMap(data), null);
                }
            } catch (Exception e) {

            }
        }

        return true;
    }

    /**
     * Waits 100 ms on a Timer thread before toggling the keyboard, giving the caller's view time
     * to settle. The timer cancels itself inside run() so its thread ends after this single task.
     * No result is sent back.
     */
    private boolean showSoftInput(Map<String, Object> params, ResultCallback callback) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);

        return true;
    }

    /**
     * The returned map always carries the constant keys SUCCESS="1", FAIL="0" and CANCEL="2" next
     * to "value". "value" is "1" when WebStateHelper.handleText reports content and "0" otherwise.
     * An empty "text" produces no callback at all.
     */
    private boolean checkClipboardText(Map<String, Object> params, ResultCallback callback) {
        if (params == null || params.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }

            return true;
        }

        String text = MapUtil.getStringValue(params, "text");
        if (!TextUtils.isEmpty(text)) {
            boolean hasContent = WebStateHelper.handleText(AppContext.getContext(), text);
            Map<String, Object> resultMap = new HashMap<String, Object>();
            resultMap.put("SUCCESS", "1");
            resultMap.put("FAIL", "0");
            resultMap.put("CANCEL", "2");

            if (callback != null) {
                resultMap.put("value", hasContent ? "1" : "0");
                callback.onResult(ResponseBuilder.successMap(resultMap), null);
            }
        }

        return true;
    }

    @Override
    public void reload() {
    }

    @Override
    public void release() {

    }

    /**
     * The "urls" entry is cast to a raw List and handed to AdEventTracker for background sending.
     * A value that is not a List throws ClassCastException, which handle() logs before returning
     * false. The callback is answered only for empty params.
     */
    private void serverAnalyze(Map<String, Object> params, ResultCallback callback) {
        if (params == null || params.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }

            return;
        }
        String serverId = MapUtil.getStringValue(params, "analyzetype");
        List urls = (List) MapUtil.getGenericValue(params, "urls");
        AdEventTracker.sendUrlsInBackground(urls);
    }

    /**
     * "systemLevelValue" reflects the device location switch alone ("1" on, "2" off). "value" is
     * "1" only when either location permission is held and the switch is on. For example,
     * permission granted with the switch off gives systemLevelValue "2" and value "0".
     */
    private void isOpenLocation(Map<String, Object> params, ResultCallback callback) {
        try {
            Map<String, Object> resultMap = new HashMap<String, Object>();
            resultMap.put("systemLevelValue", DensityUtils.isLocationEnabled() ? "1" : "2");
            resultMap.put("value", PermissionHelper.hasPermissions(AppContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) ? (DensityUtils.isLocationEnabled() ? "1" :
                    "0") : "0");
            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(resultMap), null);
            }
        } catch (Exception e) {
        }
    }

    private void isSupportNFC(Map<String, Object> params, ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "isSupportNFC"));
        Map<String, Object> resultMap = new HashMap<String, Object>();
        if (callback != null) {
            resultMap.put("value", DensityUtils.isNfcSupported() ? "1" : "0");
            callback.onResult(ResponseBuilder.successMap(resultMap), null);
        }
    }

    /**
     * Returns the page names AppManager currently tracks under "pages"; nothing is computed
     * without a callback.
     */
    private void getCurrentPages(Map<String, Object> params, ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "getCurrentPages"));
        Map<String, Object> resultMap = new HashMap<String, Object>();
        if (callback != null) {
            resultMap.put("pages", AppManager.getInstance().getPageNames());
            callback.onResult(ResponseBuilder.successMap(resultMap), null);
        }
    }

    /**
     * A "forbiddenanimated" value of exactly "1" sets the flag passed to finishTopPages. "count"
     * falls back to 1 when absent or unparsable, so a bare call closes one top page. The result of
     * finishTopPages is returned as "value".
     */
    private void navigateClosePage(Map<String, Object> params, ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "navigateClosePage"));
        String forbiddenanimated = ParseUtils.getStringValue(params, "forbiddenanimated");
        boolean bo = false;
        if (!TextUtils.isEmpty(forbiddenanimated) && TextUtils.equals(forbiddenanimated, "1")) {
            bo = true;
        }
        String closeCount = MapUtil.getStringValue(params, "count");
        if (callback != null) {
            Map<String, Object> resultMap = new HashMap<String, Object>();
            int closeIncCount = ParseUtils.parseInt(closeCount, 1);
            resultMap.put("value", AppManager.getInstance().finishTopPages(closeIncCount, null, bo));
            callback.onResult(ResponseBuilder.successMap(resultMap), null);
        }
    }

    /**
     * The first three IMSI digits are the mobile country code and the next two the network code,
     * per the IMSI layout. A null or shorter IMSI throws inside the try block and just leaves out
     * "mcc" and "mnc". This reply uses ResponseBuilder.success rather than successMap.
     */
    private void getNetworkInfo(Map<String, Object> params, ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "getNetworkInfo"));
        Map<String, Object> resultInfo = new HashMap<String, Object>();
        resultInfo.put("networkType", DensityUtils.getNetworkType(AppContext.getContext()));
        String imsi = DensityUtils.getImsi(AppContext.getContext());
        try {
            String mcc = imsi.substring(0, 3);
            String mnc = imsi.substring(3, 5);
            resultInfo.put("mnc", mnc);
            resultInfo.put("mcc", mcc);
        } catch (Exception e) {

        }
        if (callback != null) {
            callback.onResult(ResponseBuilder.success(resultInfo), null);
        }
    }

    /**
     * Opens the notification settings screen with request code 200. When the user comes back, a
     * broadcast is sent only if notifications are now enabled, so the page learns the outcome
     * through that notification rather than through the callback, which is never called.
     */
    private void openSystemApnsSetting(Map<String, Object> params, ResultCallback callback) {

        LoggerTool.d(String.format("=======exectue method : %s", "openSystemApnsSetting"));
        Intent intent = AppInstallUtil.getNotificationSettingsIntent(AppContext.getContext());

        ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
            @Override
            public void onResult(boolean resultCode, Intent data, int requestCode) {
                // Notify listeners once notifications have been enabled in the system settings
                if (NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled()) {
                    NotificationHelper.sendNotification("hbApnsOpenSuccess_Notify");
                }

            }
        }, intent, 200);
    }

    private boolean getApnsStatus(Map<String, Object> params, ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "getApnsStatus"));
        boolean isNotificationEnabled = NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
        if (callback != null) {
            Map<String, Object> resultMap = new HashMap<String, Object>();
            // Disabled notifications are reported as "2", not "0".
            resultMap.put("value", isNotificationEnabled ? "1" : "2");
            callback.onResult(ResponseBuilder.successMap(resultMap), null);
        }

        return true;
    }

    /**
     * The fields are copied into final locals so that the background task can read them. Both the
     * server result and any failure are ignored, and no reply is sent to the caller.
     */
    private void serverStatisticReport(final Map<String, Object> params, ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "serverStatisticReport"));
        final String bizSys = MapUtil.getStringValue(params, "bizsys");
        final String actId = MapUtil.getStringValue(params, "actId");
        final String eventId = MapUtil.getStringValue(params, "eventId");
        final String eventType = MapUtil.getStringValue(params, "eventType");
        final String eventAttr = MapUtil.getStringValue(params, "eventAttr");

        BackgroundTask task = new BackgroundTask<Entity<BaseData>>() {
            @Override
            public Entity<BaseData> doInBackground() {
                return ApiRequests.reportActivityEvent(bizSys, actId, eventId, eventType, eventAttr);
            }

            @Override
            public void onFinish(Entity<BaseData> result) {

            }


            @Override
            public void onFailure(Exception e) {

            }
        };
        TaskExecutor.getInstance().submit(task);
    }

    /**
     * The reply is sent only from the launch callback, which passes back the extra-data string
     * under "extMsg". If launchMiniProgram throws, the exception is swallowed and the caller gets
     * no answer.
     */
    private void openMiniAppPage(final Map<String, Object> params, final ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "openMiniAppPage"));
        if (params == null || params.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }

            return;
        }
        try {
            String xcxAppId = MapUtil.getStringValue(params, "xcxAppId");
            String xcxUrl = MapUtil.getStringValue(params, "xcxUrl");
            String miniProgramType = MapUtil.getStringValue(params, "miniProgramType");
            ThirdPartyPayShareManager.getInstance().launchMiniProgram(xcxAppId, xcxUrl, miniProgramType, new ThirdPartyPayShareManager.PayResultCallback() {
                @Override
                public void onResult(int requestCode, Map<String, Object> data, Activity activity) {
                    String extMsg = MapUtil.getStringValue(data, ThirdPartyPayShareManager.WX_APP_EXTRA_DATA_KEY);
                    Map<String, Object> resultMap = new HashMap<String, Object>();
                    resultMap.put("extMsg", extMsg);
                    if (null != callback) {
                        callback.onResult(ResponseBuilder.successMap(resultMap), null);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Acts only for a top-level activity, one with no parent. Weex activities keep the two Weex
     * page classes and finish every other tracked page. Web-view activities do the same with the
     * two web-view classes. Any other activity type does nothing, and the callback is never
     * answered.
     */
    private void setForbiddenAnimatedPages(Map<String, Object> params, ResultCallback callback) {
        if (activity.getParent() == null) {
            if (activity instanceof CommonWeexActivity || activity instanceof BottomCommonWeexActivity) {
                String forbiddenanimated = MapUtil.getStringValue(params, "forbiddenanimated");
                boolean isanimated = false;
                if (!TextUtils.isEmpty(forbiddenanimated) && TextUtils.equals(forbiddenanimated, "1")) {
                    isanimated = true;
                }
                ArrayList<String> pages = new ArrayList<String>();
                pages.add(CommonWeexActivity.class.getName());
                pages.add(BottomCommonWeexActivity.class.getName());
                AppManager.getInstance().finishPagesExcept(pages, isanimated);
            } else if (activity instanceof JSNativeWebViewActivity || activity instanceof BottomSheetWebViewActivity) {

                String forbiddenanimated = MapUtil.getStringValue(params, "forbiddenanimated");
                boolean isanimated = false;
                if (!TextUtils.isEmpty(forbiddenanimated) && TextUtils.equals(forbiddenanimated, "1")) {
                    isanimated = true;
                }
                ArrayList<String> pages = new ArrayList<String>();
                pages.add(JSNativeWebViewActivity.class.getName());
                pages.add(BottomSheetWebViewActivity.class.getName());
                AppManager.getInstance().finishPagesExcept(pages, isanimated);

            }
        }
    }

    /**
     * Forwards unchanged to ModuleManager; the receiver of the event owns the reply.
     */
    private void sendAltRequest(Map<String, Object> params, ResultCallback callback) {
        ModuleManager.getInstance().dispatchEvent(NativeMethodNames.ALT_REQUEST, params, callback);
    }

    private void applyWeixinPush(Map<String, Object> params, ResultCallback callback) {
        ModuleManager.getInstance().dispatchEvent("applyWeixinPush", params, callback);
    }

    /**
     * Returns "2" when ModuleManager reports logging as enabled and "1" otherwise, through
     * ResponseBuilder.success.
     */
    private void getAppRunMode(Map<String, Object> params, ResultCallback callback) {
        Map<String, Object> appRunMode = new HashMap();
        appRunMode.put("value", ModuleManager.getInstance().isLoggable() ? "2" : "1");
        if (null != callback) {
            callback.onResult(ResponseBuilder.success(appRunMode), null);
        }
    }

    /**
     * Both "startindex" and "count" default to 0 when absent or unparsable. The parsed values are
     * passed straight to finishPagesInRange, and its return value is sent as "value". The
     * "forbiddenanimated" flag follows the same "1"-only rule as navigateClosePage.
     */
    private void navigateRemovePagesWithRange(Map<String, Object> params, ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "navigateRemovePagesWithRange"));
        String forbiddenanimated = ParseUtils.getStringValue(params, "forbiddenanimated");
        boolean bo = false;
        if (!TextUtils.isEmpty(forbiddenanimated) && TextUtils.equals(forbiddenanimated, "1")) {
            bo = true;
        }
        String startIndex = MapUtil.getStringValue(params, "startindex");
        String endIndex = MapUtil.getStringValue(params, "count");
        if (callback != null) {
            Map<String, Object> resultMap = new HashMap<String, Object>();
            int startInt = ParseUtils.parseInt(startIndex, 0);
            int endInt = ParseUtils.parseInt(endIndex, 0);
            resultMap.put("value", AppManager.getInstance().finishPagesInRange(startInt, endInt, bo));
            callback.onResult(ResponseBuilder.successMap(resultMap), null);
        }
    }
}
