/*
 * Sends handler results to a WebView page as JSON-RPC 2.0 messages. Each result becomes a map of
 * the request id, the version tag and the success and error entries. That map is serialized to
 * JSON and escaped into a javascript: URL that calls NativeAPI.sendToJavaScript, and the given
 * Handler loads the URL.
 */
package com.peltemex.module.bridge;

import android.os.Handler;
import android.webkit.WebView;

import com.peltemex.module.tool.log.LoggerTool;

import java.util.HashMap;
import java.util.Map;

public class JsonRpcWebViewCallback implements ResultCallback {

    private WebView webView;
    private Handler handler;
    private final String requestId;

    public JsonRpcWebViewCallback(Handler handler, WebView webView, String requestId) {
        this.webView = webView;
        this.handler = handler;
        this.requestId = requestId;
    }

    @Override
    public void onStreamResult(Map<String, Object> back,Map<String, Object> error) {
        // Streamed parts take the same path, so each is sent as its own message carrying the same
        // id.
        onResult(back,error);
    }

    @Override
    public void onResult(Map<String, Object> back,Map<String, Object> error) {
        respond(this.requestId, back,error);
    }

    private void respond(String id,Map<String, Object> back,Map<String, Object> error) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("id", id);
        obj.put("jsonrpc", "2.0");
        if (back != null) {
            obj.putAll(back);
        }
        // Error entries go in last, so an equal key there overwrites the earlier ones.
        if (error != null) {
            obj.putAll(error);
        }
        postToWebView(obj);
    }

    private void postToWebView(Map<String, Object> response) {
        String jsonString = com.peltemex.common.tool.JsonUtil.mapToJson(response);
        LoggerTool.d("=== JRPC === \n[response]:%s", jsonString);
        final String jsScript = String.format("javascript:NativeAPI.sendToJavaScript('%s');", escapeForJs(jsonString));
        LoggerTool.d(jsScript);
        handler.post(new Runnable() {
            @Override
            public void run() {
                com.peltemex.common.tool.WebStateHelper.loadUrl(webView,jsScript);
            }
        });
    }

    /**
     * Backslashes are doubled first so the ones added by later replacements stay single; a'b
     * becomes a\'b, which fits inside the script's single-quoted argument.
     */
    private String escapeForJs(String input) {
        return input.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\f", "\\f");
    }
}
