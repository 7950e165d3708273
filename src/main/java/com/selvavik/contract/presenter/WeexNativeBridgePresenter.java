/*
 * Hosts one Weex page inside a native container and chooses how its script is loaded. start()
 * waits for the Weex engine, then either reloads a URL the delegate already holds or runs a
 * LoaderManager loader that resolves a cached module and its entry page. The resolved module's
 * page config decides whether the page renders from a remote URL, from the cached bundle file, or
 * opens as a web page while this activity finishes. Render callbacks switch between the loading
 * and content views and show reload snackbars on failure; after the first successful render, an
 * observer on the cache manager reloads the page whenever it reports a module. Back presses and
 * native-to-script calls go through the delegate's callJs, and release() must be called to detach
 * the observer and cancel a pending start retry.
 */
package com.selvavik.contract.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.Toast;

import weex.module.cache.holder.CacheManagerHolder;
import app.web.TitleBarView;
import app.ui.container.ContentContainer;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.HttpExecutor;
import com.hb.module.core.http.RequestConfig;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.http.model.HttpMethod;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.AppManager;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.BaseWeexDelegate;
import com.peltemex.weex.cache.ModuleLoader;
import com.peltemex.weex.cache.WeexConfigInfo;
import com.peltemex.weex.cache.WeexException;
import com.peltemex.weex.cache.WeexModule;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.R;
import com.selvavik.activity.base.NativeBaseActivity;
import com.selvavik.app.http.ping.HttpPingDataBase;
import com.selvavik.app.http.ping.HttpPingInfo;
import com.selvavik.app.http.ping.PingCallback;
import com.selvavik.app.http.ping.PingTask;
import com.selvavik.control.AttachButton;
import com.selvavik.hb.view.ScanQRCodeActivity;
import com.selvavik.jrpc.NativeMethodNames;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.login.AuthManager;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Presenter for the container view and Weex delegate, and its own LoaderManager callback for the
 * module loader it creates in the constructor.
 */
public class WeexNativeBridgePresenter extends AbstractNativeUIPresenter implements LoaderManager.LoaderCallbacks<WeexModule> {

    private static final String TAG = "WeexNativeBridgePresenter";

    /**
     * Taken from the hosting activity, so the loader registered under MODULE_QUERY lives in that
     * activity's loader registry.
     */
    private final LoaderManager mLoaderManager;
    /**
     * Built once in the constructor and returned by every onCreateLoader call, so each restart
     * reuses this same loader object.
     */
    private final ModuleLoader mLoader;

    /**
     * Time in milliseconds of the last tap that isClickValid accepted; every reload callback in
     * this class shares it.
     */
    private long lastClickTime = 0;

    /**
     * Counts start() calls made while the Weex engine was not yet initialized; start() gives up
     * once this passes 5.
     */
    private int retryCount = 0;


    /**
     * Reload after a render failure: refreshes the delegate and reloads its current URL directly,
     * without running the module loader again.
     */
    private SnackBarUtil.ReloadCallback renderFailedClickListener = new SnackBarUtil.ReloadCallback() {
        @Override
        public void onReload() {
            if (!isClickValid()) {
                return;
            }
            mWeexDelegate.refresh();
            mWeexDelegate.reload();
        }
    };

    /**
     * Reload after the module load fails. Resetting retryCount gives start() its full set of
     * engine-wait retries again before the loader restarts.
     */
    private SnackBarUtil.ReloadCallback loadConfigFailedClickListener = new SnackBarUtil.ReloadCallback() {
        @Override
        public void onReload() {
            if (!isClickValid()) {
                return;
            }
            retryCount = 0;
            start();
        }
    };

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the presenter; it only
     * carries the delayed startAction retries that release() cancels.
     */
    Handler handler =new Handler();

    private BaseWeexDelegate mWeexDelegate;
    private ContentContainer mView;

    /**
     * True while the loading view is showing; the render and refresh success callbacks replace it
     * with content only when this is false.
     */
    private boolean isLoading = false;

    /**
     * Loader id. The constructor overwrites the initial value with this presenter's hashCode,
     * which ties the id to this instance.
     */
    private int MODULE_QUERY = 0x00000001;

