/*
 * Serves the bind-card bridge call by reporting success at once, opening a bind-card web page, or
 * opening a credential screen, depending on the stored user's authentication flag and the
 * requested auth type. When a page is opened, the handler records a pending action and registers
 * one shared BroadcastReceiver. The next matching broadcast sends a single success result to the
 * most recently stored callback and then clears the pending entry. release() must be called to
 * unregister that receiver from the activity.
 */
package com.selvavik.jrpc;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;
import com.hb.module.core.task.BaseAsyncTask;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.credential.BankCardCredentialActivity;
import com.selvavik.activity.credential.BankCardsTask;
import com.selvavik.activity.credential.BindingCardListActivity;
import com.selvavik.activity.credential.ProfileBindingCredentialPromptActivity;
import com.selvavik.activity.credential.WeixinCredentialActivity;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.utility.UrlHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The receiver is created lazily and reused across calls. pendingActions works as a set of
 * broadcast actions that still expect a reply, keyed and valued by the same action string.
 */
public class CardBindHandler extends ActivityHandler {
    private CardBindReceiver receiver;
    private HashMap<String, String> pendingActions = new HashMap<String, String>();

    public CardBindHandler(Activity activity) {
        super(activity);
    }

    /**
     * Only the bind-card method is claimed. Any exception thrown while handling it is logged and
     * reported as not handled (false), so the bridge can try other handlers.
     */
    @Override
    public boolean handle(String method, Map<String, Object> params, ResultCallback callback) {
        try {
            if (NativeMethodNames.BIND_CARD.equals(method)) {
                return handleBindCard(params, callback);
            }
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }

        return false;
    }

    @Override
    public void release() {
        // If unregisterReceiver throws, the reference is still dropped so that a later
        // setReceiverCallback registers a new receiver.
        try {
            if (this.receiver != null) {
                this.activity.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        } catch (Exception e) {
            this.receiver = null;
        }
    }

    @Override
    public void reload() {
    }

    /**
     * Registers only on first use, while every call replaces the callback. If two bind flows
     * overlap, only the later caller gets the result.
     */
    private void setReceiverCallback(ResultCallback callback) {
        if (receiver == null) {
            receiver = new CardBindReceiver();
            receiver.register();
        }

        receiver.setCallback(callback);
    }

    private class CardBindReceiver extends BroadcastReceiver {
        private ResultCallback callback;

        public void setCallback(ResultCallback callback) {
            this.callback = callback;
        }

        /**
         * A broadcast is acted on only while its action is pending, so unrelated or repeated
         * broadcasts are dropped. The entry is removed after handling, so at most one success is
         * sent per pending request.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(pendingActions.get(intent.getAction()))) {
                return;
            }

            if (Constants.BINDING_CARD_ACTION.equals(intent.getAction())) {
                if (null != callback) {
                    LoggerTool.d("bind card success.");
                    Map<String, Object> resultMap = new HashMap<String, Object>();
                    resultMap.put("value", "1");
                    callback.onResult(ResponseBuilder.successMap(resultMap), null);
                }
            }
            pendingActions.remove(intent.getAction());
        }


        public void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Constants.BINDING_CARD_ACTION);
            activity.registerReceiver(this, filter);
        }
    }

    /**
     * The authtype value defaults to "0" when it is missing. Authentication "2" answers success
     * immediately with value "1". For "1" or "0", authtype "0" opens the web page and any other
     * authtype goes to showCredentialPage. Any other authentication value returns true without
     * invoking the callback.
     */
    public boolean handleBindCard(Map<String, Object> params, ResultCallback callback) {
        String types = MapUtil.getStringValue(params, "authtype");
        if (TextUtils.isEmpty(types)) {
            types = "0";
        }
        String authentication = UserPreferences.loadUser(this.activity).getAuthentication();
        if (authentication.equals("2")) {
            if (callback != null) {
                Map<String, Object> resultMap = new HashMap<String, Object>();
                resultMap.put("value", "1");
                callback.onResult(ResponseBuilder.successMap(resultMap), null);
            }
            return true;
        } else if (authentication.equals("1") || authentication.equals("0")) {
            // The pending action is recorded before the callback is attached, so a broadcast
            // arriving after registration is always matched.
            if (TextUtils.equals("0", types)) {
                openCardBindWeexPage();
                pendingActions.put(Constants.BINDING_CARD_ACTION, Constants.BINDING_CARD_ACTION);
                setReceiverCallback(callback);
            } else {
                showCredentialPage(types, callback);
            }
        }
        return true;
    }

    private void openCardBindWeexPage() {
        WeexContextConfigNew config = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
        if (config != null && !TextUtils.isEmpty(config.getCardBindWeexUrl())) {
            // The suffix is joined with '&', so the configured URL is expected to already carry a
            // query string.
            UrlHelper.openWebUrl(config.getCardBindWeexUrl() + "&frompage=nativeapi", activity);
        }
    }

    /**
     * Fetches the bank card list first, then chooses the screen from authType: "1" opens the
     * profile prompt, "2" the bank card screen and "3" the Weixin screen. The fetched result is
     * passed along as an extra. The bind listener is armed only after a screen has started. Any
     * other authType, or a result whose code is not 1, never answers the callback.
     */
    private void showCredentialPage(final String authType, final ResultCallback callback) {

        BaseAsyncTask<String, Void, BankCardsResult> task = new BankCardsTask(activity);
        task.safeExecute();
        task.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<BankCardsResult>() {
            @Override
            public void onFinished(BankCardsResult result) {
                if (result != null && result.getCode() == 1) {
                    Intent intent = null;
                    if (TextUtils.equals("1", authType)) {
                        intent = new Intent(activity, ProfileBindingCredentialPromptActivity.class);
                    } else if (TextUtils.equals("2", authType)) {
                        intent = new Intent(activity, BankCardCredentialActivity.class);
                    } else if (TextUtils.equals("3", authType)) {
                        intent = new Intent(activity, WeixinCredentialActivity.class);
                    } else {
                        return;
                    }
                    intent.putExtra(BindingCardListActivity.EXTRA_CARDINFO, result);
                    activity.startActivity(intent);
                    pendingActions.put(Constants.BINDING_CARD_ACTION, Constants.BINDING_CARD_ACTION);
                    setReceiverCallback(callback);
                } else {
                    // A failed or null card fetch only shows a toast; the bridge caller receives
                    // no result.
                    ToastUtil.show("获取数据错误", activity);
                }
            }
        });

    }
}
