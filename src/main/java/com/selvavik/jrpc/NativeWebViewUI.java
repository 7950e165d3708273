/*
 * Builds the title-bar UI of the web-page screen and owns its WebView. It finds the WebView,
 * progress bar, loading view and control bar in the activity layout, and installs a
 * WebChromeClient. That client drives the progress bar, offers titles and answers geolocation
 * prompts. loadPage wires the presenter's JRPC handler, navigation listener and download handler
 * into the WebView. It then passes the URL back to the presenter's requestPage, after a
 * third-party consent dialog when the URL asks for one. The titleUpdateEnabled and pageTitle
 * fields decide which of several title sources ends up on the bar. Back, close and share icons
 * follow the tint style, where "1" selects the dark set.
 */
package com.selvavik.jrpc;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.control.AbstractWebView;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.LoadingView;
import com.selvavik.control.WebViewControlUI;
import com.selvavik.httpdata.ShareData;
import com.selvavik.hltmc.urlconfig.WeexUrlHelper;
import com.selvavik.utility.UrlHelper;

import app.ui.container.BaseTitleBar;

import java.util.List;
import com.selvavik.hltmc.R;

public class NativeWebViewUI extends BaseTitleBar {

    private JSNativeWebView webView;
    private ProgressBar progressBar;
    private LoadingView loadingView;
    /**
     * Set only by applyTitle with fromWebview true; while it is non-empty, titles received from
     * the document are ignored.
     */
    private String pageTitle = "";
    /**
     * When false, applyTitle ignores every title, whatever its source.
     */
    private boolean titleUpdateEnabled = true;
    private WebViewControlUI controlUI;
    AbstractNativeWebViewActivity webViewActivity;
    /**
     * Found lazily by findSheetBehavior and kept once found.
     */
    private BottomSheetBehavior<View> sheetBehavior;

    public NativeWebViewUI(AbstractNativeWebViewActivity activity, boolean hideTitle) {
        super(activity);
        new Handler();
        new Runnable() {
            @Override
            public void run() {
                if (getLeftButton() != null) {
                    getLeftButton().setVisibility(View.VISIBLE);
                }
            }
        };
        this.webViewActivity = activity;
        // Full-screen mode has to be set before findViews, which checks isFullScreen to choose a
        // hardware layer.
        super.setFullScreen(hideTitle);

        if (hideTitle) {
            initImmersionBar();
        }
        findViews();
    }

    @Override
    public ShareData getShareData() {
        return webViewActivity.getShareData();
    }

