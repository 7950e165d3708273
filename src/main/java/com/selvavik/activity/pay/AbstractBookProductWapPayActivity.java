package com.selvavik.activity.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hb.module.core.util.Constants;
import com.selvavik.activity.base.PageIdActivity;

/**
 * WAP pay page: opens the pay page of EXTRA_PAY_URL in a WebView (each subclass loads it its own
 * way) and watches the pages it reaches. The first page that a subclass calls a success or fail
 * page ends the screen with RESULT_OK and EXTRA_PAY_SUCCESS_FLAG "1" (paid) or "0" (failed);
 * leaving with back gives RESULT_CANCELED.
 */
public abstract class AbstractBookProductWapPayActivity extends PageIdActivity {

    public static final String EXTRA_PAY_URL = Constants.PACKAGE_PREFIX + ".AbstractBookProductWapPayActivity.EXTRA_PAY_URL";
    public static final String EXTRA_PAY_SUCCESS_FLAG = Constants.PACKAGE_PREFIX + ".AbstractBookProductWapPayActivity.EXTRA_PAY_SUCCESS_FLAG";

    private WebView webView;
    private String payUrl;
    private boolean finished = false;

    /** Loads the pay page into getWebView(). */
    public abstract void loadContent();

    public abstract boolean isSuccessUrl(String url);

    public abstract boolean isFailUrl(String url);

    /**
     * Whether the page watches its navigation for the success and fail pages. A page that answers
     * false leaves link handling to the system and is never ended by a URL.
     */
    protected boolean shouldSetWebClient() {
        return true;
    }

    protected void readIntentExtras() {
        payUrl = getIntent().getStringExtra(EXTRA_PAY_URL);
    }

    public String getPayUrl() {
        return payUrl;
    }

    public WebView getWebView() {
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        if (isFinishing()) {
            return;
        }
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (shouldSetWebClient()) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return checkUrl(url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    checkUrl(url);
                }
            });
        }
        setContentView(webView);
        loadContent();
    }

    /** Ends the screen when url is a success or fail page; true when it did. */
    private boolean checkUrl(String url) {
        if (url == null || finished) {
            return finished;
        }
        if (isSuccessUrl(url)) {
            finishWithFlag("1");
        } else if (isFailUrl(url)) {
            finishWithFlag("0");
        }
        return finished;
    }

    private void finishWithFlag(String flag) {
        finished = true;
        Intent data = new Intent();
        data.putExtra(EXTRA_PAY_SUCCESS_FLAG, flag);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
