package com.peltemex.module.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

/**
 * Base web view of the in-app web pages: request() loads a url (with extra headers where the
 * subclass allows them), and a WebViewListener set with setListener() gets the page events.
 */
public abstract class AbstractWebView extends WebView {

    /**
     * Page events of the web view, forwarded from its WebViewClient.
     */
    public interface WebViewListener {
        boolean shouldOverrideUrlLoading(WebView webView, String url);

        void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

        void onPageStarted(WebView webView, String url, Bitmap favicon);

        void onPageFinished(WebView webView, String url);
    }

    /**
     * The url last requested.
     */
    protected String _url;

    public AbstractWebView(Context context) {
        super(context);
    }

    public AbstractWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void request(String url, HashMap<String, String> additionalHeaders);

    public void request(String url) {
        request(url, null);
    }

    /**
     * A null listener goes back to the plain WebViewClient.
     */
    public void setListener(final WebViewListener listener) {
        if (listener == null) {
            setWebViewClient(new WebViewClient());
            return;
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return listener.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(view, url);
            }
        });
    }

    /**
     * Called when the hosting page is destroyed: stops loading, detaches the view and frees it.
     */
    public void onDestroy() {
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
