/*
 * Process-wide singleton that starts WeChat requests (auth, payment, subscribe message, mini
 * program) and bank-app payments. Each of these flows except payWithIcbc also sends a request or
 * opens an app. The single resultCallback slot is shared by every flow: each flow stores its
 * callback there. notifyPayResult later delivers the result once and empties the slot. Starting
 * another flow before a result arrives replaces the earlier callback. The class also keeps a
 * lazily created QQ listener that only logs.
 */
package com.selvavik.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.httpdata.pay.ICBCPayInfo;
import com.selvavik.share.platform.PlatformDingDing;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.Map;

public class ThirdPartyPayShareManager {
    /**
     * Intent extra keys, namespaced with the package prefix.
     */
    public static final String WX_PREPAY_ID_EXTRA = Constants.PACKAGE_PREFIX + ".WXPayEntryActivity.INTENT_EXTRA_RESULT_PREPAY_ID";

    public static final String WX_APP_EXTRA_DATA_KEY = Constants.PACKAGE_PREFIX + ".TencentManager.KEY_WEIXIN_APP_EXTRA_DATA";

    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile ThirdPartyPayShareManager instance;
    /**
     * Holds only one pending callback; the latest flow's callback wins.
     */
    private PayResultCallback resultCallback;
    private IUiListener qqShareListener;

    /**
     * Locks only while the instance is still null; later calls return it without synchronising.
     */
    public static ThirdPartyPayShareManager getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyPayShareManager.class) {
                if (instance == null) {
                    instance = new ThirdPartyPayShareManager();
                }
            }
        }
        return instance;
    }

    private ThirdPartyPayShareManager() {
        com.peltemex.common.app.AppContext.getContext();
    }

    /**
     * Stores the callback before sending. An empty templateId falls back to the built-in template
     * id.
     */
    public void subscribeMessage(PayResultCallback callback, int scene, String reserved, String templateId) {
        resultCallback = callback;
        IWXAPI iwxapi = createWxApi(1);
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = scene;
        if (TextUtils.isEmpty(templateId)) {
            req.templateID = "6KLDOZmDiyiQmU7XzvMHshd1ww24P0FGcrWgo_lVRhY";
        } else {
            req.templateID = templateId;
        }
        req.reserved = reserved;
        iwxapi.sendReq(req);
    }

    /**
     * Creates the listener on first use and returns the same instance until resetQqShareListener;
     * every handler only logs.
     */
    public IUiListener getQqShareListener() {
        if (qqShareListener == null) {
            qqShareListener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    LoggerTool.v("qqShareListener", "---------------->" + o.toString());
                }

                @Override
                public void onError(UiError uiError) {
                    LoggerTool.v("qqShareListener", "---------------->onError: " + uiError.errorMessage);
                }

                @Override
                public void onCancel() {
                    LoggerTool.v("qqShareListener", "onCancel: ");
                }

                @Override
                public void onWarning(int stWarning) {

                }
            };

        }
        return qqShareListener;
    }

    /**
     * The next getQqShareListener call builds a fresh listener.
     */
    public void resetQqShareListener() {
        qqShareListener = null;
    }

    /**
     * Only replaces the pending callback; activity and key are not read.
     */
    public void bindResultCallback(Activity activity, String key, PayResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Requests the snsapi_userinfo scope with the fixed state "weixin" through a registered API
     * instance.
     */
    public void authWeChat(PayResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        IWXAPI api = createWxApi(1);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "weixin";
        api.sendReq(req);
    }

    public void shareViaDingDing(Context context, PlatformDingDing platform, PayResultCallback resultCallback) {

    }

    /**
     * Delivers the result at most once per stored callback: the slot is cleared afterwards, so a
     * second notify is dropped until a new flow stores a callback.
     */
    public void notifyPayResult(int requestCode, Map<String, Object> map, Activity activity) {
        if (resultCallback != null) {
            resultCallback.onResult(requestCode, map, activity);
            this.resultCallback = null;
        }
    }

    /**
     * The app id comes from the module extra "weixin".
     */
    public void payWithWeChat(String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue,
                              String sign, PayResultCallback resultCallback) {
        final IWXAPI api;
        try {
            api = createWxApi(1);

            PayReq req = new PayReq();
            req.appId = String.valueOf(ModuleManager.getInstance().getExtra("weixin"));
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.packageValue = packageValue;
            req.sign = sign;

            api.sendReq(req);

            // The callback is stored only after sendReq returns. If building or sending throws,
            // the earlier callback stays and the exception goes no further.
            this.resultCallback = resultCallback;
        } catch (Exception e) {
        }
    }

    public void payWithIcbc(Activity activity, ICBCPayInfo info, PayResultCallback callback, int requestCode) {
        // Missing pay info shows an error and leaves the current callback in place.
        if (info == null) {
            SnackBarUtil.showError(activity, "数据错误，请重试");
            return;
        }
        this.resultCallback = callback;

    }

    /**
     * Opens the ABC bank app (com.android.bankabc) on the payment of token. The app comes back to
     * the pay page with "from_bankabc_param"; the callback is kept for notifyPayResult. Without the
     * app or a token nothing opens and the current callback stays.
     */
    public void payWithAbc(Activity activity, String token, PayResultCallback callback) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.bankabc");
        if (intent == null || TextUtils.isEmpty(token)) {
            SnackBarUtil.showError(activity, "数据错误，请重试");
            return;
        }
        intent.putExtra("token", token);
        // Stored before startActivity, so it is already in place when the bank app's result
        // reaches notifyPayResult.
        this.resultCallback = callback;
        activity.startActivity(intent);
    }

    public void launchMiniProgram(String originId, String path, String miniprogramType, PayResultCallback resultCallback) {
        IWXAPI api; //IWXAPI 是第三方app和微信通信的openapi接口
        // Uses from = 2, which skips registerApp.
        api = createWxApi(2);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId;
        req.path = path;
        // An empty type becomes "0". The value is compared as a float, so "1.0" selects 1; any
        // value other than 0, 1 or 2 leaves the request's default type.
        if (TextUtils.isEmpty(miniprogramType)) {
            miniprogramType = "0";
        }
        if (ParseUtils.parseFloat(miniprogramType)==0) {
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        } else if (ParseUtils.parseFloat(miniprogramType)==1) {
            req.miniprogramType = 1;
        } else if (ParseUtils.parseFloat(miniprogramType)==2) {
            req.miniprogramType = 2;
        }
        api.sendReq(req);

        // Stored after sendReq, as in payWithWeChat.
        this.resultCallback = resultCallback;
    }

    /**
     * 创建一个微信api
     * @param from  为1时同时注册应用
     */
    public static IWXAPI createWxApi(int from) {
        IWXAPI api;
        // The three-argument factory call passes true as the SDK's signature-check flag; any other
        // from value uses the two-argument overload and no registration.
        if (from == 1) {
            api = WXAPIFactory.createWXAPI(com.peltemex.common.app.AppContext.getContext(), String.valueOf(ModuleManager.getInstance().getExtra("weixin")), true);
            api.registerApp(String.valueOf(ModuleManager.getInstance().getExtra("weixin")));
        }else{
            api = WXAPIFactory.createWXAPI(com.peltemex.common.app.AppContext.getContext(), String.valueOf(ModuleManager.getInstance().getExtra("weixin")));
        }
        return api;
    }

    /**
     * Receives the request code, result map and activity exactly as passed to notifyPayResult.
     */
    public interface PayResultCallback {
        void onResult(int requestCode, Map<String, Object> result, Activity activity);
    }
}
