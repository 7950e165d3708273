/*
 * Drives an ad web view and turns its page events into results for the listener that AdView hands
 * in. The constructor inflates the web view and installs a client and a download listener. The
 * client tracks load failure in a flag, so each page load reports either success or failure. It
 * also intercepts user-initiated navigation, opening links outside the view and sending click
 * tracking.
 */
package com.selvavik.utility.ad.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hb.module.core.ad.control.CustomWebView;
import com.hb.module.core.ad.entity.Advertising;
import com.hb.module.core.listener.OnAdResultListener;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.hltmc.R;
import com.selvavik.utility.ad.AdEventTracker;
import com.selvavik.utility.UrlHelper;

class AdWebViewHolder {

    private Context context;
    private Advertising advertising;
    private CustomWebView webView;
    private String clickStatId;
    private OnAdResultListener adListener;
    /**
     * Reset when a page starts and set on error, so onPageFinished knows whether the current load
     * failed.
     */
    private boolean loadFailed;

    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Downloads are handed to an external browser rather than handled by the web view.
            IntentUtil.openUrlInBrowser(context, url);
        }
    };
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            webView.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
            LoggerTool.d("", "onPageFinished");
            webView.setIsInReuqest(false);
            if (adListener != null && !loadFailed) {
                // onPageFinished can also run after an error; a failed load reports only false.
                adListener.onResult(true, advertising);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFailed = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LoggerTool.d("", "onReceivedError");
            loadFailed = true;
            if (null != adListener) {
                adListener.onResult(false, advertising);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LoggerTool.d("", url);
            // Returning false lets the web view load the URL itself. This covers a null URL and
            // any navigation not preceded by a user touch.
            if (null == url) {
                return false;
            } else if (!webView.isUserTouched()) {
                return false;
            } else {
                // On a user tap, the ad's click-tracking URLs are sent in the background and the
                // URL opens through UrlHelper. An analytics event is recorded when clickStatId is
                // set, and returning true keeps the web view from navigating.
                if (advertising != null) {
                    AdEventTracker.sendUrlsInBackground(advertising.getClickTrackingUrl());
                }
                UrlHelper.openWebUrl(url, context);
                if (!TextUtils.isEmpty(clickStatId)) {
                    AnalyticsAgent.recordEvent(clickStatId);
                }
                return true;
            }
        }
    };

    public AdWebViewHolder(ViewGroup parent, OnAdResultListener adListener) {
        this.context = parent.getContext();
        this.adListener = adListener;
        // Inflating against the parent gives the web view matching layout parameters, while false
        // leaves it unattached to that parent.
        webView = (CustomWebView) LayoutInflater.from(context).inflate(R.layout.view_ad_web, parent, false);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(downloadListener);
    }
}
