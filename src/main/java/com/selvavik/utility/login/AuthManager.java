/*
 * Manages the signed-in session: it reads the stored user, decides whether the auth code,
 * temporary token and refresh code are expiring, queues background refresh requests, and sends the
 * user back to the login screen when a session has timed out. updateAuthToken is the main entry
 * point and is meant for worker threads. It queues a user fetch for users without the new-auth
 * flag, starts AuthTaskManager when the auth code has already lapsed, queues a refresh-code call
 * inside a configurable window, then hands off to refreshLoginToken. launchLoginActivity shares
 * the loginInProgress, loadingActivity and loginState fields with its result callback, and a later
 * prompt opens only after resetLoginState or setLoginStateFlag clears the flag. parseUserInfo
 * turns a login response into a stored User, and sendAuthenticatedRequest hands user fields to a
 * bridge callback, refreshing first when forced or offline.
 */
package com.selvavik.utility.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.CorpsInfo;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.entity.user.UserCardInfo;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.NetworkUtils;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.common.tool.date.TimeZoneUtils;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.host.ResponseCallback;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.hb.session.LogoffSilentTask;
import com.selvavik.hb.view.Loading;
import com.selvavik.hb.view.user.HBLoginActivity;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.method.SharedPreferencesHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, though no abstract methods are declared here. Instances hold the per-session login
 * flags, while the parsing, expiry and bridge helpers are static and need no instance.
 */
public abstract class AuthManager {
    /**
     * Each value is the class's simple name plus an underscore suffix, for example
     * "AuthManager_Login_OverTime". launchLoginActivity puts LOGIN_OVERTIME_TYPE under the
     * "Login_Type" intent extra.
     */
    public static final String LOGIN_OVERTIME_TYPE = AuthManager.class.getSimpleName() + "_Login_OverTime";
    public static final String LOGIN_GENERAL_TYPE = AuthManager.class.getSimpleName() + "_Login_General";

    /**
     * Pay-type keys follow the same name-plus-suffix pattern. LOGIN_PAYTYPE_CORP_HOTEL_DUP builds
     * the same suffix as LOGIN_PAYTYPE_CORP_HOTEL, so the two strings compare equal with equals().
     */
    public static final String LOGIN_PAYTYPE_CORP_TICKET = AuthManager.class.getSimpleName() + "_Login_Paytype_Corp_Ticket";
    public static final String LOGIN_PAYTYPE_CORP_HOTEL = AuthManager.class.getSimpleName() + "_Login_Paytype_Corp_Hotel";
    public static final String LOGIN_PAYTYPE_CORP_HOTEL_DUP = AuthManager.class.getSimpleName() + "_Login_Paytype_Corp_Hotel";
    public static final String LOGIN_PAYTYPE_BALANCE_TICKET = AuthManager.class.getSimpleName() + "_Login_Paytype_Balance_Ticket";
    public static final String LOGIN_PAYTYPE_BALANCE_HOTEL = AuthManager.class.getSimpleName() + "_Login_Paytype_Balance_Hotel";
    public static final String LOGIN_PAYTYPE_BALANCE_OTHER = AuthManager.class.getSimpleName() + "_Login_Paytype_Balance_Other";


    /**
     * Verify-type keys join the simple name to the suffix with no separator, giving values like
     * "AuthManagerverify_type_corp_ticket". VERIFY_TYPE_GESTURE_PASSWORD_CHANGE uses an upper-case
     * suffix in a different word order from its own name.
     */
    public static final String VERIFY_TYPE_CORP_TICKET = AuthManager.class.getSimpleName() + "verify_type_corp_ticket";
    public static final String VERIFY_TYPE_CORP_HOTEL = AuthManager.class.getSimpleName() + "verify_type_corp_hotel";
    public static final String VERIFY_TYPE_CORP_OTHER = AuthManager.class.getSimpleName() + "verify_type_corp_other";
    public static final String VERIFY_TYPE_BALANCE_TICKET = AuthManager.class.getSimpleName() + "verify_type_balance_ticket";
    public static final String VERIFY_TYPE_BALANCE_HOTEL = AuthManager.class.getSimpleName() + "verify_type_balance_hotel";
    public static final String VERIFY_TYPE_BALANCE_OTHER = AuthManager.class.getSimpleName() + "verify_type_balance_other";
    public static final String VERIFY_TYPE_REFUND_CHANGE_TICKET = AuthManager.class.getSimpleName() + "verify_type_refund_change_ticket";
    public static final String VERIFY_TYPE_FLYPAY_OTHER = AuthManager.class.getSimpleName() + "verify_type_flypay_other";
    public static final String VERIFY_TYPE_FLYPAY_TICKET = AuthManager.class.getSimpleName() + "verify_type_flypay_ticket";
    public static final String VERIFY_TYPE_FLYPAY_HOTEL = AuthManager.class.getSimpleName() + "verify_type_flypay_hotel";
    public static final String VERIFY_TYPE_GESTURE_PASSWORD_CHANGE = AuthManager.class.getSimpleName() + "VERIFY_TYPE_CHANGE_GESTURE_PASSWORD";

