/*
 * Operations a web page host gives native code: loading pages, opening native screens, running
 * JavaScript with JSON arguments, returning results, going back and sharing title bar
 * configuration.
 */
package app.web;

import android.content.Intent;

import java.util.HashMap;

import org.json.JSONObject;

import com.peltemex.module.base.dialog.loading.LoadingView2;

public interface WebPageView extends LoadingView2 {
    void startJRPCNativeActivity(String sNativeId);

    void requestPage(String sPageUrl);

    void setResult(final boolean bSuccess, final Intent data);

    void doBack();

    void executeJs(final String functionName, final JSONObject paramsJsonObject);

    String getCurrentRequestUrl();

    int getLauncherType();

    HashMap<String, String> getTitleBarConfig();
}
