/*
 * Configures the module framework for the host app. getInstance lazily creates one shared helper,
 * and initBridge builds an anonymous host ModuleManager whose callbacks forward to this class's
 * private helpers for login, gesture-password screens, user-data reset and string encryption.
 * initBridge then passes that host object, a statistics config, a JsBridgeHandler and a
 * ServerRouter into the ModuleManager singleton. The callbacks read user state from
 * UserPreferences, AuthManager and DeviceTokenManager each time they are called, so they reflect
 * the current login. Any exception during configuration is logged and ends the remaining setup
 * steps.
 */
package com.selvavik.hb.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talvonia.utility.HBEncrypt;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.prefs.AppSettings;
import com.hb.module.core.prefs.server.ServerConfigStore;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.server.ServerManager;
import com.hb.module.core.server.ServerRouter;
import com.hb.module.core.util.ChannelReader;
import com.hb.module.core.util.DeviceTokenManager;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.permission.request.ComponentHost;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.storage.cache.CacheManager;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.ModuleConfig;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActionCallback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.ResponseCallback;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.statistics.StatisticsConfig;
import com.peltemex.module.statistics.StatisticsInfoProvider;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.log.LogLevel;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.ObserverLife;
import com.selvavik.activity.weex.CommonWeexActivity;
import com.selvavik.hb.protocol.UserProtocolUtil;
import com.selvavik.hb.view.user.HBLoginActivity;
import com.selvavik.hb.view.user.SetGesturePasswordActivity;
import com.selvavik.hb.view.user.VerifyGesturePasswordActivity;
import com.selvavik.hltmc.R;
import com.selvavik.hltmc.activity.Main;
import com.selvavik.jrpc.JSNativeWebViewActivity;
import com.selvavik.jrpc.NativeValueStore;
import com.selvavik.utility.Encrypt;
import com.selvavik.utility.dynamic.DynamicMessageUtil;
import com.selvavik.utility.image.GlideImageLoader;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.login.CallbackDispatcher;
import com.selvavik.utility.login.TokenManager;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.selvavik.utility.pay.GesturePasswordHelper;
import com.previewlibrary.ZoomMediaLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class BridgeHelper {

    public static Intent createComponentIntent(RouteRequest spec) {
        return null;
    }

    public static void prepareComponent(RouteRequest spec) {
    }

    /**
     * Set on the first getInstance call and reused after that.
     */
    private static BridgeHelper instance;

    private BridgeHelper() {

    }

    /**
     * Returns null when any step throws, and initBridge passes that null straight to
     * builder.setStatistics.
     */
    private StatisticsConfig buildStatistics() {
        try {
            // Commas in the channel become dots, so "a,b" is reported as "a.b". The same string is
            // used as the "source" param, the value returned by getDeviceId, and the only
            // dimension.
            final String channel = ChannelReader.getChannel(AppContext.getContext(), "AMarket").replace(",", ".");
            Map<String, String> commonParams = new HashMap<>();
            commonParams.put("source", channel);
            User user = UserPreferences.loadUser(AppContext.getContext());
            // "fromsrc" is added only when a stored user exists and has a non-empty value, so
            // logged-out sessions send only "source".
            if (user != null && !TextUtils.isEmpty(user.getFromSrc())) {
                commonParams.put("fromsrc", user.getFromSrc());
            }
            StatisticsConfig.Builder builder = new StatisticsConfig.Builder(AppContext.getContext());
            builder.setStatisticsInfo(new StatisticsInfoProvider() {
                @Override
                public String getDeviceId() {
                    return channel;
                }

                @Override
                public String getChannel() {
                    return "7.9.4";
                }

                @Override
                public String getUserId() {
                    return "hlsl";
                }
            });
            builder.setDimensions(new String[]{channel});
            builder.setCommonParams(commonParams);
            return builder.build();
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Only the exact stored string "1" counts as enabled; null, empty or any other value means
     * off.
     */
    private boolean isGesturePasswordEnabled() {
        String isEnable = UserPreferences.getGesturePassword();
        return "1".equals(isEnable);
    }

    /**
     * Logged in means a stored user exists and its id is non-empty; a user object with an empty id
     * counts as logged out.
     */
    private boolean isUserLoggedIn() {
        User user = UserPreferences.loadUser(AppContext.getContext());
        if (user == null)
            return false;
        return !TextUtils.isEmpty(user.getId());
    }

    /**
     * Resets everything tied to the current account: in-memory and "jrpc_native" caches, the
     * stored user, contact fields, the gesture password and the Itt label. It also sends the
     * logout broadcast and resets dynamic messages. The host's reset callback runs this.
     */
    private void clearUserData() {
        NativeValueStore.memoryCache.clear();
        UserPreferences.clearUser(AppContext.getContext());
        UserPreferences.saveContactName(AppContext.getContext(), "");
        UserPreferences.saveContactPhone(AppContext.getContext(), "");
        SharedPreferencesHelper.clearGesturePassword(AppContext.getContext());
        AppSettings.setIttLabel(AppContext.getContext(), "0");
        // Notify user statues where modified.
        AppContext.getContext().sendBroadcast(new Intent(AuthManager.ACTION_LOGOUT));
        CacheManager.clearCache("jrpc_native");
        DynamicMessageUtil.resetAndSync();
        // Stores an object with an empty telVerifyCodeObjList array, not an empty string, so the
        // saved value stays a JSON object.
        SharedPreferencesHelper.setTelLoingJsonObj(AppContext.getContext(), "{\"telVerifyCodeObjList\":[]}");
    }

    private Class<?> getMainClass() {
        return Main.class;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static BridgeHelper getInstance() {
        if (null == instance) {
            synchronized (BridgeHelper.class) {
                if (null == instance) {
                    instance = new BridgeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reported to the module framework as getAppId, while getClientToken is reported as
     * getModuleId.
     */
    private String getClientId() {
        return DeviceTokenManager.getInstance().getUuid();
    }

    private String getClientToken() {
        return DeviceTokenManager.getInstance().getUid();
    }

    /**
     * Does nothing when context is null or the gesture password is off, and in those cases the
     * callback is never called. Otherwise the callback is handed directly to ActivityLauncher.
     */
    private void showGesturePasswordVerify(Context context, String isVerifyLoginPassword, ActivityResultCallback callback, int requestCode) {
        if (context == null) {
            return;
        }
        if (isGesturePasswordEnabled()) {
            Intent intent = new Intent(context, VerifyGesturePasswordActivity.class);
            intent.putExtra(VerifyGesturePasswordActivity.EXTRA_VERIFY_TYPE, isVerifyLoginPassword);
            ActivityLauncher.startForResult(context, callback, intent, requestCode);
        }
    }

    public void initBridge() {
        // Every host callback here answers from live state or forwards to a private helper of this
        // class, so the object holds no data of its own.
        com.peltemex.module.host.ModuleManager uiCore = new com.peltemex.module.host.ModuleManager() {
            @Override
            public Intent createIntent(Context context, String json) {
                return buildSetGesturePasswordIntent(context, json);
            }

            // pageType 1 opens CommonWeexActivity; any other value, for example 0 or 2, opens
            // JSNativeWebViewActivity.
            @Override
            public Class getPageClass(int pageType) {
                Class classType = null;
                switch (pageType) {
                    case 1:
                        classType = CommonWeexActivity.class;
                        break;
                    default:
                        classType = JSNativeWebViewActivity.class;
                        break;
                }
                return classType;
            }

            @Override
            public String getModuleId() {
                return getClientToken();
            }

            // The module counts as enabled only after the user protocol has been agreed.
            @Override
            public boolean isEnabled() {
                return UserProtocolUtil.isProtocolAgreed();
            }

            @Override
            public Class<?> getHostClass() {
                //返回主容器的class
                return getMainClass();
            }

            @Override
            public String getVersion() {
                return AuthManager.getCurrentUser().getId();
            }

            // Reports the login state from isUserLoggedIn, not a build flag.
            @Override
            public boolean isDebug() {
                return isUserLoggedIn();
            }

            @Override
            public String getAppId() {
                return getClientId();
            }

            @Override
            public void refresh() {
                TokenManager.getInstance().reload();
            }

            @Override
            public long getTimestamp() {
                return AppDataCenter.getInstance().getTimestamp();
            }

            @Override
            public String getChannel() {
                // Returns the user's crop info only when ModuleManager reports login required and
                // a current user exists; otherwise it returns an empty string. The null check
                // comes first, so getCurrentUser is only called a second time once it is known to
                // be non-null.
                return ModuleManager.getInstance().isLoginRequired() && null != AuthManager.getCurrentUser() ? AuthManager.getCurrentUser().getCropTmcInfo() : "";
            }

            @Override
            public boolean isLogin() {
                // Reports whether the gesture password is enabled.
                return isGesturePasswordEnabled();
            }

            // Builds the dialog but does not show it. A null activity returns null. Empty content
            // hides the text view instead of showing a blank line.
            @Override
            public Dialog showDialog(Activity activity, boolean isCanCancel, String content) {
                Dialog dialog;
                if (activity == null) {
                    return null;
                }

                dialog = new Dialog(activity, 2131689660);
                View view = LayoutInflater.from(activity).inflate(2131427789, null);
                TextView textView = (TextView) view.findViewById(R.id.text);
                if (TextUtils.isEmpty(content)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(content);
                }
                View btnClose = view.findViewById(R.id.btn_close);
                btnClose.setTag("tag_btn_close");

                PressFeedback.bindPressFeedback(btnClose);

                // isCanCancel controls whether the back key closes the dialog; touching outside
                // never closes it.
                dialog.setCancelable(isCanCancel);
                // The title feature has to be requested before setContentView, because Android
                // rejects window features once content is added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(view);
                // A transparent window background lets only the inflated layout's own background
                // show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                return dialog;
            }

            @Override
            public void startPage(Context context, String loginType, ActivityResultCallback callback, int requestCode) {
                startLogin(context, loginType, callback, requestCode);
            }

            @Override
            public void reset() {
                clearUserData();
            }

            @Override
            public void startPageWithTitle(final Context context, String isVerifyLoginPassword, String title, ActivityResultCallback callback, int requestCode) {
                // The title only chooses the path; neither helper puts it into an intent. An empty
                // title uses the path that accepts any Context, and a non-empty title uses the
                // path that requires an Activity.
                if (TextUtils.isEmpty(title)) {
                    showGesturePasswordVerify(context, isVerifyLoginPassword, callback, requestCode);
                } else {
                    startGesturePasswordVerify(context, title, isVerifyLoginPassword, callback, requestCode);
                }
            }

            @Override
            public boolean isSupported(String url, Context context) {
                // Only an Activity can host the navigation; for any other Context nothing opens
                // and false is returned.
                if (context instanceof Activity) {
                    WebNavigator.navigate((Activity) context, url);
                    return true;
                }
                return false;
            }

            @Override
            public String joinParams(boolean extraOfOpenSdkField, String... params) {
                // The flag chooses between the two encryptors; see getEncryptedString.
                return getEncryptedString(extraOfOpenSdkField, params);
            }

            @Override
            public void dispatchResponse(@NonNull ResponseCallback callback, @NonNull String data) {
                CallbackDispatcher.getInstance().dispatch(callback, data);
            }

            @Override
            public void setScheme(String scheme) {
                TokenManager.getInstance().setScheme(scheme);
            }

            @Override
            public void showPermissionRequest(ComponentHost host, String desc, String title, PermissionCallbacks.PermissionResultCallback callback, String extra, boolean needProtocot, @NonNull String... permissions) {
                // There are three cases. When AppDataCenter.isNotLogin returns false, the request
                // starts at once. When it returns true and needProtocot is false, every permission
                // is denied at once. Otherwise the request waits for protocol agreement, and an
                // error denies them all.
                if (!AppDataCenter.isNotLogin()) {
                    PermissionHelper.startPermissionRequest(host, desc, title, callback, extra, needProtocot, permissions);
                } else if (!needProtocot) {
                    callback.onDenied(CollectionUtils.toList(permissions));
                } else {
                    UserProtocolUtil.ensureAgreed(host.getContext()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverLife<Boolean>(host.getContext()) {
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                            // Runs for any emitted Boolean, true or false; only an error from
                            // ensureAgreed leads to denial.
                            PermissionHelper.startPermissionRequest(host, desc, title, callback, extra, needProtocot, permissions);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onDenied(CollectionUtils.toList(permissions));
                        }
                    });
                }
            }

            @Override
            public void setActivityListener(Activity activity, ActionCallback callback) {
                // onConfirm fires when ensureAgreed emits and onCancel fires on error. Both run on
                // the main thread and are skipped when callback is null.
                UserProtocolUtil.ensureAgreed(activity).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverLife<Boolean>(activity) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
            }

            @Override
            @DrawableRes
            public int getIconRes() {
                return 2131231204;
            }
        };
        try {
            // Logging is set to LogLevel.NONE with one method frame per entry.
            LoggerTool.init()
                    .methodCount(1)
                    .logLevel(LogLevel.NONE);
            ModuleConfig.Builder builder = new ModuleConfig.Builder(AppContext.getContext());
            builder.setStatistics(buildStatistics());
            builder.setOptions(new JsBridgeHandler());
            builder.setUiCore(uiCore);
            builder.setDebug(true);
            builder.setAppKey("hlsl");
            builder.setBaseUrl(ChannelReader.getChannel(AppContext.getContext(), "AMarket"));//基础包号也 即：App发布时的代表代表渠道的marketId
            builder.putExtra("qq", "YOUR_QQ_APP_ID");
            builder.putExtra("weixin", "YOUR_WEIXIN_APP_ID");
            builder.putExtra("dingding", "YOUR_DINGDING_APP_ID");
            // The same router is both the home-tab interceptor (its type picks release or debug) and
            // a server-change listener, so switching servers updates it after init.
            ServerRouter router = ServerRouter.initWithType(ServerConfigStore.getLastServerType());
            builder.addInterceptor(router);
            ModuleManager.getInstance().init(builder.build());
            ServerManager.getInstance().addListener(router);
            ZoomMediaLoader.getInstance().init(new GlideImageLoader());
        } catch (Exception e) {
            // An exception at any step skips the steps after it; for example, a failure in
            // ModuleManager init leaves ZoomMediaLoader uninitialised. Only the message is logged.
            LoggerTool.e(e.getMessage());
        }
    }

    /**
     * A null context does nothing. An empty loginType becomes LOGIN_GENERAL_TYPE. A requestCode of
     * -1 becomes 10000, while any other value, including 0, is passed on unchanged.
     */
    private void startLogin(Context context, String loginType, ActivityResultCallback callback, int requestCode) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(loginType)) {
            loginType = AuthManager.LOGIN_GENERAL_TYPE;
        }

        if (requestCode == -1) {
            requestCode = 10000;
        }

        java.lang.Class<?> loginClass = HBLoginActivity.class;

        Intent intent = new Intent(context, loginClass);
        // The login screen reads the type from the "Login_Type" extra.
        intent.putExtra("Login_Type", loginType);

        ActivityLauncher.startForResult(context, callback, intent, requestCode);
    }

    /**
     * Requires an Activity and an enabled gesture password; otherwise nothing starts and the
     * callback is never called. title is not used here.
     */
    private void startGesturePasswordVerify(Context context, String title, String isVerifyLoginPassword, ActivityResultCallback callback, int requestCode) {
        if (context == null) {
            return;
        }

        if (!(context instanceof Activity)) {
            return;
        }

        if (isGesturePasswordEnabled()) {

            Intent intent = new Intent(context, VerifyGesturePasswordActivity.class);
            intent.putExtra(VerifyGesturePasswordActivity.EXTRA_VERIFY_TYPE, isVerifyLoginPassword);
            // The wrapper forwards the result, so a null callback is tolerated here, unlike
            // showGesturePasswordVerify, which passes its callback through directly.
            ActivityLauncher.startForResult(context, new ActivityResultCallback() {
                @Override
                public void onResult(boolean isSuccess, Intent data, int requestCode) {
                    if (callback != null) {
                        callback.onResult(isSuccess, data, requestCode);
                    }
                }

            }, intent, requestCode);
        }
    }

    /**
     * The string the host passes is parsed to an int for the launcher type, so "2" becomes 2. The
     * action type is always "1".
     */
    private Intent buildSetGesturePasswordIntent(Context context, String isVerifyLoginPassword) {
        Intent intent = new Intent(context, SetGesturePasswordActivity.class);
        intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE, ParseUtils.toInt(isVerifyLoginPassword));
        intent.putExtra(GesturePasswordHelper.EXTRA_ACTION_TYPE, "1");

        return intent;
    }

    /**
     * true uses Encrypt and false uses HBEncrypt. Both receive the same varargs through
     * getEncryptStringSelect.
     */
    private String getEncryptedString(boolean open_and_float, String... strings) {

        if (open_and_float) {

            return Encrypt.getInstance().getEncryptStringSelect(strings);

        } else {
            return HBEncrypt.getInstance().getEncryptStringSelect(strings);
        }
    }
}