    public static final String VERIFY_TYPE_PERSONAL_INFO = AuthManager.class.getSimpleName() + "verify_type_personal_info";
    public static final String VERIFY_TYPE_ACCOUNT_BALANCE = AuthManager.class.getSimpleName() + "verify_type_account_balance";
    public static final String VERIFY_TYPE_BOARDING = AuthManager.class.getSimpleName() + "verify_type_boarding";
    public static final String VERIFY_TYPE_TICKET_ORDERS = AuthManager.class.getSimpleName() + "verify_type_ticket_orders";
    public static final String VERIFY_TYPE_HOTEL_ORDERS = AuthManager.class.getSimpleName() + "verify_type_hotel_orders";
    public static final String VERIFY_TYPE_OTHER_ORDERS = AuthManager.class.getSimpleName() + "verify_type_other_orders";
    public static final String VERIFY_TYPE_COMMON_PASSENGER = AuthManager.class.getSimpleName() + "verify_type_common_passenger";
    public static final String VERIFY_TYPE_COMMON_POST_ADDR = AuthManager.class.getSimpleName() + "verify_type_common_post_addr";
    public static final String VERIFY_TYPE_COMMON_INVOICE = AuthManager.class.getSimpleName() + "verify_type_common_invoice";
    public static final String VERIFY_TYPE_OPEN_SAFE_VERIFY = AuthManager.class.getSimpleName() + "verify_type_open_safe_verify";
    public static final String VERIFY_TYPE_TRAIN_ORDERS = AuthManager.class.getSimpleName() + "verify_type_train_orders";
    public static final String VERIFY_TYPE_NATIVE_CHANGE_PASSWORD = AuthManager.class.getSimpleName() + "verify_type_native_change_password";


    // 间隔登录凭证时间
    public static long AUTH_CHECK_INTERVAL_MS = 6 * 60 * 60 * 1000;

    /**
     * Set to true right after the login screen is launched, and launchLoginActivity returns early
     * while it holds. Only resetLoginState and setLoginStateFlag clear it.
     */
    protected boolean loginInProgress = false;
    /**
     * True when the timeout login was launched from the Loading page. This selects request code
     * 4147 instead of 4146, and resetLoginState clears it.
     */
    private boolean loadingActivity = false;
    public static final String ACTION_LOGOUT = Constants.PACKAGE_PREFIX + "com.selvavik.action.logout";
    public static final String ACTION_LOGIN = Constants.PACKAGE_PREFIX + "com.selvavik.action.login";

    /**
     * Outcome of the most recent timeout login. launchLoginActivity clears succeeded before
     * launching, and the activity-result callback writes both flags.
     */
    private LoginState loginState = new LoginState();

    /**
     * Plain mutable holder of two public flags. It has no locking of its own.
     */
    public static class LoginState{
        public boolean running;
        public boolean succeeded;
    };

    /**
     * Loads the user from UserPreferences with the application context on every call. The instance
     * methods below read UserPreferences.getCurrentUser instead.
     */
    public static User getCurrentUser() {
        return UserPreferences.loadUser(AppContext.get());
    }

