/*
 * Interprets short debug commands of the form key:value and runs the matching developer action on
 * the current activity. handleCommand splits the key from the value and drops keys listed in
 * ignoredCommands. It then dispatches to opening a URL, a copyable dialog of the signed-in user's
 * identifiers, toggling Weex remote debugging, a phone-based login fetched on TaskExecutor, or a
 * WeChat pay request built from JSON. Exceptions thrown during parsing or dispatch are caught
 * inside handleCommand. TaskHolder keeps a single task reference so that cancelPendingTask can
 * cancel it.
 */
package com.selvavik.contract.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.web.ToastView;
import app.web.WebBaseView;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.http.RequestParamUtils;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.module.AppManager;
import com.peltemex.weex.network.HttpResult;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.login.AuthManager;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.task.async.SafeAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

public class DebugCommandHandler implements WebBaseView {

    private ToastView view;
    private Context context;

    TaskHolder taskHolder = new TaskHolder();

    /**
     * Holds one task reference. cancel interrupts the task and drops the reference, so repeated
     * cancels do nothing.
     */
    private class TaskHolder {
        UserLoadTask task;

        public TaskHolder() {
        }

        public void cancel() {
            cancelTask();
        }

        public void cancelTask() {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        }
    }

    /**
     * Background loader that yields an Entity<User>; subclasses supply the work.
     */
    private abstract class UserLoadTask extends SafeAsyncTask<Void, Void, Entity<User>> {

        protected UserLoadTask() {
            super(null);
        }
    }

    public DebugCommandHandler(Context context, ToastView view) {
        this.view = view;
        this.context = context;
    }

    public static String loginCommand = "login";
    public static String wxPayTestCommand = "testwxpay";

    /**
     * Static and mutable, so any addition applies to every handler. The static block below seeds
     * it with login and testwxpay.
     */
    public static List<String> ignoredCommands = new ArrayList<>();

    static {
        ignoredCommands.add(loginCommand);
        ignoredCommands.add(wxPayTestCommand);
    }

    private boolean isIgnored(String key) {
        return ignoredCommands.contains(key);
    }

    /**
     * Builds one line per field in the form "name : value", for the showuid dialog and the
     * clipboard.
     */
    private String buildUserInfo() {
        User user = AuthManager.getCurrentUser();

        StringBuffer sb = new StringBuffer();
        sb.append(String.format("userid : %s \n", user.getId()));
        sb.append(String.format("uid : %s \n", RequestParamUtils.getUserToken()));
        sb.append(String.format("username : %s \n", user.getName()));
        sb.append(String.format("weixinName : %s \n", user.getWeixinName()));
        sb.append(String.format("phone : %s \n", user.getPhone()));
        sb.append(String.format("authcode : %s \n", user.getAuthCode()));
        sb.append(String.format("", RequestParamUtils.getUuid()));
        sb.append(String.format("cver : %s \n", "7.9.4"));
        sb.append(String.format("iver : %s \n", RequestParamUtils.getEncodedChannel()));
        return sb.toString();
    }

    /**
     * Cancels any user-load task held by taskHolder.
     */
    public void cancelPendingTask() {
        taskHolder.cancel();
    }

