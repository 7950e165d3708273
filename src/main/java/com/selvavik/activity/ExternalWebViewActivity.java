/*
 * Shows a web page whose loading and in-page scripts are shaped by a template fetched from the
 * server. On create, the views are bound and a background task fetches the template. When that
 * task ends, a template with code 1 is stored and may show a timed wait page; then, whatever the
 * result, the web clients are bound and the request is loaded by GET or POST from base-class
 * fields. After each page finishes, the template's global script runs, then the first per-page
 * config matching the page URL injects its script and sets the title. The back key steps back
 * through history before closing.
 */
package com.selvavik.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.ExternalBaseWebViewActivity;
import com.selvavik.httpdata.ExternalTemplate;
import com.selvavik.httpdata.ExternalWapConfig;
import com.selvavik.network.ApiRequests;

import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

import app.base.task.async.SafeAsyncTask;
import com.selvavik.hltmc.R;

public class ExternalWebViewActivity extends ExternalBaseWebViewActivity {

    private WebView                         webView;
    private TextView                        titleView;
    private ProgressBar                     progressBar;
    /**
     * Maps a page URL, reduced to scheme, host and path, to the config script already injected for
     * it. Cleared at every page start, so each script runs at most once per page load even if
     * finish fires more than once.
     */
    private HashMap<String, String>         executedJs   = new HashMap<String, String>();
    /**
     * Last title the page reported; used as the title when the matched config has none.
     */
    private String                          pageTitle    = "";
    private LoadingTaskController           loadingController = new LoadingTaskController();
    /**
     * Stays null until the template task returns code 1; exclusion and script injection do nothing
     * while it is null.
     */
    private ExternalTemplate                template2;
    private WebView                         waitWebView;
    /**
     * Default wait-page time in milliseconds; showWaitPage replaces it with the template's wait
     * time in seconds times 1000.
     */
    private long                            loadWaitMillis = 2000L;
    /**
     * Posted on the UI handler by showWaitPage and removed in onDestroy so it cannot run after the
     * activity is gone.
     */
    private Runnable                        hideWaitRunnable  = new Runnable() {

                                                                @Override
                                                                public void run() {
                                                                    waitWebView.setVisibility(View.GONE);
                                                                }
                                                            };
    private View                            backView;

    /**
     * Blocks a URL only when the template has a non-empty exclude-scheme string. Then an empty URL
     * is blocked, and so is any URL whose scheme is a substring of that string: with "tel,mailto",
     * the URL "tel:123" has scheme "tel" and returns true.
     */
    private boolean isExcludedUrl(String url) {
        if (template2 != null && !TextUtils.isEmpty(template2.getExcludeScheme())) {
            if (TextUtils.isEmpty(url))
                return true;
            final Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (template2.getExcludeScheme().contains(scheme))
                return true;
        }
        return false;
    }