    @Override
    public void findViews() {
        super.findViews();
        this.webView = (JSNativeWebView) getActivity().findViewById(R.id.webview);
        this.controlUI = (WebViewControlUI) getActivity().findViewById(R.id.control_ui);

        this.webView.setWebChromeClient(chromeClient);
        this.progressBar = (ProgressBar) getActivity().findViewById(R.id.progressbar);
        this.loadingView = (LoadingView) getActivity().findViewById(R.id.header_bar_loadingview);

        if(isFullScreen()){
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }


    /**
     * Runs 500 ms after progress reaches 100. It fades out and hides the bar, then refreshes the
     * back icon, since canGoBack may have changed with the load.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha_out);
            progressBar.startAnimation(anim);
            progressBar.setVisibility(View.GONE);
            updateBackIcon(MapUtil.getStringValue(getView().getTitleBarConfig(), "tintColorStyle"));
        }
    };

    /**
     * Progress below 100 cancels any pending hide. For example, 100 followed by 30 within 500 ms
     * keeps the bar shown for the new load.
     */
    public void updateProgress(int progress) {
        if (progress < 100) {
            this.mHandle.removeMessages(1);
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
        } else {
            progressBar.setProgress(100);
            this.mHandle.sendEmptyMessageDelayed(1, 500);
        }
    }

    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            final String message = "CONSOLE MESSAGE: line " + consoleMessage.lineNumber() + ": " + consoleMessage.message() + "\n";
            LoggerTool.d(message);
            if (message.contains("Uncaught ReferenceError:") || message.contains("Uncaught TypeError:") || message.contains("Uncaught SecurityError:")) {
                LoggerTool.w("NativeWebViewUI", "Terminating test case on uncaught ReferenceError or TypeError.");
            }
            // Returning true marks the message as handled; it is only logged here, including the
            // uncaught-error warning.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            updateProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(pageTitle)) {
                // False is passed so a title from the document never locks out later ones.
                applyTitle(title, false);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Internal origins are granted without asking; the third argument, false, means the
            // engine does not remember the answer, so the prompt can come back.
            if (UrlHelper.isInternalUrl(origin)) {
                callback.invoke(origin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            } else {
                requestGeolocationConsent(origin, callback);
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    /**
     * The dialog cannot be cancelled by touch or back, so only a button answers. The first button
     * denies and the second grants. If no dialog is created, the request is denied at once.
     */
    private void requestGeolocationConsent(final String origin, final GeolocationPermissions.Callback callback) {
        String title = WeexUrlHelper.resolveTtlUrl("管家提示");
        String content = WeexUrlHelper.resolveSubTtlUrl(origin + " 请求获取您的位置信息，是否允许？");
        Dialog dialog = DialogUtils.createConfirmAndCancelDialog(webViewActivity, title, content, "拒绝", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.invoke(origin, false, false);
            }
        }, "允许", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.invoke(origin, true, false);
            }
        }, null, 3);

        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            callback.invoke(origin, false, false);
        }
    }


    public void showFavoriteToast(boolean cancelFavoriteFlag) {
        // True selects the first icon and message, false the second.
        int draweId = cancelFavoriteFlag ? R.drawable.ic_star_white : R.drawable.ic_star_unle;
        String msg = cancelFavoriteFlag ? "收藏成功" : "取消收藏";
        TextView textView = (TextView) (LayoutInflater.from(webViewActivity).inflate(R.layout.custom_toast_img_text, null));
        textView.setText(msg);
        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                webViewActivity.getResources().getDrawable(draweId), null, null);
        ToastUtil.showViewToast(textView, webViewActivity, Toast.LENGTH_SHORT);
    }

    public void setTitleUpdateEnabled(boolean titleUpdateEnabled) {
        this.titleUpdateEnabled = titleUpdateEnabled;
    }


    /**
     * Cookies with the app name and version are synced for the target only when both URLs have
     * non-empty hosts that differ. For example, a.com to b.com syncs, while a.com to a.com, or a
     * URL without a host, returns early.
     */
    public void warnThirdPartyHost(String toUrl) {
        String currentUrl = webView.getUrl();

        if (TextUtils.isEmpty(currentUrl) || TextUtils.isEmpty(toUrl)) {
            return;
        }

        Uri uriCurrent = Uri.parse(currentUrl);
        String currentHost = uriCurrent.getHost();
        Uri uriNext = Uri.parse(toUrl);
        String toHost = uriNext.getHost();

        if (TextUtils.isEmpty(currentHost) || TextUtils.isEmpty(toHost) || TextUtils.equals(currentHost, toHost)) {
            return;
        }

        String[] kvs = {String.format("appName=%s", "hlsl"), "appVer=7.9.4"};
        UrlHelper.syncCookies(getActivity(), toUrl, kvs);
    }

    /**
     * Style "1" picks the dark icons. With no web history, full screen uses its own drawable pair
     * and the close button is hidden. With history, the same icon pair is used in either mode and
     * the close button is shown.
     */
    public void updateBackIcon(String style) {

        if (!getWebView().canGoBack()) {
            if (!TextUtils.isEmpty(style) && TextUtils.equals(style, "1")) {
                if (isFullScreen()) {
                    getLeftButton().setCompoundDrawablesWithIntrinsicBounds(webViewActivity.getResources().getDrawable(R.drawable.icon_title_back_dark), null, null, null);
                } else {
                    getLeftButton().setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.ic_back_black), null, null, null);
                }
            } else {
                if (isFullScreen()) {
                    getLeftButton().setCompoundDrawablesWithIntrinsicBounds(webViewActivity.getResources().getDrawable(R.drawable.icon_navi_back_black), null, null, null);
                } else {
                    getLeftButton().setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.ic_back_white), null, null, null);
                }
            }
            getCloseButton().setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(style) && TextUtils.equals(style, "1")) {
                getLeftButton().setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.ic_back_black), null, null, null);
            } else {
                getLeftButton().setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.ic_back_white), null, null, null);
            }
            getCloseButton().setVisibility(View.VISIBLE);
        }
    }

    /**
     * A page with native support receives a doNativeBack call through the bridge and decides for
     * itself. Otherwise the share button is hidden and the activity goes back natively.
     */
    public void goBack() {


        if (getWebView().canGoBack()) {
            getCloseButton().setVisibility(View.VISIBLE);
        }

        //如果H5支持nativeAPI,则使用jsbridge调用doNativeBack
        if (webView.isSupportNative()) {
            WebStateHelper.loadJavaScript(webView, "javascript:window.JSBridge.doNativeBack(Object.prototype.toString.call(window.NativeAPI.sendToJavaScript));");
        } else {

            //wap
            getBtnShare().setVisibility(View.GONE);
            this.webViewActivity.executeWebViewBack();
        }
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public JSNativeWebView getWebView() {
        return webView;
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        getWebView().setBackgroundColor(color);
    }

    public String getPageTitle() {
        return pageTitle;
    }

    @Override
    public void initTitleBar() {

    }

    /**
     * The bottom sheet the page sits in, when its layout has one: the view whose coordinator
     * layout params carry a BottomSheetBehavior. Hiding the sheet closes the page.
     */
    private BottomSheetBehavior<View> findSheetBehavior() {
        if (sheetBehavior == null && webViewActivity != null) {
            sheetBehavior = findSheetBehavior(webViewActivity.getWindow().getDecorView());
            if (sheetBehavior != null) {
                sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            webViewActivity.finish();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });
            }
        }
        return sheetBehavior;
    }

    @SuppressWarnings("unchecked")
    private static BottomSheetBehavior<View> findSheetBehavior(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
            return (BottomSheetBehavior<View>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BottomSheetBehavior<View> found = findSheetBehavior(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Moves the sheet to a BottomSheetBehavior state; hiding a page without a sheet closes it. */
    public void setSheetState(int state) {
        BottomSheetBehavior<View> behavior = findSheetBehavior();
        if (behavior == null) {
            if (state == BottomSheetBehavior.STATE_HIDDEN && webViewActivity != null) {
                webViewActivity.finish();
            }
            return;
        }
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setHideable(true);
        }
        behavior.setState(state);
    }

    public boolean isSheetExpanded() {
        BottomSheetBehavior<View> behavior = findSheetBehavior();
        // False when the layout has no bottom sheet.
        return behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public WebViewControlUI getControlUI() {
        return controlUI;
    }

    public void hideLoading() {


        getLoadingView().setVisibility(View.GONE);
        getLoadingView().stopLoading();
    }

    public void updateShareButton() {
        // The share button is shown only when the description, title and link are all non-empty.
        if (TextUtils.isEmpty(webViewActivity.getWebShareDes()) ||
                TextUtils.isEmpty(webViewActivity.getWebShareTitle()) ||
                TextUtils.isEmpty(webViewActivity.getWebShareLink())) {
            getBtnShare().setVisibility(View.GONE);
            getBtnShare().clearAnimation();
        } else {
            getBtnShare().setVisibility(View.VISIBLE);
            setButtonsVisible(false);
        }
    }

    public void showLoading() {
        getLoadingView().reapply();
        getLoadingView().setVisibility(View.VISIBLE);
    }

    public void applyTitle(String title, boolean fromWebview) {

        if (!titleUpdateEnabled) {
            return;
        }

        if (URLUtil.isValidUrl(title)) {
            return;
        }

        super.setTitle(title);

        if (fromWebview) {
            pageTitle = title;
        }

    }

    /**
     * Cookies, WebView settings, the JRPC handler and the listener are all set before any request,
     * so the bridge and navigation hooks are ready for the first load.
     */
    public void loadPage(JRPCHandler handler, String url, final AbstractWebView.WebViewListener listener) {

        String url2 = url;

        String[] kvs = {String.format("appName=%s", "hlsl"), "appVer=7.9.4"};
        UrlHelper.syncCookies(webViewActivity, url, kvs);

        webViewActivity.initWebSetting();


        webView.registerJRPCHandler(handler);
        webView.setListener(listener);
        // Opens the download URL in the first browser app the query returns. A toast appears when
        // there is none, or when starting the browser throws.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                try {
                    List<ResolveInfo> appList = AppInstallUtil.queryBrowserApps(getActivity());
                    if (appList != null && appList.size() > 0) {
                        String packageName = appList.get(0).activityInfo.packageName;
                        String appName = appList.get(0).activityInfo.name;
                        Intent browserIntent = new Intent();
                        browserIntent.setComponent(new ComponentName(packageName, appName));
                        browserIntent.setAction("android.intent.action.VIEW");
                        browserIntent.setData(Uri.parse(url));
                        webViewActivity.startActivity(browserIntent);
                    } else {
                        ToastUtil.showText("系统没有可用浏览器", getActivity());
                    }
                } catch (Exception e) {
                    ToastUtil.showText("链接无法识别：" + url, getActivity());
                }
            }
        });

        String flag = UrlParamUtils.obtainParam("hlo_thirdprivacy", url);


        // hlo_thirdprivacy=1 shows a consent dialog that cannot be dismissed. Cancel finishes the
        // activity, and confirm requests the URL with that parameter removed.
        if (!TextUtils.isEmpty(flag) && TextUtils.equals("1", flag)) {
            String title = WeexUrlHelper.resolveTtlUrl("管家提示");
            String content = WeexUrlHelper.resolveSubTtlUrl("您将跳转到第三方服务，可能存在收集您个人敏感信息行为，请注意查阅第三方收集使用个人信息规则及相关安全提示，谨慎提供个人敏感信息，第三方服务和责任将由第三方承担，如有问题请咨询该公司客服");
            Dialog dialog = DialogUtils.createConfirmAndCancelDialog(webViewActivity, title, content, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webViewActivity.finish();
                }
            }, "确认并继续", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String nextUrl = UrlParamUtils.stripParams(url2, new String[]{"hlo_thirdprivacy"});
                    getView().requestPage(nextUrl);
                }
            }, null, 3);

            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        } else {

            String url3 = url2;

            // Any other non-empty value of the flag is removed without a dialog before the
            // request.
            if (!TextUtils.isEmpty(flag)) {
                url3 = UrlParamUtils.stripParams(url2, new String[]{"hlo_thirdprivacy"});

            }
            getView().requestPage(url3);
        }
    }

    @Override
    public void setIconColor(String color) {
        super.setIconColor(color);
        // "1" sets the black share icon and "0" the white one; other values leave it alone. The
        // back icon is refreshed for any value, including an empty one.
        if (!TextUtils.isEmpty(color)) {
            if (TextUtils.equals(color, "1")) {
                if (getBtnShare() != null && getBtnShare() instanceof FlatButton) {
                    ((FlatButton) getBtnShare()).setRightIcon(R.drawable.ic_share_black);
                }
            } else if (TextUtils.equals(color, "0")) {
                if (getBtnShare() != null && getBtnShare() instanceof FlatButton) {
                    ((FlatButton) getBtnShare()).setRightIcon(R.drawable.ic_share_white);
                }
            }
        }

        updateBackIcon(color);
    }

    public void callJavaScript(String data, ResultCallback rpcResultCallback, String jsFunction) {
        webView.callJavaScript(data, rpcResultCallback, jsFunction);
    }

    public void setControlClickListener(final WebViewControlUI.OnLikeListener onLikeListener){

        // The control bar is shown, and the listener attached, only when the layout contains one.
        if (this.controlUI != null) {
            this.controlUI.setVisibility(View.VISIBLE);
            this.controlUI.setButtonClickListener(onLikeListener);
        }
    }
}
