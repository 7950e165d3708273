/*
 * Main set of static route handlers. Each maps a RouteRequest to an Intent for the caller to
 * start, or performs the action itself (dialogs, browser, sharing, payment, QR upload, native
 * calls, closing the page) and returns null. Most home routes target the module manager's home
 * activity and pick a tab through the INTENT_EXTRA_TAB_INDEX extra. Web and Weex routes load
 * either the request's own URL or URLs from the Weex config. Typed objects such as launcher type,
 * product type and share data travel in request fields keyed by the FIELD_ constants, not as URL
 * parameters.
 */
package com.selvavik.app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.core.task.BaseAsyncTask;
import com.hb.module.core.util.Constants;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.componentmanager.core.OnCompleteListener;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.InternalWebViewActivity;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.activity.helpcenter.AppInfoActivity;
import com.selvavik.activity.helpcenter.HelpFeedbackActivity;
import com.selvavik.activity.helpcenter.TestInfoActivity;
import com.selvavik.app.entity.LauncherType;
import com.selvavik.app.entity.ProductType;
import com.selvavik.hb.view.ScanQRCodeActivity;
import com.selvavik.httpdata.ScanQRCodeResult;
import com.selvavik.jrpc.JrpcDispatcher;
import com.selvavik.share.HBShare;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.pay.OrderPayManager;
import app.scan.upload.ScanCodeUploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Keep
public class HBRouter extends RouterParamUtils{
    /**
     * Keys for typed fields attached to a RouteRequest, read through getField or getBoolean
     * instead of getString.
     */
    public static final String FIELD_LAUNCHER_TYPE = "com.hb.module.core.HBRouter.FIELD_LAUNCHER_TYPE";

    public static final String FIELD_PRODUCT_TYPE = "com.hb.module.core.HBRouter.FIELD_PRODUCT_TYPE";

    public static final String FIELD_IS_FORBIDDEN = "com.hb.module.core.HBRouter.FIELD_IS_FORBIDDEN";

    public static final String FIELD_SHARE_DATA = "com.hb.module.core.HBRouter.FIELD_SHARE_DATA";

    public static final String FIELD_IS_BLANK = "com.hb.module.core.HBRouter.FIELD_LAUNCHER_TYPE";

    /**
     * Action passed to getProtocolParams in handleMessage. Help_Feedback_Params lists the keys
     * dropped from the parameters forwarded to the feedback screen.
     */
    public static final String HELP_FEEDBACK_ACTION = "type=message";
    private static final String[] Help_Feedback_Params = {
            ""
    };


    @Keep
    public static Intent handleHome(RouteRequest history) {
        Intent intent = new Intent(history.getContext(), ModuleManager.getInstance().getHomeActivity());
        // Tab 0 with CLEAR_TOP, so an existing home activity is reused and the activities above it
        // close. handleStatusMain builds the same intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INTENT_EXTRA_TAB_INDEX", 0);
        return intent;
    }

    public static Intent handleManagerMain(RouteRequest history){
        // Tab 1, without the CLEAR_TOP flag that handleHome sets. handlePersonalMain does the same
        // for tab 2.
        Intent intent = new Intent(history.getContext(), ModuleManager.getInstance().getHomeActivity());
        intent.putExtra("INTENT_EXTRA_TAB_INDEX", 1);
        return intent;
    }

    public static Intent handlePersonalMain(RouteRequest history){
        Intent intent = new Intent(history.getContext(), ModuleManager.getInstance().getHomeActivity());
        intent.putExtra("INTENT_EXTRA_TAB_INDEX", 2);
        return intent;
    }

    public static Intent handleStatusMain(RouteRequest history) {
        Intent localIntent = new Intent(history.getContext(), ModuleManager.getInstance().getHomeActivity());
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.putExtra("INTENT_EXTRA_TAB_INDEX", 0);
        return localIntent;
    }


    public static Intent handleMessageMain(RouteRequest history){
        return UrlHelper.createWeexIntent(history.getContext(),
                WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getMessageCenter());
    }

    public static Intent handleMessageList(RouteRequest history){
        String messagetype = history.getString("messagetype");
        // Without messagetype the route opens nothing. Otherwise the type is appended to the
        // message-channel URL.
        if (!TextUtils.isEmpty(messagetype)){
            return UrlHelper.createWeexIntent(history.getContext(),
                    WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getMessageChannel() + messagetype);
        }
        return null;
    }

    public static Intent handleOnlineService(RouteRequest routeParams){
        return UrlHelper.createWeexIntent(routeParams.getContext(),
                WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getHelpCenter());
    }