    /**
     * Parses a command of the form key:value and runs the matching debug action.
     *
     * @param command
     */
    public void handleCommand(String command) {
        if (TextUtils.isEmpty(command)) {
            return;
        }
        int index;
        String key;
        String value = "";
        // Parsing trace: testurl:abc gives index 7 and key testurl, then index becomes 8 and the
        // value is abc. With no colon, index -1 becomes 0, so the value is the whole command;
        // showuid yields showuid as both key and value. A trailing colon, as in a:, leaves the
        // value empty. A leading colon gives an empty key, which returns.
        try {
            //parse command
            if ((index = command.indexOf(":")) != -1) {
                key = command.substring(0, index);
            } else {
                key = command;
            }

            if (command.length() > ++index) {
                value = command.substring(index, command.length());
            }

            if (TextUtils.isEmpty(key)) {
                return;
            }

            // Ignored keys return here before dispatch; testwxpay is in the seeded list.
            if (isIgnored(key)) {
                return;
            }

            if (TextUtils.equals(key, "testurl")) {
                openTestUrl(value);
            } else if (TextUtils.equals(key, "showuid")) {
                // The listener passed to the dialog copies the same text to the clipboard.
                final String info = buildUserInfo();
                DialogUtils.showConfirmAndCancelDialog(AppManager.getInstance().getCurrentActivity(),
                        null, info, "", null, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebStateHelper.copyToClipboard(AppContext.getContext(), info);
                            }
                        });
            } else if (TextUtils.equals(key, "testwxpay")) {
                sendWxPay(value);
            } else if (TextUtils.equals(key, "weexdebug")) {
                enableWeexDebug(value);
            } else if (TextUtils.equals(key, "closeweexdebug")) {
                disableWeexDebug();
            } else if (TextUtils.equals(key, "weixinpay")) {
                handleWeixinPay();

            } else if (TextUtils.equals(key, "autologin")) {

                autoLogin(value);
            }
        } catch (Exception e) {
        }
    }

    private void openTestUrl(String value){
        UrlHelper.openWebUrl(value, AppManager.getInstance().getCurrentActivity());
    }

    /**
     * Fetches the user for the given phone on TaskExecutor. Only a result with HTTP status 200
     * shows a toast and finishes the current page. Exceptions passed to onFailure go to
     * CrashReporter.
     */
    private void autoLogin(final String value) {

        TaskExecutor.getInstance().submit(new BackgroundTask<HttpResult>() {
            @Override
            public void onFinish(HttpResult response2) {
                if (response2 != null && response2.getStatusCode() == HttpStatus.SC_OK) {
                    view.showToast("");
                    AppManager.getInstance().getCurrentPage().getSelfContext().finish();
                }
            }

            @Override
            public int hashCode() {
                LoggerTool.d("hashCode");
                return 41213;
            }

            @Override
            public void onFailure(Exception e) {
                CrashReporter.report(e);
            }

            @Override
            public HttpResult doInBackground() {

                return ApiRequests.fetchUserByPhone(value);
            }
        });
    }

    private void handleWeixinPay() {
    }


    /**
     * True exactly when AppDataCenter.cacheEnabled is set.
     */
    public static boolean isDebugMode() {
        if (AppDataCenter.cacheEnabled)
            return true;
        return false;
    }

    /**
     * The command value must be a JSON object; a parse error propagates as JSONException and is
     * caught in handleCommand. Fields of the nested object map onto PayReq, for example partner to
     * partnerId and content to packageValue. The same appid is used to create the API, register
     * the app and fill the request.
     */
    private void sendWxPay(String json) throws JSONException {

        JSONObject obj = new JSONObject(json);
        JSONObject objectJsonObject = JsonUtil.getJsonObject(obj, "");


        IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, JsonUtil.getStringOrEmpty(objectJsonObject, "appid"));

        wxAPI.registerApp(JsonUtil.getStringOrEmpty(objectJsonObject, "appid"));

        PayReq req = new PayReq();

        req.appId = JsonUtil.getStringOrEmpty(objectJsonObject, "appid");
        req.partnerId = JsonUtil.getStringOrEmpty(objectJsonObject, "partner");
        req.prepayId = JsonUtil.getStringOrEmpty(objectJsonObject, "prepayid");
        req.nonceStr = JsonUtil.getStringOrEmpty(objectJsonObject, "noncestr");
        req.timeStamp = JsonUtil.getStringOrEmpty(objectJsonObject, "timestamp");
        req.packageValue = JsonUtil.getStringOrEmpty(objectJsonObject, "content");
        req.sign = JsonUtil.getStringOrEmpty(objectJsonObject, "sign");


        LoggerTool.d("req.appId  " + req.appId);
        LoggerTool.d("req.partnerId  " + req.partnerId);
        LoggerTool.d("req.prepayId  " + req.prepayId);
        LoggerTool.d("req.nonceStr  " + req.nonceStr);
        LoggerTool.d("req.timeStamp  " + req.timeStamp);
        LoggerTool.d("req.packageValue  " + req.packageValue);
        LoggerTool.d("req.sign  " + req.sign);

        wxAPI.sendReq(req);

    }


    /**
     * The value is the debug host, followed by port 8088 and the proxy path. The reload applies
     * the new flags to the engine.
     */
    private void enableWeexDebug(String json) {

        WXEnvironment.sDebugServerConnectable = true;
        WXEnvironment.sRemoteDebugMode = true;
        WXEnvironment.sRemoteDebugProxyUrl = "" + json + ":8088/debugProxy/native";

        WXSDKEngine.reload();
    }

    /**
     * Clears both flags but keeps the last proxy URL, then reloads.
     */
    private void disableWeexDebug() {

        WXEnvironment.sDebugServerConnectable = false;
        WXEnvironment.sRemoteDebugMode = false;

        WXSDKEngine.reload();
    }

}