    /**
     * Returns ModuleManager's isLoginRequired flag as is. Every session gate in this class reads
     * this flag, either here or through the same ModuleManager call.
     */
    public static boolean isLoggedIn(){
        return ModuleManager.getInstance().isLoginRequired();
    }

    /**
     * 判断刷新token是否即将过期
     *
     * @return true 已过期或即将过期 false 未过期
     */
    private boolean needsRefreshToken() {
        String refreshCode = "";
        String refreshExpiretime = "";
        // No null check on the user: a null here would throw, and the catch in refreshLoginToken
        // absorbs it.
        User currentUser = UserPreferences.getCurrentUser();
        refreshCode = currentUser.getRefreshCode();
        // Only "***" or an empty string is logged, so the refresh code itself never reaches the
        // log.
        LoggerTool.d("refreshCode" + " :" + (TextUtils.isEmpty(refreshCode) ? "" : "***"));
        refreshExpiretime = currentUser.getRefreshExpiretime();
        // Without both a refresh code and its expiry, the method returns false and no refresh is
        // attempted.
        if (!TextUtils.isEmpty(refreshCode) && !TextUtils.isEmpty(refreshExpiretime)) {
            LoggerTool.d("refreshCodeExpiredTime" + " :" + refreshExpiretime);
            // Ten days is 864,000,000 ms. An expiry 5 days away leaves 432,000,000 ms, which is
            // below the margin, so the method reports that a refresh is needed.
            long timeMills = 10 * 24 * 60 * 60 * 1000L;
            // The stored expiry is in UTC+8. It is converted to the device zone before parsing so
            // that it can be compared with System.currentTimeMillis.
            String convertToTimeZone1 = TimeZoneUtils.convertFromUtc8(refreshExpiretime, TimeZoneUtils.localTimeZoneId());
            Date expiredData = DateUtils.parseFlexibleDate(convertToTimeZone1);
            // An expiry that cannot be parsed counts as needing a refresh.
            if (expiredData == null) {
                return true;
            }
            long now = System.currentTimeMillis();
            return expiredData.getTime() - now < timeMills;

        }
        return false;
    }

    /**
     * 用户登出
     */
    public static void logout() {
        // Clears only ModuleManager's cache. launchLoginActivity calls this before it runs the
        // silent server-side logoff task.
        ModuleManager.getInstance().clearCache();
    }

    public void setLoginStateFlag(boolean flag) {
        loginInProgress = flag;
    }

    public void launchLoginActivity() {
        //正在登陆中不弹窗
        if (isLoginInProgress()) {
            return;
        }

        synchronized (this) {
            if (isLoginInProgress()) {
                return;
            }
            final ModulePage currentPage = AppManager.getInstance().getCurrentPage();
            // With no current page there is nothing to launch from, so the method returns without
            // touching any flag.
            if (currentPage == null) {
                return;
            }
            String currentActivityName = currentPage.getClassName();
            LoggerTool.i("currentActivityName is " + currentActivityName);

            // Already on the login screen, so no second one is stacked on top.
            if (currentActivityName.equals(HBLoginActivity.class.getName())) {
                return;
            }

            // Pages are finished first. The captured page's activity is still used as the Intent
            // context and as the host for the result launcher.
            AppManager.getInstance().finishAllPages();

            final Activity currentActivity = currentPage.getSelfContext();
            // The Loading page is matched by class name. That match decides the request code, and
            // the callback uses the code to route back to the main screen.
            loadingActivity = TextUtils.equals(currentActivityName, Loading.class.getName()) ? true : false;
            if (loginState == null){
                loginState = new LoginState();
            }
            // Cleared before launching, so a success left over from an earlier login is not
            // reported for this one.
            loginState.succeeded = false;
            // The local cache is cleared first, and then LogoffSilentTask runs with the current
            // activity.
            AuthManager.logout();
            LogoffSilentTask logoutTask = new LogoffSilentTask(currentActivity, false);
            logoutTask.safeExecute();
            Intent intent = new Intent(currentActivity, HBLoginActivity.class);
            intent.putExtra("Login_Type", LOGIN_OVERTIME_TYPE);

            // The callback records the result in loginState but does not clear loginInProgress, so
            // callers must reset that flag themselves.
            ActivityLauncher.startForResult(currentActivity, new ActivityResultCallback() {
                @Override
                public void onResult(boolean resultOk, Intent data, int requestCode) {
                    if (resultOk) {
                        loginState.succeeded = true;
                    } else {
                        loginState.succeeded = false;
                    }
                    loginState.running = false;

                    // 从启动页登录成功后进入主页
                    if (resultOk && requestCode == 4147) {
                        if (currentPage instanceof Loading) {
                            Loading fragmentActivity = (Loading) currentPage;
                            fragmentActivity.gotoMain();
                        }

                    }
                }
            }, intent, loadingActivity ? 4147 : 4146);

            // Set inside the lock after startForResult has returned. From here on, further calls
            // return at the first check.
            loginInProgress = true;
        }
    }

