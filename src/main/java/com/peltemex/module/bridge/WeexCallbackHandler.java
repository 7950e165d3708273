/*
 * Adapts ResultCallback to a Weex JSCallback, sending the success map when one is present and
 * otherwise the error map.
 */
package com.peltemex.module.bridge;

import com.peltemex.module.tool.log.LoggerTool;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

public class WeexCallbackHandler implements ResultCallback {
    JSCallback callback;

    public WeexCallbackHandler(JSCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Map<String, Object> back,Map<String, Object> error) {
        // Nothing is sent when the callback or both maps are null; invoke lets Weex release the
        // callback after this single call.
        if (callback != null) {
            if (back != null) {
                LoggerTool.d(back);
                callback.invoke(back);
            }
            else if(error!=null){
                callback.invoke(error);
            }
        }
    }

    @Override
    public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
        // invokeAndKeepAlive keeps the JS callback usable for later stream parts.
        if (callback != null) {
            if (back != null) {
                callback.invokeAndKeepAlive(back);
            }
            else if(error!=null){
                callback.invokeAndKeepAlive(error);
            }
        }
    }
}
