/*
 * Drives one web-page screen by sitting between the activity and its NativeWebViewUI. At
 * construction it reads the launch bundle for the payment-result patterns and the page URL. It
 * applies title-bar settings taken from that URL's query parameters, then asks the UI to load the
 * page with its own WebViewListener. Each navigation goes through shouldOverrideUrl: http and
 * https links stay in the WebView, with a Referer header when ArticleInteraction supplies one, and
 * other schemes go to the activity's router. When a page finishes, checkResultUrl may end the
 * activity with a result flag. JavaScript calls to the page go out through executeJs and
 * handleJsBack.
 */
package com.selvavik.jrpc;

import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.hb.module.core.map.location.LocationUtil;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.componentmanager.core.OnCompleteListener;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.componentmanager.router.component.RouteInfo;
import com.peltemex.componentmanager.router.component.RouterFromUtil;
import com.peltemex.componentmanager.router.component.UriRouter;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.control.AbstractWebView;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.NativeBaseActivity;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.contract.presenter.AbstractNativeUIPresenter;
import com.selvavik.utility.UrlHelper;

import app.web.TitleBarView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class NativeWebViewController extends AbstractNativeUIPresenter {

    private AbstractNativeWebViewActivity activity;
    /**
     * Built in init from the launch URL's query parameters; it stays null when the bundle carries
     * no URL, so every use checks it first.
     */
    ArticleInteraction refererResolver;
    private SmsObserver smsObserver;
    private NativeWebViewUI view;

    /**
     * Regexes from the launch bundle; an empty string turns that check off.
     */
    private String paySuccessPattern = "";
    private String payFailPattern = "";


    private boolean checkResultUrl(String url) {
        if (!TextUtils.isEmpty(paySuccessPattern)) {
            if (Pattern.compile(paySuccessPattern).matcher(url).find()) {
                Intent intent = new Intent();
                intent.putExtra("flag", "1");
                activity.setResult(true, intent);
                activity.finish();
                return true;
            }
        }

        if (!TextUtils.isEmpty(payFailPattern)) {
            if (Pattern.compile(payFailPattern).matcher(url).matches()) {
                Intent intent = new Intent();
                intent.putExtra("flag", "0");
                activity.setResult(true, intent);
                activity.finish();
                return true;
            }
        }

        return false;
    }

    /**
     * The activity and view must be stored before init runs, because init reads both. The
     * webViewListener field is already set by then, because field initializers run before the
     * constructor body.
     */
    public NativeWebViewController(AbstractNativeWebViewActivity activity, NativeWebViewUI view, Bundle bundle) {
        super(view);
        this.activity = activity;
        this.view = view;
        init(bundle);
        setListeners();
    }


    /**
     * Takes its keys from the parsed launch-URL parameters. Each value it applies is copied into
     * getTitleBarConfig so it can be read back later, as the UI does with tintColorStyle.
     * statusBarStyle and tintColorStyle default to "1". The bar is hidden only when naviBarHidden
     * is exactly "1".
     */
    private void applyTitleBarConfig(Map<String, Object> jsonObject) {
        //页面没有title，直接返回
        if(view.getNavigationBar() == null){
            return;
        }

        // With fitsSystemWindows off, the visible-bar branch pads the root view by the status-bar
        // height, so content does not sit under the status bar.
        view.getImmersionBar().fitsSystemWindows(false);

        String tintColor = MapUtil.getStringValue(jsonObject, "tintColor");
        String titleStyle = MapUtil.getStringValue(jsonObject, "tintColorStyle");
        String statusBarStyle = MapUtil.getStringValue(jsonObject, "statusBarStyle");
        String naviBarHidden = MapUtil.getStringValue(jsonObject, "naviBarHidden");
        String backgroundColor = MapUtil.getStringValue(jsonObject, "backgroundColor");

        if(TextUtils.isEmpty(statusBarStyle)){
            statusBarStyle = "1";
        }

        view.setImmersiveMode(statusBarStyle);
        getTitleBarConfig().put("statusBarStyle", statusBarStyle);

        if(!TextUtils.isEmpty(backgroundColor)){
            // A background colour that does not parse falls back to R.color.home_title_1, as the
            // tint colour does below.
            view.setBackgroundColor(ColorUtil.parseColor(backgroundColor, activity.getResources().getColor(R.color.home_title_1)));
            getTitleBarConfig().put("backgroundColor", backgroundColor);
        }

        if (TextUtils.equals(naviBarHidden, "1")) {

            LoggerTool.d("hide");

            view.setNavigationBarVisible("0");

            getTitleBarConfig().put("naviBarHidden", naviBarHidden);

        } else {

            getView().getRootView().setPadding(0, DensityUtils.getStatusBarHeight(getView().getActivity()), 0, 0);

            // Recorded in this branch too, so the config holds "0" or an empty string when the bar
            // stays visible.
            getTitleBarConfig().put("naviBarHidden", naviBarHidden);

            if (!TextUtils.isEmpty(tintColor)) {
                int color = ColorUtil.parseColor(tintColor, activity.getResources().getColor(R.color.home_title_1));
                view.setNavigationBarColor(color);
                getTitleBarConfig().put("tintColor", tintColor);
            } else {
                int color = activity.getResources().getColor(R.color.home_title_1);
                view.setNavigationBarColor(color);
            }

            if(TextUtils.isEmpty(titleStyle)){
                titleStyle = "1";
            }

            view.setIconColor(titleStyle);
            getTitleBarConfig().put("tintColorStyle", titleStyle);


        }
    }

    @Override
    public void doBack() {
        view.goBack();
    }

    /**
     * A header-right-button call sends only the data's "value" field as text, so {"value":3}
     * becomes "3". If that key is absent, JSONObject.get throws, the catch swallows it, and
     * nothing is sent. The back method goes to handleJsBack. Every other method gets the whole
     * JSON text, or "" when data is null.
     */
    @Override
    public void executeJs(String method, JSONObject data) {
        try {
            if (!NativeMethodNames.headerRightBtnClickName.equals(method)) {
                if (NativeMethodNames.backName.equals(method)) {
                    handleJsBack();
                    return;
                } else if (NativeMethodNames.resumeName.equals(method)) {
                    view.callJavaScript(data != null ? data.toString() : "", null, NativeMethodNames.resumeName);
                    return;
                } else {
                    view.callJavaScript(data != null ? data.toString() : "", null, method);
                    return;
                }
            }
            Object value = null;
            if (data != null) {

                value = data.get("value");
            }
            view.callJavaScript(value == null ? null : value.toString(), null, method);
        } catch (Exception ignored) {

        }
    }


    @Override
    public String getCurrentRequestUrl() {
        return activity.getCurrentRequestUrl();
    }

    @Override
    public int getLauncherType() {
        return activity.getLauncherType();
    }

    @Override
    public TitleBarView getView() {
        return view;
    }

    @Override
    public void hideLoadingProgress() {
        view.hideLoading();
    }

    /**
     * If the URL has an hbtipid parameter, web titles are switched off and the request URL is
     * stored without that parameter. loadPage then receives that stripped URL through
     * getCurrentRequestUrl.
     */
    @Override
    public void init(Bundle bundle) {
        super.init(bundle);

        if (bundle != null) {

            if (bundle.containsKey(NativeBaseActivity.INTENT_EXTRA_PAY_SUCCESS_PATTERN)) {
                paySuccessPattern = bundle.getString(NativeBaseActivity.INTENT_EXTRA_PAY_SUCCESS_PATTERN);
            }

            if (bundle.containsKey(NativeBaseActivity.INTENT_EXTRA_PAY_FAILED_PATTERN)) {
                payFailPattern = bundle.getString(NativeBaseActivity.INTENT_EXTRA_PAY_FAILED_PATTERN);
            }

            if (bundle.containsKey(WebViewBaseActivity.INTENT_EXTRA_URL)) {
                String url = bundle.getString(WebViewBaseActivity.INTENT_EXTRA_URL);

                Map<String, Object> paramMap = UrlParamUtils.parseParams(url);
                refererResolver = new ArticleInteraction(paramMap, view);

                if (paramMap.containsKey("hbtipid")) {
                    view.setTitleUpdateEnabled(false);
                    String rerUrl = UrlParamUtils.stripParams(url, new String[]{"hbtipid"});
                    activity.setRequestUrl(rerUrl);
                }

                applyTitleBarConfig(paramMap);

            }
        }
        // Passing true records the custom title as pageTitle, which stops later web titles from
        // replacing it. When hbtipid turned updates off, this call does nothing.
        view.applyTitle(activity.getCustomTitle(), true);
        view.loadPage(getNativeActivityController(), activity.getCurrentRequestUrl(), webViewListener);
    }

    @Override
    public void onRequestDataFailed(String message, HttpResult<HttpResponse2> response) {
        // On reload the page is asked to run its first-request error handler, with "" as data
        // because data is null.
        SnackBarUtil.showNetworkError(getView().getActivity(), message, new SnackBarUtil.ReloadCallback() {
            @Override
            public void onReload() {

                showLoadingProgress(null);
                executeJs(NativeMethodNames.firstRequestErrorHandlerName, null);
            }
        });
    }


    @Override
    public void refreshPage(Intent intent) {

        // Only an intent extra holding a URL that URLUtil accepts as valid triggers a new request.
        if (intent == null) {
            return;
        }

        if (intent.hasExtra(NativeBaseActivity.INTENT_EXTRA_CALLBACK_URL)) {
            String url = intent.getStringExtra(NativeBaseActivity.INTENT_EXTRA_CALLBACK_URL);
            if (URLUtil.isValidUrl(url)) {
                requestPage(url);
                LoggerTool.i("NativeWebViewController", "url:: " + url);
            }
        }
    }

    /**
     * Stops location updates and drops the SMS observer; the two steps do not depend on each
     * other.
     */
    public void release() {

        releaseLocation();
        releaseSmsObserver();
    }

    @Override
    public void releaseSmsObserver() {
        if (this.smsObserver != null) {
            activity.getContentResolver().unregisterContentObserver(this.smsObserver);
            this.smsObserver = null;
        }
    }

    /**
     * Internal URLs are first rebuilt by buildCommonParam. The request then uses the activity's
     * current request URL, not the argument, and adds the auth header. External URLs never get the
     * auth header; they get only a Referer when the resolver returns a non-empty one.
     */
    @Override
    public void requestPage(String url) {
        if (UrlHelper.isInternalUrl(url)) {
            activity.buildCommonParam(url);
            view.getWebView().request(activity.getCurrentRequestUrl(), activity.getAuthHeader());
        } else {

            if (refererResolver != null) {

                String referer = refererResolver.resolveReferer(url);

                if (!TextUtils.isEmpty(referer)) {

                    Map<String, String> headers = new HashMap<>();
                    headers.put("Referer", referer);
                    view.getWebView().loadUrl(url, headers);
                    return;
                }
            }

            view.getWebView().request(url);
        }
    }

    @Override
    public void setResult(boolean flag, Intent intent) {
        activity.setResult(flag, intent);
    }


    @Override
    public void showLoadingProgress(String loadingTips) {

        view.showLoading();
    }


    public void releaseLocation() {
        LocationUtil.stopLocation();
    }


    /**
     * The page's back handler decides the outcome. A non-null second map falls back to native
     * back. A first map with preventDefault "true" keeps the page where it is. Any other answer
     * goes back natively. Both callback methods apply the same rule.
     */
    public void handleJsBack() {

        view.callJavaScript(null, new ResultCallback() {
            @Override
            public void onResult(Map<String, Object> map, Map<String, Object> stringObjectMap) {

                if (stringObjectMap != null) {
                    activity.executeWebViewBack();
                    return;
                } else if ("true".equals(MapUtil.getStringValue(map, "preventDefault"))) {
                    return;
                }

                activity.executeWebViewBack();
            }

            @Override
            public void onStreamResult(Map<String, Object> map, Map<String, Object> stringObjectMap) {

                if (stringObjectMap != null) {
                    activity.executeWebViewBack();
                    return;
                } else if ("true".equals(MapUtil.getStringValue(map, "preventDefault"))) {
                    return;
                }

                activity.executeWebViewBack();
            }
        }, NativeMethodNames.backName);
    }


    private AbstractWebView.WebViewListener webViewListener = new AbstractWebView.WebViewListener() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return shouldOverrideUrl(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            LoggerTool.d(url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {

            LoggerTool.d(url);
            LoggerTool.d(view.getWebView().getTitle());

            // While the resolver holds a tip id, the title fill, the payment check and
            // activity.onPageFinish are all skipped.
            if (refererResolver != null && refererResolver.hasTipId()) {
                return;
            }

            // Fills the title from the document only when no title has been recorded yet.
            if (TextUtils.isEmpty(view.getPageTitle())) {
                view.applyTitle(view.getWebView().getTitle(), false);
            }

            if (!checkResultUrl(url)) {
                activity.onPageFinish();
            }
        }
    };

    /**
     * Returning true means this code handled the URL; returning false lets the WebView load it
     * itself, as it does for an empty URL. Host changes first sync cookies through
     * warnThirdPartyHost. A route whose key is http or https stays in the WebView. A null route or
     * any other scheme is handed to activity.handlerUrl.
     */
    private boolean shouldOverrideUrl(WebView view, String url) {

        this.view.warnThirdPartyHost(url);

        LoggerTool.d(url);
        if (!TextUtils.isEmpty(url)) {

            RouteRequest transRequest = new UriRouteRequest(activity, url);

            RouteInfo routeInfo = UriRouter.getInstance().resolve(transRequest);
            //没有router嵌入
            if (routeInfo != null &&
                    (TextUtils.equals("http", routeInfo.uriKey.toLowerCase())
                            || TextUtils.equals("https", routeInfo.uriKey.toLowerCase()))) {
                //空白页处理
                if (activity.handlerBlankUrl(transRequest.toString())) {
                    return true;
                }

                if (refererResolver != null) {

                    String referer = refererResolver.resolveReferer(url);

                    if (!TextUtils.isEmpty(referer)) {

                        Map<String, String> headers = new HashMap<>();
                        headers.put("Referer", referer);
                        view.loadUrl(url, headers);
                        return true;
                    }
                }

                // A null hit-test result consumes the navigation without loading anything.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (hitTestResult == null) {
                    return true;
                }
                // UNKNOWN_TYPE means the load was not triggered by a tapped element, so the WebView
                // follows it itself.
                if (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {//如果为0，一般是js中的window.location==...语句跳转会进
                    LoggerTool.d("hitType", url);
                    return false;
                }
                // Tapped links go through requestPage, so internal URLs gain the common parameters
                // and the auth header.
                requestPage(url);
                return true;
            } else {
                OnCompleteListener transListener = new OnCompleteListener() {
                    @Override
                    public void onError(@NonNull RouteRequest request, int resultCode) {
                    }

                    @Override
                    public void onSuccess(@NonNull RouteRequest request) {
                        // The open-app callback runs only when the router reports a source of 1
                        // and the resolver has a callback.
                        if (RouterFromUtil.getFrom(request) == 1 && refererResolver != null
                                && refererResolver.getOpenAppCallback() != null) {
                            refererResolver.getOpenAppCallback().onComplete();
                        }
                    }
                };
                activity.handlerUrl(url, transListener);
                return true;
            }
        }
        return false;
    }


    /**
     * With a null Handler, ContentObserver delivers onChange on a binder thread rather than on a
     * looper.
     */
    private class SmsObserver extends ContentObserver {

        protected SmsObserver() {
            super(null);
        }

    }
}