    public boolean isLoadingActivity() {
        return loadingActivity;
    }

    /**
     * 临时Token过期提示
     */
    public boolean isTempTokenExpired() {
        // If no session is active, the method returns false without reading any token.
        boolean result = false;

        if (isLoggedIn()) {
            String tempAuthToken = UserPreferences.getCurrentUser().getTempAuthToken();
            String tempAuthTokenExpiretime = UserPreferences.getCurrentUser().getTempAuthTokenExpiretime();
            // A missing temporary token or a missing expiry counts as expired.
            if (TextUtils.isEmpty(tempAuthToken) || TextUtils.isEmpty(tempAuthTokenExpiretime)) {
                result = true;
            } else {
                // The expiry is converted from UTC+8 to the device zone before parsing. An
                // unparsable value falls back to the current time, so the token counts as expired
                // once the clock has moved past that instant.
                String tempAuthExpiretime = TimeZoneUtils.convertFromUtc8(tempAuthTokenExpiretime, TimeZoneUtils.localTimeZoneId());
                Date expiredData = DateUtils.parseFlexibleDate(tempAuthExpiretime);
                if (expiredData == null) {
                    expiredData = new Date();
                }
                long now = System.currentTimeMillis();
                return expiredData.getTime() < now;
            }
        }
        return result;
    }

    public boolean isLoginInProgress() {
        return loginInProgress;
    }


