/*
 * Routes named native calls from a web bridge to handlers that scan a code, clear login state,
 * open a web payment page, run WeChat login or message subscription, check whether a method name
 * is supported, and start a phone-number change. handle() matches the method name and passes the
 * argument map and ResultCallback on unchanged. Each handler answers through the callback with
 * either a success map or an error built from a numeric code. Most flows open another screen or
 * SDK call and reply later from its result callback, so a true return only means the request was
 * taken, not that it succeeded. Several replies carry SUCC "1", FAIL "0" and CANCEL "2" next to a
 * "value" that holds one of those strings.
 */
package com.selvavik.hb.app;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.AppManager;
import com.peltemex.module.bridge.RequestHandler;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityTool;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.module.common.SystemApiHandler;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.NativeBaseActivity;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.hb.view.ScanQRCodeActivity;
import com.selvavik.hb.view.user.ChangePhoneGetVerifyCodeActivity;
import com.selvavik.jrpc.NativeMethodNames;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.login.LoginStateManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class JsBridgeHandler implements RequestHandler {

    /**
     * Opens the scanner from the current activity and returns true at once. The caller's reply is
     * sent later, when the scanner's result reaches handleScanResult.
     */
    public boolean scanBarcode(Map<String, Object> payload, final ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "scanBarcode"));

        LoggerTool.d(String.format("=======exectue method : %s", "scanBarcode"));

        ScanQRCodeActivity.launchForResult(AppManager.getInstance().getCurrentActivity(), true, false, null, new ActivityResultCallback() {
            @Override
            public void onResult(boolean isSucceed, Intent data, int requestCode) {
                handleScanResult(isSucceed, data, callback);
            }
        });

        return true;
    }

    /**
     * Reached through the logout method name. It replies {"result": true} before clearing the
     * login state. When there is no callback, the state is still cleared and the method still
     * returns true.
     */
    public boolean dismissView(Map<String, Object> dismissArgs, final ResultCallback callback) {
        Map<String, Object> dismissCallbackData = new HashMap<>();
        dismissCallbackData.put("result", true);
        if (callback != null) {
            callback.onResult(ResponseBuilder.successMap(dismissCallbackData), null);
        }

        LoginStateManager.getInstance().clear();

        return true;
    }

    /**
     * An empty or null payload is answered with error -1002 and counted as handled (true). A
     * missing current activity returns false without any reply, so handle() reports the call as
     * not handled.
     */
    public boolean startWebPay(final Map<String, Object> payload, final ResultCallback callback) {


        LoggerTool.d(String.format("=======exectue method : %s", "startWebPay"));

        if (payload == null || payload.isEmpty()) {
            if (null != callback) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return true;
        }

        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return false;
        }

        String url = MapUtil.getStringValue(payload, "payurl");
        String successPattern = MapUtil.getStringValue(payload, "successPattern");
        String failPattern = MapUtil.getStringValue(payload, "failPattern");

        // The pay URL goes into the intent twice: once through createWebIntent and again as an
        // explicit extra. The success and fail patterns are passed along for the web screen.
        Intent intent = UrlHelper.createWebIntent(activity, url);
        intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL, url);
        ActivityTool.attachTmcFromIntent(url, intent);

        intent.putExtra(NativeBaseActivity.INTENT_EXTRA_PAY_SUCCESS_PATTERN, successPattern);
        intent.putExtra(NativeBaseActivity.INTENT_EXTRA_PAY_FAILED_PATTERN, failPattern);

        // Request code 3006. The reply always holds the three code strings, and "value" is taken
        // from the "flag" extra. If the screen returns without success or without data, "value" is
        // "2". For example, backing out gives {"SUCC":"1","FAIL":"0","CANCEL":"2","value":"2"}.
        ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
            @Override
            public void onResult(boolean isSucceed, Intent data, int requestCode) {
                Map<String, Object> retMapdata = new HashMap<>();
                retMapdata.put("SUCC", "1");
                retMapdata.put("FAIL", "0");
                retMapdata.put("CANCEL", "2");
                if (isSucceed && data != null) {
                    // getStringExtra returns null when "flag" is absent, so a successful return
                    // without that extra sends a null "value".
                    retMapdata.put("value", data.getStringExtra("flag"));
                } else {
                    retMapdata.put("value", "2");// cancel
                }


                if (null != callback) {
                    callback.onResult(ResponseBuilder.successMap(retMapdata), null);
                }

            }
        }, intent, 3006);

        return true;

    }

    /**
     * The name is compared against the NativeMethodNames constants and two literal names, in
     * order. logoutName goes to dismissView. bindWeixin, applyWeixinPush and changePhone always
     * report true. Unmatched names return false. Any exception thrown by a handler is logged and
     * also returns false.
     */
    @Override
    public boolean handle(String methodName, Map<String, Object> args, ResultCallback callback) {
        try {
            if (NativeMethodNames.scanBarcodeName.equals(methodName)) {
                return scanBarcode(args, callback);
            } else if (NativeMethodNames.logoutName.equals(methodName)) {
                return dismissView(args, callback);
            } else if (NativeMethodNames.startWebPayName.equals(methodName)) {
                return startWebPay(args, callback);
            } else if (NativeMethodNames.getWeixinCodeName.equals(methodName)) {
                bindWeixin(args, callback);
                return true;
            } else if ("applyWeixinPush".equals(methodName)) {
                applyWeixinPush(args, callback);
                return true;
            } else if (NativeMethodNames.isSupportedName.equals(methodName)) {
                return isMethodSupported(args, callback);
            } else if ("changePhone".equals(methodName)) {
                changePhone(args, callback);
                return true;
            }

        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }

        return false;
    }

    // 微信推送
    private void applyWeixinPush(Map<String, Object> payload, final ResultCallback callback) {

        // A new map is built on each call and captured by the callback. receiveCodeMap below is
        // this same map, so status, data and value are written into it next to the three code
        // strings.
        final Map<String, Object> resultCodeMap = new HashMap<>();
        resultCodeMap.put("FAIL", "0");
        resultCodeMap.put("SUCC", "1");
        resultCodeMap.put("CANCEL", "2");

        // scene, reserved and template_id are read from the payload and passed unchanged to
        // subscribeMessage.
        int scene = ParseUtils.getInt(payload, "scene");
        String reserved = ParseUtils.getString(payload, "reserved");
        String wxTemplateId = ParseUtils.getString(payload, "template_id");
        ThirdPartyPayShareManager.getInstance().subscribeMessage(new ThirdPartyPayShareManager.PayResultCallback() {
            @Override
            public void onResult(int code, Map<String, Object> data, Activity activity) {
                if (callback == null) {
                    return;
                }

                Map<String, Object> receiveCodeMap = resultCodeMap;
                receiveCodeMap.put("status", code);
                receiveCodeMap.put("data", data);
                // Code 0 with non-empty data maps to "1" and code -2 maps to "2". Any other code,
                // including 0 with null or empty data, maps to "0". "status" keeps the raw code
                // and "data" keeps the SDK map.
                if (code == 0 && data != null && !data.isEmpty())// 成功
                {
                    receiveCodeMap.put("value", resultCodeMap.get("SUCC"));
                } else if (code == -2)// 取消
                {
                    receiveCodeMap.put("value", resultCodeMap.get("CANCEL"));
                } else {
                    receiveCodeMap.put("value", resultCodeMap.get("FAIL"));
                }

                callback.onResult(ResponseBuilder.successMap(receiveCodeMap), null);
            }

        }, scene, reserved, wxTemplateId);

    }


    // 微信登录
    private void bindWeixin(Map<String, Object> args, final ResultCallback callback) {
        // If no API object can be made or WeChat is not installed, the caller gets error -1002.
        // The user also sees a snackbar saying the WeChat client is not installed and should be
        // downloaded first.
        IWXAPI iwxapi = ThirdPartyPayShareManager.createWxApi(1);
        if (iwxapi == null || !iwxapi.isWXAppInstalled()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            SnackBarUtil.showError(AppManager.getInstance().getCurrentPage().getSelfContext(), "您尚未安装微信客户端，请先下载安装。");
            return;
        }
        ThirdPartyPayShareManager.getInstance().authWeChat(new ThirdPartyPayShareManager.PayResultCallback() {

            @Override
            public void onResult(int error_code, Map<String, Object> data, Activity activity) {
                // The binding code is read from "WeiXin_Binding_Code" and returned under "code".
                // resultCode starts at "0" and becomes "1" for ERR_OK or "2" for ERR_USER_CANCEL.
                // Any other error code stays "0".
                String result = MapUtil.getStringValue(data, "WeiXin_Binding_Code");

                String resultCode = "0";
                if (error_code == Constants.WXError.ERR_OK.value()) {
                    //成功
                    resultCode = "1";
                } else if (error_code == Constants.WXError.ERR_USER_CANCEL.value()) {
                    //取消
                    resultCode = "2";
                }

                Map<String, Object> ret = new HashMap<>();
                ret.put("SUCC", "1");
                ret.put("FAIL", "0");
                ret.put("CANCEL", "2");
                ret.put("value", resultCode);
                ret.put("code", result);

                callback.onResult(ResponseBuilder.successMap(ret), null);
            }
        });

    }

    /**
     * "inter" is passed on as the flag for the verify step. When isLoginRequired() is false, a
     * login page opens first with request code 999, and verification starts only after a
     * successful login. A failed login sends no reply. Otherwise verification starts at once.
     */
    private void changePhone(Map<String, Object> args, final ResultCallback callback) {
        final String inter = MapUtil.getStringValue(args, "inter");

        if (!ModuleManager.getInstance().isLoginRequired()) {
            ModuleManager.getInstance().startPage(AppManager.getInstance().getCurrentActivity(), AuthManager.LOGIN_GENERAL_TYPE, new ActivityResultCallback() {

                @Override
                public void onResult(boolean isLoginSucc, Intent data, int requestCode) {
                    if (isLoginSucc) {
                        startChangePhoneVerify(inter, callback);
                    }
                }
            }, 999);
        } else {
            startChangePhoneVerify(inter, callback);
        }

    }

    /**
     * The activity comes from the current page. If there is no page or no activity, the method
     * returns without replying. The verify screen opens with type 2 and request code 99. Only a
     * successful return replies {"value":"1"}; any other return, and any exception, sends nothing.
     */
    private void startChangePhoneVerify(final String flag, final ResultCallback callback) {
        try {
            Activity activity = null;
            if (AppManager.getInstance().getCurrentPage() == null) {
                return;
            }

            activity = AppManager.getInstance().getCurrentPage().getSelfContext();
            if (null == activity) {
                return;
            }

            Intent i = new Intent(activity, ChangePhoneGetVerifyCodeActivity.class);
            i.putExtra(ChangePhoneGetVerifyCodeActivity.EXTRA_VERIFY_TYPE, 2);
            ActivityLauncher.startForResult(activity, new ActivityResultCallback() {

                @Override
                public void onResult(boolean isSucess, Intent data, int requestCode) {
                    if (isSucess && callback != null) {
                        Map<String, Object> result = new HashMap<>();
                        result.put("value", "1");
                        callback.onResult(ResponseBuilder.successMap(result), null);
                    }
                }
            }, i, 99);
        } catch (Exception e) {
        }
    }

    /**
     * Success needs all three: a succeeded result, an intent, and a non-empty "resultString". That
     * string is returned as "value". Every other case gets error -1003.
     */
    private void handleScanResult(boolean isSucceed, Intent data, final ResultCallback callback) {
        if (data != null && !TextUtils.isEmpty(data.getStringExtra("resultString")) && isSucceed) {
            Map<String, Object> retMapdata = new HashMap<>();
            retMapdata.put("value", data.getStringExtra("resultString"));

            if (null != callback) {
                callback.onResult(ResponseBuilder.successMap(retMapdata), null);
            }

        } else {
            if (null != callback) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1003));
            }
        }
    }


    /**
     * An empty or null args map gets error -1002. Otherwise "method" is looked up in
     * NativeMethodNames.allNames and then in SystemApiHandler.supportedMethods. "value" is "1" if
     * the name is found in either list, else "0". A missing "method" yields "0", because
     * equals(null) is false.
     */
    public boolean isMethodSupported(Map<String, Object> args, final ResultCallback callback) {
        if (args == null || args.isEmpty()) {
            if (null != callback) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return true;
        }

        String methodName = MapUtil.getStringValue(args, "method");
        boolean result = false;

        for (String item : NativeMethodNames.allNames) {
            if (item.equals(methodName)) {
                result = true;
                break;
            }
        }

        for (String item : SystemApiHandler.supportedMethods) {
            if (item.equals(methodName)) {
                result = true;
                break;
            }
        }

        Map<String, Object> ret = new HashMap<>();
        ret.put("value", result ? "1" : "0");

        if (callback != null) {
            callback.onResult(ResponseBuilder.successMap(ret), null);
        }

        return true;
    }
}
