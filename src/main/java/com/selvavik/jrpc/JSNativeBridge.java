/*
 * Two-way JSON-RPC 2.0 style bridge between a WebView page and native code. Page scripts call
 * sendToNative through the object exposed as NativeAPI. A message with a method name is routed to
 * the handler registered for that name; a message without one is treated as a reply and matched to
 * a pending native callback by its id. Native code calls send, which files the callback under a
 * generated id and evaluates a call to NativeAPI.sendToJavaScript with the JSON escaped into a
 * string literal. Handlers and callbacks run on the main thread through a Handler on the context's
 * main looper.
 */
package com.selvavik.jrpc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.module.bridge.JsonRpcWebViewCallback;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JSNativeBridge {

    /** json rpc 2.0字段 */
    private static final String JSONRPC_KEY_ERROR = "error";
    private static final String JSONRPC_KEY_ID = "id";
    private static final String JSONRPC_KEY_METHOD = "method";
    private static final String JSONRPC_KEY_PARAMS = "params";
    private static final String JSONRPC_KEY_RESULT = "result";
    private static final String TAG = "JSNativeBridge";
    private Context _context;
    private MessageHandler _defaultMessageHandler;
    /**
     * Maps each method name to its handler. A request whose method has no entry is logged and
     * dropped.
     */
    private Map<String, MessageHandler> _messageHandlers;
    /**
     * Counter for native callback ids. Each send that carries a callback increments it first, so
     * the ids are java_cb_1, java_cb_2 and so on.
     */
    private long _uniqueId = 0;
    private Handler _uiHandler;
    private WebView _webview;

    /**
     * 当前“同步”回调方法Id
     */
    private String _currentCallBackId;

    /** 所有“异步”回调刚发在这个队列里 */
    private Map<String, ResultCallback> _responseCallbacks;

    /**
     * Chrome client installed on the web view: console output goes to the log, and alerts become
     * toasts.
     */
    private class BridgeChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            String results = "CONSOLE MESSAGE: line " + consoleMessage.lineNumber() + ": " + consoleMessage.message() + "\n";
            LoggerTool.d(results);
            // A reference or type error in the page's script completes the most recently
            // registered callback with no data and the error built from code -32601.
            if (results.contains("Uncaught ReferenceError:") || results.contains("Uncaught TypeError:")) {
                LoggerTool.w(TAG, "Terminating test case on uncaught ReferenceError or TypeError.");
                executeCurrentCallBack(null, ResponseBuilder.errorFromCode(-32601));
            }
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Cancelling the result closes the alert without showing a dialog. The message appears
            // as a short toast instead, and returning true tells the web view the alert was
            // handled.
            result.cancel();
            Toast.makeText(_context, message, Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    /**
     * Contract for incoming requests. The handler receives the method name, the params parsed into
     * a map, and a reply callback, which is null when the request had no id.
     */
    public interface MessageHandler {

        void handle(String methodName, Map<String, Object> params, ResultCallback callback);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public JSNativeBridge(Context context, WebView webview, MessageHandler defaultHandler) {

        _context = context;
        _webview = webview;
        _defaultMessageHandler = defaultHandler;
        _messageHandlers = new HashMap<>();
        // Synchronized because send adds callbacks, while sendToNative, which the WebView calls on
        // its own thread, looks them up.
        _responseCallbacks = Collections.synchronizedMap(new HashMap<String, ResultCallback>());
        _uiHandler = new Handler(context.getMainLooper());

        _webview.getSettings().setJavaScriptEnabled(true); // 必须支持JS
        // Exposes this object's @JavascriptInterface methods to page scripts under the name
        // NativeAPI.
        _webview.addJavascriptInterface(this, "NativeAPI"); //将Native类中以@JavascriptInterface打头的方法映射为JS对象
        _webview.setWebChromeClient(new BridgeChromeClient());// 捕获alert()等方法
    }

    /**
     * Serializes the message, wraps it in a javascript: call, and evaluates it on the main thread,
     * where WebView calls must run.
     */
    private void _dispatchMessage(Map<String, Object> message) {

        String messageJSON = JsonUtil.mapToJson(message);

        LoggerTool.d(String.format("=== JRPC === \n" + "[response]:%s", messageJSON));

        // The JSON goes inside single quotes, so it is escaped first. An unescaped quote or
        // backslash in a value would break the generated script.
        final String javascriptCommand = String.format("javascript:NativeAPI.sendToJavaScript('%s');", doubleEscapeString(messageJSON));
        _uiHandler.post(new Runnable() {

            @Override
            public void run() {

                WebStateHelper.evaluateJavascript(_webview, javascriptCommand);
            }
        });
    }

    /**
     * Builds the outgoing map. jsonrpc is always 2.0, and params and method are added only when
     * present; params goes out as a string, not a nested object. For example, with no earlier
     * sends, send("{}", cb, "foo") stores cb under java_cb_1 and dispatches jsonrpc, params, id
     * and method.
     */
    private void _sendData(String params, ResultCallback callback, String method) {

        Map<String, Object> map = new HashMap<>();
        map.put("jsonrpc", "2.0");//jsonrpc 双向协议

        if (!TextUtils.isEmpty(params)) {
            map.put("params", params);
        }

        if (callback != null) {
            // This id also becomes the current callback used by executeCurrentCallBack, so any
            // later send that carries a callback replaces it.
            _currentCallBackId = "java_cb_" + (++_uniqueId);
            _responseCallbacks.put(_currentCallBackId, callback);
            map.put("id", _currentCallBackId);
        }

        if (method != null) {
            map.put("method", method);
        }

        _dispatchMessage(map);
    }

    /**
     * Escapes the text so it can be placed inside a single-quoted JavaScript string.
     */
    private String doubleEscapeString(String javascript) {
        String result;
        result = javascript;
        // Backslashes are doubled first. Doing this later would also double the backslashes the
        // other replacements add: a quote would turn into \\\" instead of \".
        result = result.replace("\\", "\\\\");
        result = result.replace("\"", "\\\"");
        result = result.replace("\'", "\\\'");
        result = result.replace("\n", "\\n");
        result = result.replace("\r", "\\r");
        result = result.replace("\f", "\\f");
        return result;
    }

    public void executeCurrentCallBack(final Map<String, Object> data, final Map<String, Object> error) {

        // The callback is looked up now on the calling thread but invoked later on the main
        // thread. Its entry stays in the pending map.
        final ResultCallback callback = TextUtils.isEmpty(_currentCallBackId) ? null : _responseCallbacks.get(_currentCallBackId);

        _uiHandler.post(new Runnable() {

            @Override
            public void run() {

                if (callback != null) {
                    callback.onResult(data, error);
                }
            }
        });
    }

    // arguments
    // 1: method name
    // 2: arguments in dictionary
    // 3: callback method

    public void registerHandler(String methodName, MessageHandler handler) {
        // Registering the same name again replaces the earlier handler.
        _messageHandlers.put(methodName, handler);
    }

    public void send(String jsonStrData, ResultCallback callback, String method) {
        _sendData(jsonStrData, callback, method);
    }

    @JavascriptInterface
    public void sendToNative(String jsonStr) {

        // Every field is read as a string, and an empty string stands for a missing field.
        JSONObject jsonObject = JsonUtil.parseJsonObject(jsonStr);
        final String method = JsonUtil.getStringOrEmpty(jsonObject, JSONRPC_KEY_METHOD);//methodName
        final String params = JsonUtil.getStringOrEmpty(jsonObject, JSONRPC_KEY_PARAMS);//params(json string)
        final String id = JsonUtil.getStringOrEmpty(jsonObject, JSONRPC_KEY_ID);//callbackid
        final String result = JsonUtil.getStringOrEmpty(jsonObject, JSONRPC_KEY_RESULT);//callback result(json string)
        final String error = JsonUtil.getStringOrEmpty(jsonObject, JSONRPC_KEY_ERROR);//callback errors(json string)

        LoggerTool.d(String.format("=== JRPC === \n" + "[request]:%s", jsonStr));

        // 数据类型判断,区分是请求还是响应(2种类型的通信)
        boolean isRequest = !TextUtils.isEmpty(method);
        if (isRequest) {
            ResultCallback callback = null;
            // A request with an id gets a callback that sends the reply back into the page under
            // that id. Without an id, the handler receives null.
            if (!TextUtils.isEmpty(id)) {
                callback = new JsonRpcWebViewCallback(_uiHandler, _webview, id);
            }

            // The method is non-empty at this point, so the handler comes from the registered map.
            MessageHandler handler = TextUtils.isEmpty(method) ? _defaultMessageHandler : _messageHandlers.get(method);
            if (handler == null) {
                LoggerTool.e("=== JRPC === \n" + "[error]:没有找到方法%s", method);
                return;
            }
            try {

                final ResultCallback finalCallback = callback;
                final MessageHandler finalHandler = handler;
                // The handler runs later on the main thread, so this try block only covers the
                // scheduling, not the work done inside handle.
                _uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        finalHandler.handle(method, JsonUtil.parseObjectMapSafe(params), finalCallback);
                    }
                });
            } catch (Exception e) {
                LoggerTool.e("=== JRPC === \n" + "[error]:执方法异常%s", e.getMessage());
            }
        } else {
            // 根据id找到js的回调，并且回调其中
            final ResultCallback responseCallback = TextUtils.isEmpty(id) ? null : _responseCallbacks.get(id);
            // A reply whose id is empty or unknown is ignored. Result and error are parsed only
            // when non-empty, so the callback gets null for a missing one. The entry is removed
            // after the callback runs, so each id is answered once.
            _uiHandler.post(new Runnable() {

                @Override
                public void run() {

                    if (responseCallback != null) {
                        responseCallback.onResult(TextUtils.isEmpty(result) ? null : JsonUtil.parseObjectMapSafe(result),
                                TextUtils.isEmpty(error) ? null : JsonUtil.parseObjectMapSafe(error));
                        _responseCallbacks.remove(id);
                    }
                }
            });
        }
    }
}