    /**
     * Fallback close used when the script does not answer a back request: hides the bottom sheet
     * in full-screen mode, otherwise finishes the activity. handleBack posts it with a delay and
     * cancels it when the script replies.
     */
    private Runnable doBackAction = new Runnable() {
        @Override
        public void run() {
            if (getView().isFullScreen()) {
                getView().setSheetState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                getView().getActivity().finish();
            }
        }
    };

    /**
     * Retry step for start(), posted every 300 ms while the engine is uninitialized.
     */
    private Runnable startAction = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    /**
     * Created on the first successful render and registered with the cache manager only while this
     * field is still null, so at most one observer is added; release() deregisters it.
     */
    private ModuleObserver moduleObserver = null;

    /**
     * Launcher type this presenter reports through getLauncherType.
     */
    public final int LANUCHER_TYPE_BOOK = 2;

    /**
     * Order matters here: init(extras) and setListeners run before the delegate is stored, and the
     * loader is built after init, so it captures whatever module name and entry are set at that
     * point.
     */
    public WeexNativeBridgePresenter(ContentContainer view, BaseWeexDelegate weexDelegate, Bundle extras) {
        super(view);
        this.mView = view;
        init(extras);
        setListeners();
        this.mWeexDelegate = weexDelegate;
        this.mWeexDelegate.addPlugins(getNativeActivityController());
        // The render listener must be set before any load starts, or the loading view and failure
        // snackbars would never react to the first render.
        this.mWeexDelegate.setRenderListener(mRenderListener);
        mLoader = new ModuleLoader(mModuleName, mEntry, AppContext.getContext(), CacheManagerHolder.getCacheManager());
        mLoaderManager = this.mView.getActivity().getSupportLoaderManager();
        // Replaces the default id so that loaders from different presenter instances in the same
        // activity are registered under ids tied to each instance.
        MODULE_QUERY = hashCode();
    }

    @Override
    public int getLauncherType() {
        return LANUCHER_TYPE_BOOK;
    }


    /**
     * The page URL is whatever the delegate currently holds, whether it came from a cached file, a
     * remote URL or requestPage.
     */
    @Override
    public String getCurrentRequestUrl() {
        return mWeexDelegate.getUrl();
    }

    /**
     * The tip text is ignored; only the container's standard loading view is shown.
     */
    @Override
    public void showLoadingProgress(String loadingTips) {
        isLoading = true;
        mView.showLoadingProgress();
    }

    @Override
    public void hideLoadingProgress() {
        isLoading = false;
        mView.showContent();
    }

    /**
     * Shows the failure inside the root view when the close control is enabled, otherwise at
     * activity level. The reload tap is debounced, hands the failed result to handlerNetworkError,
     * shows the loading view and asks the script to retry through RETRY_REQUEST.
     */
    @Override
    public void onRequestDataFailed(String message, final HttpResult<HttpResponse2> result) {
        if (getView().isCloseEnabled()) {
            SnackBarUtil.showNetworkErrorIn(getView().getRootView(), message, new SnackBarUtil.ReloadCallback() {
                @Override
                public void onReload() {
                    if (isClickValid()) {
                        handlerNetworkError(result);
                        showLoadingProgress(null);
                        mWeexDelegate.callJs(NativeMethodNames.RETRY_REQUEST, null, null);
                    }
                }
            });
        } else {
            SnackBarUtil.showNetworkError(getView().getActivity(), message, new SnackBarUtil.ReloadCallback() {
                @Override
                public void onReload() {
                    if (isClickValid()) {
                        handlerNetworkError(result);
                        showLoadingProgress(null);
                        mWeexDelegate.callJs(NativeMethodNames.RETRY_REQUEST, null, null);
                    }
                }
            });
        }
    }