    /**
     * 获取消息通知
     * */
    public static Intent handleMessage(RouteRequest history){
        Intent intent = new Intent(history.getContext(), HelpFeedbackActivity.class);
        // Takes the parameters that getProtocolParams returns for the type=message action from the
        // route's string form. Any parameter matching a Help_Feedback_Params key is dropped, and
        // the rest go on as otherurlparams only if at least one remains.
        ArrayList<String> urlParams = RouterParamUtils.getProtocolParams(history.toString(),
                HELP_FEEDBACK_ACTION);
        ArrayList<String> urlPrms = new ArrayList<>();
        for (String param : urlParams) {
            if (!RouterParamUtils.isKeyParam(param, Help_Feedback_Params)) {
                urlPrms.add(param);
            }
        }
        if (urlPrms.size() > 0) {
            intent.putStringArrayListExtra("otherurlparams", urlPrms);
        }
        String preventDefault = history.getString("preventDefault");

        // preventDefault为1时保留原生页面，其余情况关闭原生JRPC页面
        if (!TextUtils.isEmpty(preventDefault) && !preventDefault.equals("1")
                || TextUtils.isEmpty(preventDefault)) {
            ComponentManager.getInstance().sendEvent("MODULE_COMMON_EVENT_CLOASE_NATIVE_JRPC_ACTIVITY");
        }

        return intent;
    }

    public static Intent handleWeex(RouteRequest history){
        // The whole request string serves as the Weex page URL.
        return UrlHelper.createWeexIntent(history.getContext(), history.toString());
    }

    public static Intent handlePro(RouteRequest history) {
        // The full request string is parsed into parameters, and its url value is the page to
        // load. Without a url key the intent carries no INTENT_EXTRA_URL extra.
        HashMap<String, Object> urlParams = UrlParamUtils.parseParams(history.toString());
        Intent intent = UrlHelper.createWebIntent(history.getContext(), MapUtil.getStringValue(urlParams,"url"));
        if (urlParams.containsKey("url")){
            intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL, MapUtil.getStringValue(urlParams,"url"));
            urlParams.remove("url");
        }
        // Launcher type 2 is set whether or not a url was present.
        intent.putExtra(InternalWebViewActivity.INTENT_EXTRA_LANUCHERTYPE,2);

