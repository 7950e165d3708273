package com.peltemex.common.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

/**
 * Helpers for web pages and the clipboard that differ by platform version.
 */
public class WebStateHelper {

    /** Runs the task on the shared pool, so tasks do not wait for each other. */
    @SafeVarargs
    public static <P> void executeTask(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Runs a "javascript:" url in the page: evaluateJavascript where it exists (API 19), which
     * does not reload the page, otherwise loadUrl.
     */
    public static void loadUrl(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && script.startsWith("javascript:")) {
            webView.evaluateJavascript(script.substring("javascript:".length()), null);
        } else {
            webView.loadUrl(script);
        }
    }

    public static void evaluateScript(WebView webView, String script) {
        loadUrl(webView, script);
    }

    public static void executeScript(WebView webView, String script) {
        loadUrl(webView, script);
    }

    public static void loadJavaScript(WebView webView, String script) {
        loadUrl(webView, script);
    }

    public static void evaluateJavascript(WebView webView, String script) {
        loadUrl(webView, script);
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /** The text on the clipboard, "" when there is none. */
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /** Whether the clipboard holds exactly this text. */
    public static boolean handleText(Context context, String text) {
        return !TextUtils.isEmpty(text) && text.equals(getClipboardText(context));
    }
}
