/*
 * WebView that sets up a JSNativeBridge on itself and serves page requests through an ordered list
 * of pluggable handlers. init appends the app key and a version to the user agent, registers this
 * view as the bridge handler for every native and system method name, and adds a set of handlers
 * built from the hosting activity. Each incoming call must first pass isSupportNative, which
 * allows routing type 2, views marked as not needing checks, or hosts accepted by the URL helper.
 * The handlers are then tried in order until one reports that it handled the call. Attaching to a
 * window reloads the handlers, and detaching releases them.
 */
package com.selvavik.jrpc;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.hb.module.core.server.ServerRouter;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.ReleasableRequestHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.control.AbstractWebView;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.module.common.SystemApiHandler;
import com.selvavik.hb.bridge.WebViewJsBridge;
import com.selvavik.hltmc.R;
import com.selvavik.utility.UrlHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JSNativeWebView extends AbstractWebView implements JSNativeBridge.MessageHandler {

    /**
     * 处理 native 消息监听
     */
    public interface NativeExecuteListener {

        /**
         * @param isExecuted true：被处理了。false：未被处理
         */
        public void onNativeExecute(boolean isExecuted);
    }

    /**
     * Default bridge handler. It only logs the message and never calls back.
     */
    private class WvbjMessageHandler implements JSNativeBridge.MessageHandler {

        @Override
        public void handle(String methodName, Map<String, Object> message, ResultCallback callback) {
            LoggerTool.d("=== WVBJ FROM JS === \n" + "msg: %s", message);
        }
    }

    /**
     * Static cache from host to permission result, shared by all instances and filled lazily in
     * isSupportNative. Each host is checked once for as long as the class stays loaded.
     */
    private static Map<String, Boolean> _sDomainPermits;
    private JSNativeBridge _jsBrige;
    /**
     * The order of registration is the order of precedence in handle.
     */
    private ArrayList<ReleasableRequestHandler> _externalHandlers = new ArrayList<>();
    private NativeExecuteListener _nativeExecuteListener;

    /**
     * app内部url（html原生/weex)可以不做判断
     */
    private boolean isNotNeedVerify = false;
    /**
     * 是否接收点击关闭的事件
     */
    private boolean isReceiveCloseAction = false;

    public JSNativeWebView(Context context) {
        super(context);
        // In layout preview, no bridge or handlers are created.
        if (isInEditMode()) {
            return;
        }
        init();
    }

    public JSNativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        // Reads the close-action flag from attribute index 0 of the styleable, defaulting to
        // false. Any failure leaves it false, and the array is always recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JSNativeWebView);
        try {
            isReceiveCloseAction = a.getBoolean(0, false);
        } catch (Exception e) {
        } finally {
            a.recycle();
        }
        init();
    }

    /**
     * This constructor reads no attributes, so the close-action flag stays false unless it is set
     * later.
     */
    public JSNativeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        init();
    }

    private void executeNativeMethod(ResultCallback callback, Map<String, Object> result, boolean isSuccess) {

        if (callback != null) {
            if (isSuccess) {
                callback.onResult(ResponseBuilder.successMap(result), null);
            } else {
                callback.onResult(null, ResponseBuilder.errorWithDetails(result));
            }
        }
    }

    /**
     * 处理 native 消息
     */
    private void handleMessage(boolean isExecuted, final ResultCallback callback) {
        // Tells the listener, if there is one, whether the call was handled. Nothing is sent to
        // the callback here.
        if (_nativeExecuteListener != null) {
            _nativeExecuteListener.onNativeExecute(isExecuted);
        }
    }

    private void init() {
        /**
         * app内部url（html原生/weex)可以不做判断
         */
        isNotNeedVerify = false;

        // Creating the bridge enables JavaScript, adds the NativeAPI interface and installs its
        // chrome client on this view.
        _jsBrige = new JSNativeBridge(getContext(), this, new WvbjMessageHandler());

        WebSettings webSettings = getSettings();
        String userAgent = webSettings.getUserAgentString();
        // For example, an agent "Mozilla/5.0 ..." becomes "Mozilla/5.0 ... KEY/7.9.4", where KEY
        // is the module's app key.
        userAgent = String.format("%s %s/%s", userAgent, ModuleManager.getInstance().getAppKey(), "7.9.4");
        webSettings.setUserAgentString(userAgent);

        // register all methodsname
        for (String methodName : NativeMethodNames.allNames) {
            _jsBrige.registerHandler(methodName, this);
        }

        // Every name is routed to this view's handle. A name that appears in both lists is simply
        // registered again with the same handler.
        for (String methodName : SystemApiHandler.supportedMethods) {
            _jsBrige.registerHandler(methodName, this);
        }

        Context context = getContext();
        // A view created with a non-activity context falls back to the current activity, because
        // each handler below takes an Activity.
        if (context == null || !(context instanceof Activity)) {
            context = AppManager.getInstance().getCurrentActivity();
        }
        // handle tries the handlers in this order, so the earlier one wins when several accept the
        // same method.
        registerJRPCHandler(new JsBridgeHandler((Activity) context));
        registerJRPCHandler(new LocationJsHandler((Activity) context));
        registerJRPCHandler(new NativeCheckinHandler((Activity) context));
        registerJRPCHandler(new CardBindHandler((Activity) context));
        registerJRPCHandler(new NativeHandler((Activity) context));
        registerJRPCHandler(new WebViewJsBridge(this));
        registerJRPCHandler(new PayContractHandler((Activity) context));
        registerJRPCHandler(new NativeApiHandler((Activity)context));
        registerJRPCHandler(new NativeGestureHandler((Activity)context));
        registerJRPCHandler(new SystemApiHandler((Activity)context));
        registerJRPCHandler(new TicketBridgeHandler((Activity) context));
        registerJRPCHandler(new MessageJsHandler((Activity) context));
        registerJRPCHandler(new MediaController((Activity) context));

    }

    public void callJavaScript(String jsonStrData, ResultCallback callback, String method) {
        _jsBrige.send(jsonStrData, callback, method);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public ArrayList<ReleasableRequestHandler> getExpandHandler() {
        return _externalHandlers;
    }

    public JSNativeBridge getJsBrige() {
        return _jsBrige;
    }

    /**
     * 获取 native 消息监听
     */
    public NativeExecuteListener getNativeExecuteListener() {
        return _nativeExecuteListener;
    }

    @Override
    public void handle(String methodName, Map<String, Object> message, ResultCallback callback) {

        // Calls from pages that are not allowed are dropped, with no reply and no listener call.
        if (!isSupportNative()) {
            LoggerTool.d("=== JRPC === API被禁用");
            return;
        }
        boolean isExecuted = false;
        // Stops at the first handler that returns true. If none does, the listener hears false.
        for (int i = 0, size = _externalHandlers.size(); i < size; i++) {
            isExecuted = _externalHandlers.get(i).handle(methodName, message, callback);
            if (isExecuted) {
                break;
            }
        }
        if (!isExecuted) {
            // 消息未执行处理，比如找不到方法或者执行失败。
            handleMessage(isExecuted, callback);
        }
    }

    /**
     * Reloads every handler. It runs on each attach to a window.
     */
    public void initialize() {
        int size = _externalHandlers.size();
        for (int i = 0; i < size; i++) {
            _externalHandlers.get(i).reload();
        }
    }

    public boolean isReceiveCloseAction() {
        return isReceiveCloseAction;
    }

    public boolean isSupportNative() {
        // Routing type 2 skips every host check.
        if (ServerRouter.getInstance().getType() == 2) {
            return true;
        }

        if (isNotNeedVerify) {
            return true;
        }
        String host;
        try {
            // The host of the current URL is the cache key. If parsing throws, the whole URL is
            // used instead.
            Uri uri = Uri.parse(this.getUrl());
            host = uri.getHost();
        } catch (Exception e) {
            host = this.getUrl();
        }
        if (_sDomainPermits == null) {
            _sDomainPermits = new HashMap<>();
        }
        // The first check for a host stores the helper's answer, so later calls for that host skip
        // the helper.
        if (!_sDomainPermits.containsKey(host)) {
            _sDomainPermits.put(host, UrlHelper.matchesHostFragment(this.getUrl()));
        }

        return _sDomainPermits.get(host);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initialize();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Release on detach pairs with reload on attach, so a view that is moved between windows
        // resets its handlers.
        release();
    }

    public void registerJRPCHandler(ReleasableRequestHandler handler) {
        _externalHandlers.add(handler);
    }

    public void release() {
        for (int i = 0, size = _externalHandlers.size(); i < size; i++) {
            _externalHandlers.get(i).release();
        }
    }

    @Override
    public void request(String url, HashMap<String, String> additionalHeaders) {

        // An empty URL is ignored. Extra headers are sent only with internal URLs that have a
        // non-empty header map; every other URL loads without them.
        if (!TextUtils.isEmpty(url)) {
            _url = url;
            LoggerTool.d(_url);
            // UrlHelper judge if it's from local
            if (UrlHelper.isInternalUrl(_url) && additionalHeaders != null && !additionalHeaders.isEmpty()) {
                loadUrl(_url, additionalHeaders);
            } else {
                loadUrl(_url);
            }
        }
    }

    /**
     * 设置 native 消息监听
     *
     * @param listener
     */
    public void setNativeExecuteListener(NativeExecuteListener listener) {
        _nativeExecuteListener = listener;
    }

    /**
     * @param isNotNeedVerify the isNotNeedVerify to set
     */
    public void setNotNeedVerify(boolean isNotNeedVerify) {
        // Setting this to true makes isSupportNative accept any page, whatever its host.
        this.isNotNeedVerify = isNotNeedVerify;
    }

    /**
     * @param isReceiveCloseAction the isReceiveCloseAction to set
     */
    public void setReceiveCloseAction(boolean isReceiveCloseAction) {
        this.isReceiveCloseAction = isReceiveCloseAction;
    }
}