    /**
     * Weex render callbacks that drive the loading, content and error states of the container.
     */
    private BaseWeexDelegate.RenderListener mRenderListener = new BaseWeexDelegate.RenderListener() {
        @Override
        public void onInstanceReady(WXSDKInstance instance) {
            LoggerTool.d("onStartRender");
            showLoadingProgress(null);
            isLoading = false;
        }

        // Picks the snackbar text from the error. A message containing "callJSException:" gets the
        // generic network error and is reported; error code "-1002" gets the timeout text and is
        // not reported; anything else gets the generic text and is reported with its code and
        // message. The content is cleared before the reload snackbar appears.
        @Override
        public void onException(WXSDKInstance wxsdkInstance, String errCode, String errMsg) {
            LoggerTool.e("msg:" + errMsg + ",errCode:" + errCode);
            String msg = null;
            if (!TextUtils.isEmpty(errMsg) && errMsg.contains("callJSException:")) {
                msg = getView().getActivity().getString(R.string.hint_network_error);

                CrashReporter.report(new WXException(errMsg), "weex RenderFailed :" + mWeexDelegate.getUrl());

            } else if (TextUtils.equals(errCode, "-1002")) {
                msg = getView().getActivity().getString(R.string.hint_network_timeout);
            } else {
                msg = getView().getActivity().getString(R.string.hint_network_error);
                CrashReporter.report(new WXException("[RenderException]" + errCode + "  :" + errMsg), "weex RenderFailed :" + mWeexDelegate.getUrl());
            }

            mView.clearContent();
            if (getView().isCloseEnabled()) {
                SnackBarUtil.showNetworkErrorIn(getView().getRootView(), msg, renderFailedClickListener);
            } else {
                SnackBarUtil.showNetworkError(getView().getActivity(), msg, renderFailedClickListener);
            }
        }

        @Override
        public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
            if(!isLoading){
                hideLoadingProgress();
            }
        }