    @Override
    protected void doBack() {
        // The back key goes back in history when it can and closes the screen otherwise; any
        // exception from the web view also closes it.
        backView.setVisibility(View.VISIBLE);
        try {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    private void applyWapConfig(ExternalWapConfig wapConfig, String url) {

        // Guards on the per-load map so a repeated finish for the same page does not inject the
        // script again.
        if (executedJs.get(url) == null) {
            String js = wapConfig.getJavaScript();
            if (!TextUtils.isEmpty(js)) {
                String script = "javascript:" + js;
                WebStateHelper.evaluateScript(webView, script);
                LoggerTool.d(String.format("============execute js : %s ===============", js));
                executedJs.put(url, js);
            }
        }

        // The config title wins; otherwise the page's own title is shown, then the title view is
        // refitted.
        if (!TextUtils.isEmpty(wapConfig.getTitle())) {
            titleView.setText(wapConfig.getTitle());
        } else {
            titleView.setText(pageTitle);
        }
        ViewUtil.shrinkTitleToFit(this, R.id.tvStartTimeByDate, R.id.tvStartDate, 20, 14);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    /**
     * Runs in a fixed order: the global script on every finished page, then at most one per-page
     * config. Empty URL or no configs stops after the global script.
     */
    private void injectPageJs(String currentLoadedUrl) {
        LoggerTool.d("============start execute Js================");
        if (template2 == null)
            return;
        if (!TextUtils.isEmpty(template2.getJavaScript())) {
            WebStateHelper.evaluateScript(webView, "javascript:" + template2.getJavaScript());
            LoggerTool.d("============execute globle js================");
        }
        if (TextUtils.isEmpty(currentLoadedUrl))
            return;
        if (template2.getWapConfigs() == null || template2.getWapConfigs().size() <= 0)
            return;
        for (ExternalWapConfig wapConfig : template2.getWapConfigs()) {
            try {
                Uri uri = Uri.parse(currentLoadedUrl);
                String url = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
                // A config matches when its URL string contains the reduced URL; the break means
                // only the first match in list order applies, and an exception just moves on to
                // the next config.
                if (!TextUtils.isEmpty(wapConfig.getUrl()) && wapConfig.getUrl().contains(url)) {
                    applyWapConfig(wapConfig, url);
                    break;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ext_web_view);
        initViews();
        // Starts the template fetch; the web view loads nothing until that fetch ends and binds
        // the clients.
        this.loadingController.startTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a still-running fetch and any pending wait-page hide.
        loadingController.release();
        getUiHandler().removeCallbacks(hideWaitRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is always consumed here, so the default close never runs.
            case KeyEvent.KEYCODE_BACK:
                doBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called once, from the template task's result. Both clients are set before loadRequest at the
     * end, so the first page already gets script injection and URL filtering.
     */
    private void bindWebClients() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LoggerTool.d("onPageFinished");
                injectPageJs(url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resets the injected-script map so the new page can receive its config script.
                executedJs.clear();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LoggerTool.d(String.format("failingUrl: %s,  errorCode: %s", failingUrl, errorCode));
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LoggerTool.d(url);
                try {
                    // Excluded URLs are swallowed: returning true with no load leaves the current
                    // page in place.
                    if (isExcludedUrl(url))
                        return true;
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        // non-web schemes are handed to other apps
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } else {
                        // Web URLs are loaded in the same view and marked handled.
                        view.loadUrl(url);
                        return true;
                    }
                } catch (Exception e) {
                    LoggerTool.d(e.toString());
                    // If the intent fails, for example when no app can handle it, non-web URLs are
                    // still consumed so the web view does not try to load them; web URLs fall to
                    // the default handling.
                    if (url != null && !url.startsWith("http"))
                        return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks the user on each request; OK grants and Cancel denies, and the false third
                // argument means the choice is not remembered.
                new AlertDialog.Builder(ExternalWebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result); 
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Under 100 the bar is shown and tracks progress. At 100 it is hidden with a fade
                // after 500 ms.
                if (newProgress < 100) {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setProgress(100);
                    new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // If a new load moved progress back below 100 during the delay, the
                            // bar stays visible.
                            if (progressBar.getProgress() < 100) {
                                return;
                            }
                            Animation a = AnimationUtils.loadAnimation(getSelfContext(), R.anim.activity_alpha_action);
                            progressBar.startAnimation(a);
                            progressBar.setVisibility(View.GONE);
                        }
                    }.sendEmptyMessageDelayed(1, 500);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only stored; it reaches the title view on the next config application.
                pageTitle = title;
                super.onReceivedTitle(view, title);
            }
        });
        this.loadRequest();
    }

    private void loadGet() {
        LoggerTool.d(_currentRequestlUrl);
        // Extra headers from the base class are sent only when the map is non-empty.
        if (_requestHeader != null && !_requestHeader.isEmpty()) {
            webView.loadUrl(_currentRequestlUrl, _requestHeader);
        } else {
            webView.loadUrl(_currentRequestlUrl);
        }
    }

    private void loadPost() {
        if (_requestParams != null && !_requestParams.isEmpty()) {
            // POST parameters are encoded as a query string and sent as UTF-8 body bytes, for
            // example a=1&b=2; with no parameters the body is null.
            webView.postUrl(_currentRequestlUrl, EncodingUtils.getBytes(UrlParamUtils.toQueryString(_requestParams), "UTF-8"));
        } else {
            webView.postUrl(_currentRequestlUrl, null);
        }
    }

    private void loadRequest() {
        // Method is compared case-insensitively: "get" loads by GET, any other non-empty value by
        // POST, and an empty method defaults to GET.
        if (!TextUtils.isEmpty(_requestMethod)) {
            if (_requestMethod.toUpperCase().equals("GET")) {
                loadGet();
            } else {
                loadPost();
            }
        } else {
            loadGet();
        }
    }

    /**
     * Keeps at most one template fetch running. The running flag blocks a second start until
     * cancelTask clears both the flag and the task reference.
     */
    private class LoadingTaskController {
        private boolean          running  = false;
        private TemplateLoadTask task;

        public LoadingTaskController() {
        }

        public void cancelTask() {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
            running = false;
        }

        public void release() {
            cancelTask();
        }

        public void startTask() {
            if (!running) {
                running = true;
                this.task = new TemplateLoadTask();
                task.safeExecute(new Void[0]);
            }
        }
    }

    /**
     * Fetches the template in the background, using the base class's template name and parameters.
     */
    private class TemplateLoadTask extends SafeAsyncTask<Void, Void, ExternalTemplate> {

        public TemplateLoadTask() {
            super(getSelfContext(), "正在加载……", true);
        }

        @Override
        protected ExternalTemplate doInBackground(Void... params) {
            return ApiRequests.getExternalTemplate(getSelfContext(), getTemplate(), getTemplateParams());
        }

        @Override
        protected void onPostExecute(final ExternalTemplate e) {
            super.onPostExecute(e);
            // Resets the controller first, so the flag is clear even though the task has already
            // finished.
            loadingController.cancelTask();
            if (e == null) {
                ToastUtil.showToast("很抱歉，获取数据失败", getSelfContext());
            } else {
                // Only code 1 stores the template; any other code leaves it null, so pages load
                // with no scripts or exclusions.
                if (e.code == 1) {
                    template2 = e;
                    showWaitPage();
                }
            }
            // Runs for every outcome, including failure, so the page is always loaded once the
            // fetch ends.
            bindWebClients();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            loadingController.cancelTask();
        }

        @Override
        public void verify(String msg) {
            super.verify(msg);
            // After the base handling, starts a fresh fetch; it only starts if the controller has
            // no task marked running.
            loadingController.startTask();
        }

        @Override
        public void voice(String msg) {
            super.voice(msg);
            loadingController.startTask();
        }

    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private void showWaitPage() {
        // Sets up a second web view for the wait page with JavaScript and DOM storage on, no
        // caching, no zoom or scroll bars, and file-URL cross access off from API 16 up.
        waitWebView  = (WebView) findViewById(R.id.management_webview);
        WebSettings webSettings = waitWebView.getSettings();
        // 设置是否启用数据库
        webSettings.setDatabaseEnabled(true);
        // 设置是否启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // 不显示垂直滚动条
        waitWebView.setVerticalScrollBarEnabled(false);
        // 不显示水平滚动条
        waitWebView.setHorizontalScrollBarEnabled(false);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        // 设置缓存方式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        String html = template2.getWaitHtml();
        String waitTime = template2.getWaitTime();
        LoggerTool.d("waitTime:" + waitTime);
        if (!TextUtils.isEmpty(waitTime)) {
            // The wait time is read as whole seconds, for example "3" gives 3000 ms.
            loadWaitMillis = (ParseUtils.parseInt(waitTime, 2) * 1000);
        }
        // The wait page is shown only when the template has HTML, and is hidden by the posted
        // runnable after the wait time.
        if (!TextUtils.isEmpty(html)) {
            waitWebView.loadDataWithBaseURL("http://localhost/test.html", html, "text/html", "UTF-8", null);
            waitWebView.setVisibility(View.VISIBLE);
            getUiHandler().postDelayed(hideWaitRunnable, loadWaitMillis);
        }
    }
    
    private void initViews(){
        titleView = (TextView) findViewById(R.id.tvStartTimeByDate);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        backView=findViewById(R.id.ll_back);
        // This back view closes the screen directly, unlike the back key, which steps back through
        // history first.
        backView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        webView = (WebView) findViewById(R.id.webView);
        ImmersionBar _currentBarHide =getImmersionBar() ;
        _currentBarHide.fitsSystemWindows(true);
        _currentBarHide.init();
        // Base-class web settings are applied last, after the web view has been found.
        this.initWebSetting();
    }
}