        return intent;
    }

    @Keep
    public static Intent handleHttpUrl(RouteRequest history) {
        // The FIELD_IS_FORBIDDEN field defaults to false. When it is true the link is not opened
        // and null is returned.
        final boolean isBlank = history.getBoolean(FIELD_IS_FORBIDDEN, false);
        if (!isBlank) {
            // The request URI is both the page to load and the INTENT_EXTRA_URL extra. The title
            // parameter becomes the page title.
            Intent intent = UrlHelper.createWebIntent(history.getContext(), history.getUri().toString());
            intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_TITLE, history.getString("title"));
            intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL, history.getUri().toString());
            return intent;
        }
        return null;
    }

    /**
     * 统计
     */
    @Keep
    public static Intent handleLocalyticsUrl(RouteRequest routeParams){
        // Tracking failures are only logged, and the route still returns null.
        try {
            UrlHelper.trackEvent(routeParams.toString());
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }

        return null;
    }

    @Keep
    public static Intent handleScan(RouteRequest history){
        // The cast requires an Activity context. The scanner starts here directly, so the router
        // gets null.
        ScanQRCodeActivity.launch((Activity) history.getContext(),"target_page_person_center");
        return null;
    }

    /**
     * 上传扫码结果，成功后跳转到返回的地址
     */
    public static Intent handleScanQRCodeUrl(final RouteRequest history) {
        // Uploads the scanned text asynchronously. The route returns null at once, and any
        // navigation happens later in onFinished.
        ScanCodeUploadTask task = new ScanCodeUploadTask(history.getContext(), "正在上传二维码信息...");
        task.setScanContent(history.toString());
        task.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<ScanQRCodeResult>() {
            @Override
            public void onFinished(ScanQRCodeResult result) {
                // Only result code 1 follows the returned action URL, and other codes do nothing.
                // After that navigation succeeds, MODULE_PERSON_EVENT_ACTION_CLOSE_SCAN is sent.
                if (result.code == 1) {
                    UriRouteRequest request = new UriRouteRequest(history.getContext(), result.getActionUrl());
                    request.setCallback(new OnCompleteListener() {
                        @Override
                        public void onSuccess(@NonNull RouteRequest params) {
                            ComponentManager.getInstance().sendEvent("MODULE_PERSON_EVENT_ACTION_CLOSE_SCAN");
                        }

                        @Override
                        public void onError(@NonNull RouteRequest params, int code) {
                        }
                    });
                    WebNavigator.navigate(request);
                }
            }
        });
        // Runs with no extra arguments, since the content was already set through setScanContent.
        task.safeExecute(new String[0]);
        return null;
    }

    public static Intent handleSystemBrowser(final RouteRequest history) {
        try {
            String msg = history.getString("message");
            final String url = history.getString("url");
            // With a message, the browser opens only when the dialog's listener fires. Without one
            // it opens immediately.
            if (!TextUtils.isEmpty(msg)) {
                DialogUtils.showConfirmAndCancelDialog(history.getContext(), null, msg, "", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AppInstallUtil.openBrowser(history.getContext(), url);
                    }
                }, "", null);
            } else {
                AppInstallUtil.openBrowser(history.getContext(), url);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Keep
    public static Intent handleShareUrl(RouteRequest routeParams) {
        // Share data arrives as a typed request field. With none set, nothing is shared.
        Object info = routeParams.getField(Object.class, FIELD_SHARE_DATA);
        if(info != null) {
            HBShare.share(routeParams.getContext(), info);
        }
        return null;
    }

    @Keep
    public static Intent handleCheckin(RouteRequest routeParams) {
        // Check-in links follow exactly the same path as ordinary http links, including the
        // FIELD_IS_FORBIDDEN check.
        return handleHttpUrl(routeParams);
    }

    @Keep
    public static Intent jsAlert(RouteRequest routeParams) {
        // The message is converted to half-width characters before it is shown. The title
        // parameter is used as given.
        DialogUtils.showMessageDialog(routeParams.getContext(),
                StringUtils.toHalfWidth(routeParams.getString("msg")), routeParams.getString("title"), null);
        return null;
    }

    @Keep
    public static Intent handleHotelMain(RouteRequest history){
        Intent intent = new Intent(history.getContext(), ModuleManager.getInstance().getHomeActivity());
        intent.putExtra("INTENT_EXTRA_TAB_INDEX", 0);
        return intent;
    }

    /**
     *拨打电话
     * @param history
     * @return
     */
    @Keep
    public static Intent dial(RouteRequest history){
        AppInstallUtil.dial(history.getContext(),history.getUri());
        return null;
    }

    public static Intent handleInviteRegister(RouteRequest history){
        // Opens the home activity with no tab index extra and no flags.
        return new Intent(history.getContext(), ModuleManager.getInstance().getHomeActivity());
    }

    @Keep
    public static Intent handleWebPayUrl(RouteRequest history){
        try {
            // The order-success broadcast goes out before payment starts. Normal is passed as the
            // default launcher and product type when reading each field.
            history.getContext().sendBroadcast(new Intent(Constants.BOOK_ORDER_SUCCESS_ACTION));
            LauncherType launcherType = history.getField( LauncherType.class, FIELD_LAUNCHER_TYPE,
                    LauncherType.Normal);
            ProductType productType = history.getField(ProductType.class, FIELD_PRODUCT_TYPE,
                    ProductType.Normal);

            OrderPayManager.getInstance().startPay(history.getContext(), history.getParams(),
                    launcherType, productType );
        } catch (Exception ex) {
            // Payment failures are only logged.
            LoggerTool.d(ex.getMessage());
        }
        return null;
    }

    public static Intent handleApprateGuide(RouteRequest history){
        //前往应用市场评分
        Intent intent;
        // Targets this app's own store page by its package name. If no installed activity resolves
        // the market URI, a toast is shown and null is returned instead of an intent nothing can
        // start.
        Uri uri = Uri.parse("market://details?id=" + history.getContext().getPackageName());
        intent = new Intent(
                Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(history.getContext().getPackageManager()) == null) {
            ToastUtil.show(history.getContext().getString(2131624073),
                    history.getContext());
            intent = null;
        }

        return intent;
    }

    public static Intent handleOtherOrderListUrl(RouteRequest use){
        // Always returns null, so this route launches nothing.
        return null;
    }

    /**
     * 打开应用信息界面
     */
    public static Intent openAppInfo(RouteRequest use){
        return new Intent(use.getContext(), AppInfoActivity.class);
    }

    public static Intent handleAndroidTest(RouteRequest use){
        return new Intent(use.getContext(), TestInfoActivity.class);
    }

    public static Intent nativeapi(RouteRequest history){
        Context context = history.getContext();
        // Requires an Activity context, otherwise nothing runs. The call is dispatched only if
        // that activity is also a ModulePage.
        if (context == null || !(context instanceof Activity)) {
            return null;
        }
        String method = history.getString("method");
        // method names the native call, and params is a JSON object parsed into a map.
        Map<String, Object> paramsMap = JsonUtil.parseObjectMapSafe(history.getString("params"));
        final JrpcDispatcher dispatcher = new JrpcDispatcher(context);

        if (context instanceof ModulePage) {
            ((ModulePage)context).setExternalHandler(dispatcher);

            dispatcher.prepare();

            dispatcher.dispatch(context, method, paramsMap, new ResultCallback() {
                @Override
                public void onResult(final Map<String, Object> result, final Map<String, Object> extras) {

                }

                @Override
                public void onStreamResult(Map<String, Object> result, Map<String, Object> extras) {

                }
            });
        }
        return null;
    }


    public static Intent navigationBack(RouteRequest history){
        Context context = history.getContext();
        if (context == null || !(context instanceof Activity)) {
            return null;
        }
        ((Activity) context).finish();
        return null;
    }
}