    public void launchLoginOnMainThread() {
        // Posts to the main looper, so the page lookup and activity launch in launchLoginActivity
        // run on the UI thread. This method returns at once.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                launchLoginActivity();
            }
        });
    }

    /**
     * Runs only when the refresh code expires within ten days, and then queues
     * ApiRequests.refreshSession on the TaskExecutor. The finish and failure callbacks are empty,
     * and exceptions thrown while checking are swallowed.
     */
    public void refreshLoginToken() {
        try {
            if (needsRefreshToken()) {
                TaskExecutor.getInstance().submit(new BackgroundTask<HttpResponse2>() {
                    @Override
                    public HttpResponse2 doInBackground() {
                        return ApiRequests.refreshSession();
                    }

                    @Override
                    public void onFinish(HttpResponse2 result) {
                    }

                    @Override
                    public int hashCode() {
                        return 41013;
                    }

                    @Override
                    public void onFailure(Exception exception) {
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    private static void reportUserParams(Map<String, Object> params, ResultCallback responder, String tempToken, boolean replaceMobile) {
        // Builds the map that the bridge callback receives. Values come from the user stored in
        // UserPreferences, and the incoming params map is not read.
        Map<String, Object> data = new HashMap<>();
        User user = UserPreferences.loadUser(AppContext.get());
        // When replaceMobile is true, the phone number goes through StringUtils.maskMiddle before
        // it is returned.
        final String phone = replaceMobile ? StringUtils.maskMiddle(user.getPhone()) : user.getPhone();
        data.put("phone", phone);
        data.put("uid", RequestParamUtils.getUserToken());
        data.put("username", user.getName());
        data.put("useravatar", user.getUserHeadImg());
        // A user without VIP info reports an empty level instead of throwing.
        data.put("hbviplevel", user.getVipInfo() == null ? "" : user.getVipInfo().getCurrVip());
        data.put("wxname", user.getWeixinName());
        data.put("userid", UserPreferences.loadUser(AppContext.get()).getId());
        data.put("authcode", UserPreferences.loadUser(AppContext.get()).getAuthCode());
        String channelID = ModuleManager.getInstance().getChannelId();
        // A non-empty channel id is parsed as JSON into a map under "corpinfo". An empty one
        // leaves the key out.
        if (!TextUtils.isEmpty(channelID)) {
            data.put("corpinfo", JsonUtil.parseMap(channelID));
        }

        // h5authcode is included only for a non-empty token. On the onResponse path,
        // sendAuthenticatedRequest passes the literal "-32002" here.
        if (!TextUtils.isEmpty(tempToken)) {
            data.put("h5authcode", tempToken);
        }

        // The data is sent as a success result with a null error. With a null responder, the map
        // is built and then dropped.
        if (responder != null) {
            responder.onResult(ResponseBuilder.successMap(data), null);
        }
    }

    public void resetLoginState() {
        // Clears both launch flags so that the next launchLoginActivity call can open the screen.
        // loginState is left as it is.
        loginInProgress = false;
        loadingActivity = false;
    }

    public static User parseUser(String param, String authKey) {
        try {
            // With an authKey, the user JSON is taken from under that key. Without one, the whole
            // string is the user JSON.
            if (!TextUtils.isEmpty(authKey)) {
                JSONObject root = new JSONObject(param);
                JSONObject headJson = root.getJSONObject(authKey);
                return parseUserInfo(headJson);
            } else {
                JSONObject headJson = new JSONObject(param);
                return parseUserInfo(headJson);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing authKey entry returns an empty User, and in that case
            // nothing is saved to UserPreferences.
            return new User();
        }
    }

    public void setLoadingActivity(boolean b) {
        this.loadingActivity = b;
    }


    public static User parseUserInfo(JSONObject body) {
        User user = new User();
        // A null or empty body returns a fresh, unsaved User.
        if (body != null && body.length() > 0) {
            try {
                // Token fields are read from the top level of the body. The profile fields below
                // come from the nested "userinfo" object through path arrays.
                user.setAuthcode(JsonUtil.getStringOrEmpty(body, "authcode"));
                user.setRefreshCode(JsonUtil.getStringOrEmpty(body, "refreshcode"));
                user.setAuthExpiretime(JsonUtil.getStringOrEmpty(body, "authExpiretime"));
                user.setRefreshExpiretime(JsonUtil.getStringOrEmpty(body, "refreshExpiretime"));
                user.setUserid(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "puserid"));
                user.setName(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "name"));
                user.setUserHeadImg(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "hdImgurl"));
                user.setPhone(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "phone"));
                user.setIdentity(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "idcard"));
                user.setVipflag(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "vipflag"));
                user.setVip(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "vip"));
                user.setFromSrc(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "fromsrc"));
                user.setImg(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "img"));
                user.setWeixinName(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "wxname"));
                user.setAuthentication(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "authentication"));
                user.setBindname(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "bindname"));
                user.setWeixinImgUrl(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "wxImgurl"));
                user.setInfosafe(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "infosafe"));
                user.setSafePose(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "slPose"));
                user.setBindCardNo(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "bindcardno"));
                user.setInterPhone(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "interPhone"));
                user.setPhoneCode(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "phoneCode"));
                user.setInterPhoneNum(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "interPhoneNum"));


                String autoCheckin = JsonUtil.getNestedString(body, new String[]{"userinfo"}, "autocheckin");
                System.currentTimeMillis();
                // Auto check-in is written to its preferences only when the server sends a value,
                // and "1" means enabled.
                if (!TextUtils.isEmpty(autoCheckin)) {
                    // 将服务端返回的值保存到本地
                    try {
                        base.ticket.checkin.prefs.AutoCheckinPrefs.setAutoCheckin(AppContext.get(), TextUtils.equals("1", autoCheckin));
                    } catch (Exception e) {
                    }
                }

                // 自动发布设置
                String autoPost = JsonUtil.getNestedString(body, new String[]{"userinfo"}, "autopost");
                try {
                    // Auto-post is saved on every parse, and any value other than "1", including
                    // an absent one, stores false.
                    SharedPreferencesHelper.saveAutoPost(AppContext.get(), TextUtils.equals("1", autoPost));
                } catch (Exception e) {
                }

                // 是否是新用户
                String newUser = JsonUtil.getNestedString(body, new String[]{"userinfo"}, "newUser");
                try {
                    if (!TextUtils.isEmpty(newUser)) {
                        // Boolean.valueOf accepts "true" in any letter case and turns anything
                        // else into false. An empty value leaves the user's default in place.
                        user.setNewUser(Boolean.valueOf(newUser));
                    }
                } catch (Exception e) {

                }


                user.setBindCardType(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "bindcardtype"));
                user.setEmail(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "email"));

                user.setAmount(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "amount"));

                user.setScore(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "score"));
                user.setCoupon(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "coupon"));
                user.setFrequentflyer(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "frequentflyer"));
                user.setFrequentflyermun(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "frequentflyermun"));
                user.setTotalkilo(JsonUtil.getNestedString(body, new String[]{"userinfo"}, "totalkilo"));

                String currVip = JsonUtil.getNestedString(body, new String[]{"userinfo", "vipInfo"}, "currVip");
                // A missing current VIP level is stored as "0".
                user.getVipInfo().setCurrVip(TextUtils.isEmpty(currVip) ? "0" : currVip);
                user.getVipInfo().setGrowthValue(JsonUtil.getNestedString(body, new String[]{"userinfo", "vipInfo"}, "growthValue"));
                user.getVipInfo().setActiveValue(JsonUtil.getNestedString(body, new String[]{"userinfo", "vipInfo"}, "activeValue"));
                user.getVipInfo().setBuyVip(JsonUtil.getNestedString(body, new String[]{"userinfo", "vipInfo"}, "buyVip"));
                user.getVipInfo().setBuyExpireTime(JsonUtil.getNestedString(body, new String[]{"userinfo", "vipInfo"}, "buyExpireTime"));
                user.getVipInfo().setOtherVip(JsonUtil.getNestedString(body, new String[]{"userinfo", "vipInfo"}, "otherVip"));
                user.getVipInfo().setOtherExpireTime(JsonUtil.getNestedString(body, new String[]{"userinfo", "vipInfo"}, "otherExpireTime"));

                UserCardInfo cardinfo = new UserCardInfo();
                // Card data comes from userinfo.vip as an object, while the profile's "vip" field
                // above reads the same key as a string.
                cardinfo.setType(JsonUtil.getNestedString(body, new String[]{"userinfo", "vip"}, "type"));
                cardinfo.setServicePhone(JsonUtil.getNestedString(body, new String[]{"userinfo", "vip"}, "phone"));
                cardinfo.getBigCustomer().setTitle(JsonUtil.getNestedString(body, new String[]{"userinfo", "vip", "bigcustomer"}, "title"));
                cardinfo.getBigCustomer().setNo(JsonUtil.getNestedString(body, new String[]{"userinfo", "vip", "bigcustomer"}, "no"));
                cardinfo.getBigCustomer().setManagername(JsonUtil.getNestedString(body, new String[]{"userinfo", "vip", "bigcustomer"}, "managername"));
                cardinfo.getBigCustomer().setManagerphone(JsonUtil.getNestedString(body, new String[]{"userinfo", "vip", "bigcustomer"}, "managerphone"));

                JSONObject vipJson = JsonUtil.getNestedJsonObjectOrEmpty(body, new String[]{"userinfo"}, "vip");
                // "corps" may be an array or a single object. For example,
                // [{"name":"A","balance":"10"},{"name":"B","balance":"0"}] adds two CorpsInfo
                // entries, while {"name":"A","balance":"10"} adds one.
                if (vipJson != null && vipJson.has("corps")) {
                    Object obj = vipJson.get("corps");
                    if (obj instanceof JSONArray) {
                        JSONArray corpsArray = JsonUtil.getNestedJsonArray(body, new String[]{"userinfo", "vip"}, "corps");
                        for (int i = 0; i < corpsArray.length(); i++) {
                            JSONObject itemCorp = corpsArray.getJSONObject(i);
                            CorpsInfo corpsInfo = new CorpsInfo();
                            corpsInfo.setCorpsName(JsonUtil.optString(itemCorp, "name"));
                            corpsInfo.setCorpsBalance(JsonUtil.optString(itemCorp, "balance"));
                            cardinfo.getCorpsInfoList().add(corpsInfo);
                        }
                    } else if (obj instanceof JSONObject) {
                        CorpsInfo corpsInfo = new CorpsInfo();
                        corpsInfo.setCorpsName(JsonUtil.getNestedString(body, new String[]{"userinfo", "vip", "corps"}, "name"));
                        corpsInfo.setCorpsBalance(JsonUtil.getNestedString(body, new String[]{"userinfo", "vip", "corps"}, "balance"));
                        cardinfo.getCorpsInfoList().add(corpsInfo);
                    }
                }
                user.setCardinfo(cardinfo);

                // cropTmc 信息保存
                JSONObject cropTmcJson = JsonUtil.getNestedJsonObjectOrEmpty(body, new String[]{"userinfo"}, "corpInfo");
                // The corpInfo object is stored as its JSON text, or as an empty string when the
                // object is missing.
                user.setCropTmcInfo(cropTmcJson == null ? "" : cropTmcJson.toString());
                // A non-Boolean status throws ClassCastException, which the catch below logs. This
                // is the last step, so every earlier field is already set when it fails.
                user.setState((Boolean) JsonUtil.optValue(body, "status"));
            } catch (Exception e) {
                LoggerTool.e(e.getMessage());
            }
            // The user is saved even when parsing stopped partway, so a partly filled user can be
            // stored.
            UserPreferences.saveCurrentUser(user);
        }
        return user;
    }

    public Entity<User> fetchUserEntity() {
        // Makes a synchronous request through ApiRequests. updateAuthToken calls it only from
        // inside a background task.
        return ApiRequests.fetchAuthUser();
    }

    public void updateAuthToken(String tokenMessage) {
        // With no active session, nothing is checked or refreshed.
        if (!isLoggedIn()) {
            return;
        }
        // Returns at once on the main thread, so callers must run this method on a worker thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LoggerTool.d("UI主线程");
            return;
        }
        try {
            // For a user without the new-auth flag, a user fetch is queued and not awaited. The
            // checks below still read the user stored before that fetch.
            if (!UserPreferences.getCurrentUser().isAuthNew()) {
                try {
                    TaskExecutor.getInstance().submit(new BackgroundTask<HttpResponse2>() {
                        @Override
                        public HttpResponse2 doInBackground() {
                            Entity<User> entity = fetchUserEntity();
                            if (entity != null) {
                                entity.getCode();
                            }
                            return entity;
                        }

                        @Override
                        public void onFinish(HttpResponse2 result) {

                        }

                        @Override
                        public int hashCode() {
                            return 41212;
                        }

                        @Override
                        public void onFailure(Exception exception) {

                        }
                    });
                } catch (Exception ex) {

                }
            }
            User user = UserPreferences.getCurrentUser();
            if (user == null) {
                return;
            }
            // Only users with the new-auth flag go on to the auth-code checks below.
            if (!user.isAuthNew()) {
                return;
            }
            // A zero margin matches only a missing or already lapsed auth code. The
            // AuthTaskManager task starts only when the network is up.
            if (isAuthExpiring(user, 0) && NetworkUtils.isNetworkAvailable(AppContext.get())) {
                AuthTaskManager.getInstance().startTask(tokenMessage);
            }

            if (FlightCommonConfigManager.getInstance().getConfig() != null) {
                // The config value is in hours and overwrites the static default of 21,600,000 ms
                // (6 hours) for every later caller. A value of 3 gives 10,800,000 ms.
                AUTH_CHECK_INTERVAL_MS = FlightCommonConfigManager.getInstance().getConfig().getUpdateAuthCodeDetal() * 60 * 60 * 1000L;
            }
            // The user is read again so that the window check uses whatever is stored after the
            // possible task start.
            user = UserPreferences.getCurrentUser();
            if (user == null) {
                return;
            }
            // Skipped while an AuthTaskManager task is running. With a 6-hour window and an expiry
            // 4 hours away, 14,400,000 < 21,600,000, so the refresh-code request is queued.
            if (isAuthExpiring(user, AUTH_CHECK_INTERVAL_MS) && !AuthTaskManager.getInstance().getStatus().running) {
                LoggerTool.d("authcode need update." + AUTH_CHECK_INTERVAL_MS);
                try {
                    TaskExecutor.getInstance().submit(new BackgroundTask<HttpResponse2>() {
                        @Override
                        public HttpResponse2 doInBackground() {
                            return ApiRequests.authByRefreshCode();
                        }

                        @Override
                        public void onFinish(HttpResponse2 result) {

                        }

                        @Override
                        public int hashCode() {
                            return 41011;
                        }

                        @Override
                        public void onFailure(Exception exception) {

                        }
                    });
                } catch (Exception ex) {

                }
            }

            // The long-lived refresh code is checked last, separately from the auth code.
            refreshLoginToken();
        } catch (Exception e) {
            // Any exception is reported to CrashReporter under the "updateAuthToken" tag instead
            // of reaching the caller.
            CrashReporter.report(e, "updateAuthToken");
        }
    }

    /**
     * Determine if the authcode is expiring.<br>
     * <p>
     * Please pass the timeMs value if you want to judge if the authcode is
     * about expire, like 6 hours, pass in 6 * 60 * 60 * 1000.
     *
     * @param user the user whose authcode is checked
     * @param timeMs margin in milliseconds before the expire time
     */
    public static boolean isAuthExpiring(final User user, double timeMs) {
        String authCode = user.getAuthCode();
        String authExpiretime = user.getAuthExpiretime();

        // A missing auth code or expiry always counts as expiring.
        if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(authExpiretime)) {
            return true;
        }

        // The expiry is parsed as UTC+8 wall time in "yyyy-MM-dd HH:mm:ss" format. A parse failure
        // falls back to the current time.
        Date expiredData = TimeZoneUtils.parseWithZone(authExpiretime, "UTC+08:00", "yyyy-MM-dd HH:mm:ss");
        if (expiredData == null) {
            expiredData = new Date();
        }
        long now = System.currentTimeMillis();

        // network is time zone UTC+8
        if (now - AppDataCenter.lastSyncTime <= 60 * 1000) {
            return false;
        }

        // The margin is in milliseconds. With an expiry 2 hours away (7,200,000 ms), a 6-hour
        // margin returns true, and a zero margin returns false until the expiry has passed.
        return expiredData.getTime() - now < timeMs;
    }


    public static void sendAuthenticatedRequest(final Map<String, Object> params, final ResultCallback responder, final boolean replaceMobile) {
        try {
            if (ModuleManager.getInstance().isLoginRequired()) {
                String force = MapUtil.getStringValue(params, "forcerefresh");// 默认false
                // Only the string "1" forces a refresh, and a missing or other value leaves the
                // flag false.
                boolean isForceRefresh = !TextUtils.isEmpty(force) && TextUtils.equals(force, "1") ? true : false;
                // On a forced refresh or while offline, the AuthTaskManager task runs first and
                // the user data is sent from its callback.
                if (isForceRefresh || OfflineStatus.getStatus().isOffline()) {
                    AuthTaskManager.getInstance().startTask(new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse2 result) {
                            // The onResponse path sends "-32002" as the h5authcode instead of a
                            // token.
                            reportUserParams(params, responder, "-32002", replaceMobile);
                        }

                        @Override
                        public void onSuccess() {
                            // On success, the temporary token that the task has just stored is
                            // read and sent.
                            reportUserParams(params, responder, UserPreferences.getCurrentUser().getTempAuthToken(), replaceMobile);
                        }
                    });
                } else {
                    // Otherwise the stored temporary token is sent at once, with no refresh.
                    reportUserParams(params, responder, UserPreferences.getCurrentUser().getTempAuthToken(), replaceMobile);
                }
            } else {
                if (responder != null) {
                    // Without a session, the responder gets a null result and the error built from
                    // code -32001. Exceptions thrown anywhere above are swallowed, and then the
                    // responder may never be called.
                    responder.onResult(null, ResponseBuilder.errorFromCode(-32001));
                }
            }
        } catch (Exception ex) {
        }
    }
}
