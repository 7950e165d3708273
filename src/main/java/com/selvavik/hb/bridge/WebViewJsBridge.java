/*
 * Answers two named native calls from web pages: user info, and binding a WeChat account. handle
 * picks the method by name. It returns true when it takes the call, even though results reach the
 * page later through the ResultCallback. It returns false for unknown names and when an exception
 * escapes. Both WeChat paths may first open an Activity for a result, using request code 999.
 */
package com.selvavik.hb.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.hb.module.config.NativePermissionManager;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.hb.view.user.BindingWeiXinActivity;
import com.selvavik.jrpc.NativeMethodNames;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.utility.login.AuthManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class WebViewJsBridge extends ActivityHandler {
    /**
     * Null when the Activity constructor is used; getUserInfo then treats the page URL as empty.
     */
    protected WebView webView;

    /**
     * The host of the current page decides, through isCanSendPhone, whether the request may
     * include phone data. With no WebView or URL the flag stays true. The method always reports
     * the call as handled.
     */
    protected boolean getUserInfo(final Map<String, Object> params, final ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "getUserInfo"));
        String webViewUrl = webView == null ? "" : webView.getUrl();
        boolean isPermitEnabled = true;
        if (!TextUtils.isEmpty(webViewUrl)) {
            String hostName = Uri.parse(webViewUrl).getHost();
            isPermitEnabled = NativePermissionManager.getInstance().isCanSendPhone(hostName);
        }
        AuthManager.sendAuthenticatedRequest(params, callback, isPermitEnabled);
        return true;
    }

    /**
     * The WebView's Context is cast to Activity, so it must be an Activity or construction throws.
     */
    public WebViewJsBridge(WebView webView) {
        super(webView == null ? null : (Activity) webView.getContext());
        this.webView = webView;
    }

    public WebViewJsBridge(Activity activity) {
        super(activity);
    }

    @Override
    public void reload() {

    }

    @Override
    public void release() {

    }

    /**
     * When isLoginRequired returns false, the login page opens first and the lookup runs only on a
     * successful result. On failure the page's callback is never called.
     */
    private void bindWeixin(final Map<String, Object> params, final ResultCallback callback){
        LoggerTool.d(String.format("method [%s]", "bindWeixin"));
        if (!ModuleManager.getInstance().isLoginRequired()) {
            ModuleManager.getInstance().startPage(AppManager.getInstance().getCurrentActivity(), AuthManager.LOGIN_GENERAL_TYPE, new ActivityResultCallback() {
                @Override
                public void onResult(boolean b, Intent intent, int i) {
                    if (b){
                        queryWeixinBinding(callback);
                    }
                }
            }, 999);
        } else {
            queryWeixinBinding(callback);
        }
    }

    /**
     * Exceptions are logged and the call is reported as not handled, even if part of the work
     * already ran.
     */
    @Override
    public boolean handle(String s, Map<String, Object> params, ResultCallback callback) {

        try {
            if (NativeMethodNames.METHOD_NAME_GET_USER_INFO.equals(s)) {
                return getUserInfo(params, callback);
            } else if("bindWeixin".equals(s)){
                bindWeixin(params, callback);
                return true;
            }
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
        return false;
    }

    /**
     * Sends "value" "1" with "wxname" when an account name is stored or binding returns one, and
     * "2" when the WeChat API is missing or the app is not installed. It sends "0" when binding
     * succeeds without the "binding_weixin_no" extra. A failed binding result sends nothing.
     */
    private void queryWeixinBinding(final ResultCallback callback) {
        String getWeixiName = AuthManager.getCurrentUser().getWeixinName();
        // The map is filled later inside the result callback, which is why it is final and created
        // before the branches.
        final Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(getWeixiName)) {
            IWXAPI iWxapi = ThirdPartyPayShareManager.createWxApi(1);
            if (null == iWxapi || !iWxapi.isWXAppInstalled()) {
                if (null != callback) {
                    params.put("value", "2");
                    callback.onResult(ResponseBuilder.successMap(params), null);
                }
            } else {
                Intent bindingtWeiXinIntent = new Intent(activity, BindingWeiXinActivity.class);
                ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean b, Intent intent, int i) {
                        if (b) {
                            if (null != intent && intent.hasExtra("binding_weixin_no")) {
                                String weixinNo = intent.getStringExtra("binding_weixin_no");
                                params.put("value", "1");
                                params.put("wxname", weixinNo);
                            } else {
                                params.put("value", "0");
                            }
                            if (null != callback) {
                                callback.onResult(ResponseBuilder.successMap(params), null);
                            }
                        }
                    }
                }, bindingtWeiXinIntent, 999);
            }
        } else {
            if (null != callback) {
                params.put("value", "1");
                params.put("wxname", getWeixiName);
                callback.onResult(ResponseBuilder.successMap(params), null);
            }
        }
    }
}
