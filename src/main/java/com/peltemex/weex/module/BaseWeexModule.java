/*
 * Receives every Weex-to-native message through the JS method sendToNative as one JSON string and
 * sorts it by shape. A non-empty "method" makes it a command, passed with its parsed params and a
 * WeexCallbackHandler wrapping the JS callback to handlerWeexCommand. A message without one is a
 * reply to an earlier native call; it must carry an "id", which goes with the parsed result and
 * error maps to invokeWeexCallback. Subclasses supply init, which runs before the first message is
 * handled.
 */
package com.peltemex.weex.module;

import android.text.TextUtils;

import com.peltemex.common.tool.JsonUtil;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.bridge.WeexCallbackHandler;
import com.peltemex.module.tool.log.LoggerTool;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseWeexModule extends WXModule {
    private static final String WEEX_KEY_METHOD = "method";
    private static final String WEEX_KEY_PARAMS = "params";
    private static final String WEEX_KEY_ID = "id";
    private static final String WEEX_KEY_RESULT = "result";
    private static final String WEEX_KEY_ERROR = "error";

    //是否已经初始化
    private boolean isInit = false;

    /**
     * Weex calls this on the UI thread, so the one-time init check runs on that thread for every
     * message.
     */
    @JSMethod(uiThread = true)
    public void sendToNative(String data, JSCallback callback){
        // isInit is set only after init() returns, so an init that throws is tried again on the
        // next message.
        if(!isInit){
            init();
            isInit = true;
        }
        JSONObject dataJSON = JsonUtil.parseJsonObject(data);
        String method = JsonUtil.getStringOrEmpty(dataJSON, WEEX_KEY_METHOD);
        String params = JsonUtil.getStringOrEmpty(dataJSON, WEEX_KEY_PARAMS);
        String id = JsonUtil.getStringOrEmpty(dataJSON, WEEX_KEY_ID);
        String result = JsonUtil.getStringOrEmpty(dataJSON, WEEX_KEY_RESULT);
        String error = JsonUtil.getStringOrEmpty(dataJSON, WEEX_KEY_ERROR);

        //有method为指令
        if (!TextUtils.isEmpty(method)){
            // The JS callback is not answered here; it is wrapped so the command handler can
            // answer it later.
            LoggerTool.i("=== weex request === \n[data]:" + data);
            WeexCallbackHandler weexCallback = new WeexCallbackHandler(callback);
            handlerWeexCommand(method, JsonUtil.parseObjectMap(params), weexCallback);
            return;
        }
        //无method为回调，应该有id
        if(TextUtils.isEmpty(id)){
            // A message that has neither a method nor an id is logged and dropped, and its JS
            // callback is never answered.
            LoggerTool.e("=== weex === \n[error]:回调异常，缺少id");
            return;
        }
        invokeWeexCallback(id, JsonUtil.parseObjectMap(result), JsonUtil.parseObjectMap(error));
    }

    /**
     * 初始化，在第一次调用sendToNative时执行
     */
    protected abstract void init();
    /**
     * 处理来自weex的指令
     */
    public abstract void handlerWeexCommand(String method, Map<String, Object> params, ResultCallback weexCallback);

    /**
     * 处理weex回调
     */
    public abstract void invokeWeexCallback(String id, Map<String,Object> result, Map<String,Object> error);
}