        // Besides hiding the loading view, this is where module updates start being observed, so a
        // module change reported before the first render does not trigger a reload.
        @Override
        public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
            if(!isLoading) {
                LoggerTool.d("onRenderSuccess");
                hideLoadingProgress();
            }
            if (moduleObserver == null) {
                moduleObserver = new ModuleObserver();
                CacheManagerHolder.getCacheManager().addObserver(moduleObserver);
            }
        }

        // Fails fast through checkNotNull when the container has no content layout, then attaches
        // the rendered Weex view to it.
        @Override
        public void onViewCreated(WXSDKInstance instance, View view) {
            Util.checkNotNull(mView.getContentLayout(), "Can't render page, container is null");
            LoggerTool.d("onViewCreated");
            mView.getContentLayout().addView(view);
            // In full-screen mode with the content layout hidden, the first child is pulled up by
            // the status bar height through a negative top margin; the cast assumes its layout
            // params are FrameLayout params and throws ClassCastException otherwise.
            if (mView.isFullScreen() && mView.getContentLayout().getVisibility() == View.GONE) {
                ((FrameLayout.LayoutParams) mView.getContentLayout().getChildAt(0).getLayoutParams()).topMargin = -DensityUtils.getStatusBarHeight(getView().getActivity());
            }
        }
    };


    /**
     * Once the page has rendered, the script gets to decide through handleBack; before that there
     * is no script to ask, so the container closes at once in the same way as doBackAction.
     */
    @Override
    public void doBack() {
        if (mWeexDelegate.isRendered()) {
            handleBack(null);
        } else {
            if (getView().isFullScreen()) {
                getView().setSheetState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                getView().getActivity().finish();
            }
        }
    }

    @Override
    public TitleBarView getView() {
        return mView;
    }

    /**
     * Routes a native call to the script. PASS_VALUE forwards only the parsed "value" field,
     * GO_BACK goes through handleBack with its fallback timer, and every other name forwards the
     * whole extra object as arguments. Any exception, including JSONObject.get throwing when
     * "value" is absent, is swallowed, so that call is dropped without notice.
     */
    @Override
    public void executeJs(String funcName, JSONObject extra) {
        try {
            if (NativeMethodNames.PASS_VALUE.equals(funcName)) {
                Object extraValue = extra == null ? null : extra.get("value");
                Map<String, Object> args = JsonUtil.parseMap(extraValue == null ? "" : extraValue.toString());
                mWeexDelegate.callJs(NativeMethodNames.PASS_VALUE, args, null);
            } else if (NativeMethodNames.GO_BACK.equals(funcName)) {
                handleBack(extra);
            } else if (NativeMethodNames.NOTIFY_EVENT.equals(funcName)) {
                Map<String, Object> args = JsonUtil.parseMap(extra == null ? "" : extra.toString());
                mWeexDelegate.callJs(NativeMethodNames.NOTIFY_EVENT, args, null);
            } else {
                Map<String, Object> args = JsonUtil.parseMap(extra == null ? "" : extra.toString());
                mWeexDelegate.callJs(funcName, args, null);
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * Polls for the Weex engine every 300 ms. From retryCount 0, the first five uninitialized
     * checks raise it to 1 through 5 and each posts a retry; the sixth raises it to 6 and returns,
     * so nothing loads until a reload resets the count.
     */
    public void start() {
        if (!WXSDKEngine.isInitialized()) {
            LoggerTool.d("WXSDKEngine is not Initialized");
            retryCount++;
            if (retryCount > 5) {  //give up
                return;
            }
            handler.postDelayed(startAction,300);
            return;
        }
        startWeex();
    }


    @Override
    public void onLoaderReset(Loader<WeexModule> loader) {

    }


    /**
     * Called by initLoader in startWeex; the id is not checked, and the loading view is shown
     * before the shared loader is handed back.
     */
    @Override
    public Loader<WeexModule> onCreateLoader(int id, Bundle args) {
        showLoadingProgress("正在加载...");
        return mLoader;
    }

    /**
     * A null module means the loader failed; its error message is shown with a reload that
     * restarts the whole start sequence.
     */
    @Override
    public void onLoadFinished(Loader<WeexModule> loader, WeexModule weexModule) {
        if (weexModule == null) {
            LoggerTool.d("onLoadFinished failed");
            showLoadingError(mLoader.getErrorMessage(), loadConfigFailedClickListener);
            return;
        }
        LoggerTool.d("load module");
        loadWeexModule(weexModule);
    }

    /**
     * A non-empty URL replaces the page; an empty or null one reloads the current page. The
     * delegate is refreshed first in both cases.
     */
    @Override
    public void requestPage(String url) {
        mWeexDelegate.refresh();
        if (!TextUtils.isEmpty(url)) {
            this.mWeexDelegate.loadUrl(url);
        } else {
            this.mWeexDelegate.reload();
        }
    }


    /**
     * Cache mode means both a module name and an entry page are set, which is the same condition
     * startWeex uses to run the loader.
     */
    public boolean isCacheMode() {
        return !TextUtils.isEmpty(mModuleName) && !TextUtils.isEmpty(mEntry);
    }

    @Override
    public void callResume() {

    }

    /**
     * Only a callback URL that passes URLUtil.isValidUrl replaces the page; a missing extra or
     * malformed URL leaves the current page unchanged.
     */
    @Override
    public void refreshPage(android.content.Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(NativeBaseActivity.INTENT_EXTRA_CALLBACK_URL)) {
            String url = intent.getStringExtra(NativeBaseActivity.INTENT_EXTRA_CALLBACK_URL);
            if (URLUtil.isValidUrl(url)) {
                requestPage(url);
                LoggerTool.i(TAG, "url:: " + url);
            }
        }
    }

    /**
     * Debounces taps with a 500 ms window. With taps at 1000, 1300 and 1600 ms, the 1300 tap is
     * rejected because 300 < 500 and the timestamp stays at 1000, so the 1600 tap is accepted.
     */
    private boolean isClickValid() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime < 500) {
            return false;
        }
        lastClickTime = current;
        return true;
    }

    /**
     * Builds the debug dialog text: the given manifest text, each option as a coloured key:value
     * line (the "tmc" key in a different colour), the page name, and the page stack with ">>>"
     * after every name, so a stack of A and B reads "A>>>B>>>".
     */
    private String buildInfo(String manfiest) {
        StringBuffer info = new StringBuffer(manfiest);
        info.append("\n");

        info.append("环境变量:\n");
        for (Map.Entry<String, String> opt : mOptions.entrySet()) {
            String value = String.valueOf(opt.getValue());
            String key = opt.getKey();
            if (TextUtils.equals(key, "tmc")) {  //highlight tmc
                info.append(String.format("%s:%s\n", "<font color='#FF0000'>" + key + "</font>", "<font color='#FF0000'>" + value + "</font>"));
            } else {
                info.append(String.format("%s:%s\n", "<font color='#1188FF'>" + key + "</font>", "<font color='#1188FF'>" + value + "</font>"));
            }
        }
        // Casts the activity to ModulePage, so this text can only be built in activities that
        // implement it.
        info.append(String.format("%s:%s\n", "pageName", ((ModulePage) (getView().getActivity())).getPageName()));
        info.append("栈:\n");
        for (String pagename : AppManager.getInstance().getPageNames()) {
            info.append(pagename);
            info.append(">>>");
        }


        return info.toString();
    }

    /**
     * Acts on the code from startOnLineActivity: 1 means the delegate is already loading a remote
     * URL, 2 means render from the cached bundle, and 3 means a web page was opened and this
     * activity finishes.
     */
    private void loadWeexModule(WeexModule weexModule) {
        switch (startOnLineActivity(weexModule)) {
            case 1: {  // already loaded from the online url
                break;
            }
            case 2: {  // load the cached bundle file
                // The title bar style is applied only on the cached path here; startOnLineActivity
                // has already merged the module and page config into the title bar config.
                setTitleBarStyle(getTitleBarConfig());
                final File targetFile = weexModule.getPageFile(mEntry);
                // A module without a file for the entry page is treated like a failed load and
                // offers the same reload that restarts start().
                if (targetFile != null) {
                    mWeexDelegate.loadUrl(Uri.fromFile(targetFile).toString());
                    testInfo(weexModule);
                } else {
                    showLoadingError(mLoader.getErrorMessage(), loadConfigFailedClickListener);
                }
                break;
            }
            case 3: {
                getView().getActivity().finish();
                break;
            }
        }
    }

    /**
     * Hides the loading view before showing the error, so a retry tap starts from the content
     * state.
     */
    private void showLoadingError(final String msg, SnackBarUtil.ReloadCallback listener) {
        hideLoadingProgress();
        if (getView().isCloseEnabled()) {
            SnackBarUtil.showNetworkErrorIn(getView().getRootView(), msg, listener);
        } else {
            SnackBarUtil.showNetworkError(getView().getActivity(), msg, listener);
        }
    }


    /**
     * Returns 1, 2 or 3 for loadWeexModule. The module's default config is merged into the title
     * bar config before the entry's own config, so entry keys override defaults. An online flag of
     * "1" with a boot URL loads remotely (1); "2" with an H5 URL opens a web page (3). Anything
     * else, including "0", an empty flag, a missing page, or a thrown exception (which is
     * reported), falls back to the cached file (2).
     */
    private int startOnLineActivity(WeexModule weexModule) {
        try {
            HashMap<String, String> config = weexModule.getDefaultConfig();
            if (config != null) {
                getTitleBarConfig().putAll(config);
            }

            HashMap<String, WeexConfigInfo> onlineConfig = weexModule.getPages();
            if (onlineConfig == null) {
                return 2;
            }
            WeexConfigInfo online1 = MapUtil.getValue(onlineConfig, mEntry);
            if (online1 == null) {
                return 2;
            }
            String online = online1.getOnline();
            String h5Url = online1.getH5Url();
            String bootUrlPath = weexModule.getWeexUrl(); //bootUrlPath
            if (online1.getConfigMap() != null) {
                getTitleBarConfig().putAll(online1.getConfigMap());
            }
            if (TextUtils.isEmpty(online))
                return 2;
            if (TextUtils.equals(online, "0")) {
                return 2;
            }
            // Builds boot URL, module name and entry path. With boot URL "base" or "base/", module
            // "m" and entry "p.js", both give "base/m/p.js?showtype=weex", followed by "&" and the
            // title bar config as a query string when that config is non-empty.
            if (TextUtils.equals(online, "1") && !TextUtils.isEmpty(bootUrlPath)) {
                StringBuffer buffer = new StringBuffer(bootUrlPath);
                if (!bootUrlPath.endsWith("/")) {
                    buffer.append("/");
                }
                buffer.append(weexModule.getModuleName());
                String softPath = online1.getEntry();
                buffer.append("/");
                buffer.append(softPath);
                buffer.append("?showtype=weex");
                if (getTitleBarConfig() != null && !getTitleBarConfig().isEmpty()) {
                    buffer.append("&");
                    buffer.append(UrlParamUtils.toQueryString(getTitleBarConfig()));
                }
                mWeexDelegate.loadUrl(buffer.toString());
                return 1;
            }
            // Appends the title bar config to the H5 URL with the right separator: "page?" or
            // "page&" get it directly, "page?x=1" gets "&" first, and "page" gets "?" first.
            if (TextUtils.equals(online, "2") && !TextUtils.isEmpty(h5Url)) {
                if (getTitleBarConfig() != null && !getTitleBarConfig().isEmpty()) {
                    if (h5Url.endsWith("?") || h5Url.endsWith("&")) {
                        h5Url = h5Url + UrlParamUtils.toQueryString(getTitleBarConfig());
                    } else if (h5Url.contains("?")) {
                        h5Url = new StringBuilder(h5Url).append("&").append(UrlParamUtils.toQueryString(getTitleBarConfig())).toString();
                    } else {
                        h5Url = new StringBuilder(h5Url).append("?").append(UrlParamUtils.toQueryString(getTitleBarConfig())).toString();
                    }
                }
                UrlHelper.openWebUrl(h5Url, getView().getActivity());
                return 3;
            }
        } catch (Exception e) {
            CrashReporter.report(new WeexException(e.getMessage()));

        }
        return 2;
    }


    public boolean isLoaded() {
        return isLoaded;
    }

    private boolean isLoaded = false;


   /**
    * Called by the cache manager's Observable notification; the reload is posted to the view's UI
    * handler, and the data is cast to WeexModule and run through loadWeexModule again. Exceptions
    * while posting are swallowed.
    */
   private class ModuleObserver implements Observer{

        @Override
        public void update(Observable observable, final Object data) {
            try {
                getView().getUiHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mWeexDelegate.refresh();
                        loadWeexModule((WeexModule) data);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * A URL already held by the delegate wins: it is reloaded and the module loader is skipped.
     * Otherwise, with module and entry both set, any existing loader under MODULE_QUERY is
     * destroyed before initLoader, so onCreateLoader runs again and shows the loading view;
     * forceLoad then starts the fetch. With neither set, nothing loads.
     */
    private void startWeex() {
        String loadUrl = mWeexDelegate.getUrl();
        if (!TextUtils.isEmpty(loadUrl)) {
            mWeexDelegate.reload();
            testInfoUrl(loadUrl);
            setTitleBarStyle(getTitleBarConfig());
        } else if (!TextUtils.isEmpty(mModuleName) && !TextUtils.isEmpty(mEntry)) {
            Loader loader = mLoaderManager.getLoader(MODULE_QUERY);
            if (loader == null) {
                mLoaderManager.initLoader(MODULE_QUERY, null, this);
            } else {
                mLoaderManager.destroyLoader(MODULE_QUERY);
                mLoaderManager.initLoader(MODULE_QUERY, null, this);
            }
            LoggerTool.d("start load weex");
            mLoader.forceLoad();
        }
    }

    /**
     * Acts only on results that carry a raw response with a request. Codes below 999 are just
     * logged. Otherwise it builds a PingTask for the failing URL and host, whose result callback
     * stores the text with a creation timestamp in HttpPingDataBase on a background task. Any
     * Throwable is logged instead of thrown.
     */
    private void handlerNetworkError(HttpResult<HttpResponse2> result) {

        if (result == null || result.getRawResponse() == null || result.getRawResponse().request() == null) {
            return;
        }

        if (result.getCode() < 999) {
            LoggerTool.d("handlerNetworkError :" + result.getRawResponse().code() );
            return;
        }
        try {
            LoggerTool.d("handlerNetworkError :" + result.getRawResponse().code());
            PingTask pingTask = new PingTask(
                    AppContext.getContext(),
                    "hlsl",
                    "网络诊断应用",
                    "5.4.7",
                    RequestParamUtils.getUserToken(),
                    String.valueOf(result.getCode()),
                    result.getRawResponse().request().url().toString(),
                    result.getRawResponse().request().url().host(),
                    "",
                    "",
                    "",
                    "",
                    new PingCallback() {
                        @Override
                        public void onResult(final String resultText) {
                            LoggerTool.d(resultText);
                            TaskExecutor.getInstance().submit(new BackgroundTask<Void>() {

                                @Override
                                public Void doInBackground() {
                                    HttpPingDataBase db = HttpPingDataBase.getInstance(AppContext.getContext());
                                    HttpPingInfo info = new HttpPingInfo();
                                    info.setError(resultText.toString());
                                    info.setCreateTime(System.currentTimeMillis());
                                    db.getPingDao().insert(info);
                                    return null;
                                }

                                @Override
                                public void onFinish(Void result) {

                                }

                                @Override
                                public void onFailure(Exception e) {

                                }
                            });
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
            pingTask.setDetailed(true);
            pingTask.setHosts(new String[0]);
        } catch (Throwable e) {
            LoggerTool.e(e.getMessage());
        }
    }

    /**
     * Wires the debug panel shown in debug mode: a scan button, a refresh button, an info dialog
     * built from buildInfo with its own refresh action, two buttons that open fixed web pages, and
     * a button that clears the gesture password. Empty info leaves the panel untouched.
     */
    private void initTestButton(final String info) {
        LoggerTool.d("init button");
        if (TextUtils.isEmpty(info)) {
            return;
        }

        AttachButton btn = (AttachButton) getView().getRootView().findViewById(R.id.weex_debug_button);
        btn.setVisibility(View.VISIBLE);
        getView().getRootView().findViewById(R.id.test_scan_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScanQRCodeActivity.launch(getView().getActivity(), "target_page_person_center");
                    }
                }
        );

        getView().getRootView().findViewById(R.id.test_refresh_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The refresh and reload are posted to the UI handler rather than run
                        // inside the click handler.
                        getView().getUiHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mWeexDelegate.refresh();
                                mWeexDelegate.reload();
                            }
                        });
                    }
                }
        );
        getView().getRootView().findViewById(R.id.info_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showConfirmAndCancelDialog(
                                AppManager.getInstance().getCurrentActivity(),
                                null,
                                buildInfo(info),
                                "测试",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                },
                                "刷新",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getView().getUiHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mWeexDelegate.refresh();
                                                mWeexDelegate.reload();
                                            }
                                        });
                                    }
                                });
                    }
                }
        );

        getView().getRootView().findViewById(R.id.test_devtool_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String devtoolPage = "https://config.example/config/tmc/weex/modules//personal-center/test-cb.js?showtype=weex&hlo_showfrombottom=1";
                        WebNavigator.open(getView().getActivity(), devtoolPage);
                    }
                }
        );

        getView().getRootView().findViewById(R.id.test_appboard_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String appBoardPage = "https://config.example/config/weextest/modules/appBoard/console.js?showtype=weex&hlo_showfrombottom=1&naviBarHidden=1";
                        WebNavigator.open(getView().getActivity(), appBoardPage);
                    }
                }
        );


        View clear_button = getView().getRootView().findViewById(R.id.test_clear_button);


        String phone = AuthManager.getCurrentUser().getPhone();
        // Only the three fixed accounts listed here get the clear action; for every other user the
        // button is hidden.
        if (TextUtils.equals(phone, "10000000001") || TextUtils.equals(phone, "10000000002") || TextUtils.equals(phone, "10000000003")) {   // only for test accounts
            clear_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirmAndCancelDialog(getView().getActivity(), "", "确定删除手势密码？", "取消", null, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request runs synchronously inside doInBackground and returns the
                            // parser's result. Local gesture and fingerprint settings are cleared
                            // only when the response code is 1 with data; a null entity or any
                            // other result leaves them unchanged.
                            TaskExecutor.getInstance().submit(new BackgroundTask<Entity<BaseData>>() {

                                @Override
                                public void onFinish(Entity<BaseData> entity) {
                                    if (entity == null) {
                                        return;
                                    }
                                    if (entity.getCode() == 1 && entity.getData() != null) {
                                        UserPreferences.saveGesturePassword("");
                                        UserPreferences.setFingerprintEnabled(false);
                                        // The gesture flag is also reset in the
                                        // "sp_account_setting" store, so the saved password and
                                        // this flag do not disagree after clearing.
                                        PrefsStore.getPrefs("sp_account_setting").putBoolean("preference_app_setting_gesture_password_flag", false).apply();
                                        Toast.makeText(AppContext.getContext(), "清除成功", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Exception e) {
                                }

                                @Override
                                public Entity<BaseData> doInBackground() {
                                    AbstractJsonParser<BaseData> parser = new DefaultJsonParser<>(BaseData.class);
                                    RequestConfig.Builder config = new RequestConfig.Builder();
                                    config.setMethod(HttpMethod.POST);
                                    config.addParam("pid", String.valueOf(102028));
                                    config.setTag("ticket");
                                    config.setUrl("/gateway/api/user?");
                                    config.setFields("uid,pid");
                                    config.setResultHolder(parser);
                                    HttpExecutor.executeSync(config);
                                    return parser.getResult();
                                }
                            });
                        }
                    });
                }
            });

        } else {
            clear_button.setVisibility(View.GONE);
        }
    }


    /**
     * Runs only in debug mode. It collects module name, entry, file path, bundle URL, version,
     * file hash, client and SDK versions and page config as "key : value" lines, or the loader's
     * error message when the module is null, then passes the text to initTestButton.
     */
    private void testInfo(WeexModule weexModule) {
        if (DebugCommandHandler.isDebugMode()) {  //only debug mode

            StringBuffer info = new StringBuffer();
            if (weexModule != null) {
                String moduleName = mModuleName;
                String entryName = mEntry;
                // Assumes getPageFile returns a file for the entry; loadWeexModule only calls this
                // after checking that it does.
                String weexurl = Uri.fromFile(weexModule.getPageFile(mEntry)).toString();
                String weexpackageversion = weexModule.getVersion();
                String jsUrl = weexModule.getBundleUrl();
                String fileMd5 = weexModule.getFileMd5();
                String weexpageversion = "";
                String clientVersion = weexModule.getClientVersion() == null ? "" : weexModule.getClientVersion();
                String sdkVersion = WXEnvironment.WXSDK_VERSION;
                if (weexModule.getPageConfig() != null) {
                    weexpageversion = weexModule.getPageConfig().toString();
                }
                info.append(String.format("moduleName : %s \n", moduleName));
                info.append(String.format("entryName : %s \n", entryName));
                info.append(String.format("filepath : %s \n", weexurl));
                info.append(String.format("jsUrl : %s \n", jsUrl));
                info.append(String.format("version : %s \n", weexpackageversion));
                info.append(String.format("filemd5 : %s \n", fileMd5));
                info.append(String.format("clientVersion : %s \n", clientVersion));
                info.append(String.format("sdkVersion : %s \n", sdkVersion));
                info.append(String.format("pageConfigjs : %s \n", weexpageversion));

            } else {
                String moduleName = mModuleName;
                String entryName = mEntry;
                info.append(String.format("moduleName : %s \n", moduleName));
                info.append(String.format("entryName : %s \n", entryName));
                info.append(String.format("failed : %s \n", mLoader.getErrorMessage()));
            }
            initTestButton(info.toString());
        }
    }

    /**
     * Debug mode with a non-empty URL shows the panel with the URL as its info; outside debug mode
     * the debug button is hidden. A debug mode call with an empty URL changes nothing.
     */
    private void testInfoUrl(String weexurl) {
        if (DebugCommandHandler.isDebugMode()) {  //only debug mode
            StringBuffer info = new StringBuffer();
            if (!TextUtils.isEmpty(weexurl)) {
                info.append(String.format("jsUrl : %s \n", weexurl));
                initTestButton(info.toString());
            }
        } else {
            AttachButton btn = (AttachButton) getView().getRootView().findViewById(R.id.weex_debug_button);
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * Deregisters the module observer and cancels a pending start retry; exceptions are swallowed,
     * so it can be called before the first render, when the observer is still null.
     */
    public void release() {
        try {
            CacheManagerHolder.getCacheManager().deleteObserver(moduleObserver);
            handler.removeCallbacks(startAction);
        } catch (Exception e) {
        }
    }


    /**
     * Asks the script whether to go back and posts doBackAction 500 ms ahead as a fallback. A
     * reply cancels the fallback; "preventDefault" true keeps the page open, otherwise the
     * container closes in the same way. With no reply within 500 ms, the fallback closes it.
     */
    public void handleBack(JSONObject extra) {
        mView.getUiHandler().postDelayed(doBackAction, 500);
        Map<String, Object> args = JsonUtil.parseMap(extra == null ? "" : extra.toString());
        mWeexDelegate.callJs(NativeMethodNames.GO_BACK, args, new ResultCallback() {
            @Override
            public void onResult(Map<String, Object> stringMap, Map<String, Object> params) {
                mView.getUiHandler().removeCallbacks(doBackAction);
                boolean prevent = ParseUtils.getBoolean(stringMap, "preventDefault");
                if (prevent) {
                    return;
                }
                if (getView().isFullScreen()) {
                    getView().setSheetState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    getView().getActivity().finish();
                }
            }

            @Override
            public void onStreamResult(Map<String, Object> stringMap, Map<String, Object> params) {

            }
        });
    }
}
