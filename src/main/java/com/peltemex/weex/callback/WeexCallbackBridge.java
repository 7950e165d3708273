/*
 * Sends native messages to Weex as a global "sendToWeex" event and holds each reply callback under
 * a generated id until Weex answers. dispatchToWeex stores the callback in a concurrent map and
 * puts its id in the event next to "params" and "method". invokeCallback later looks that id up,
 * runs the callback and removes it, so an unknown id, or one already answered, returns false.
 */
package com.peltemex.weex.callback;

import android.text.TextUtils;

import com.peltemex.module.bridge.MessageChannel;
import com.peltemex.module.bridge.ResultCallback;
import com.taobao.weex.WXSDKInstance;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WeexCallbackBridge implements MessageChannel{
    private WXSDKInstance weexInstance;

    public WeexCallbackBridge(WXSDKInstance weexInstance) {
        this.weexInstance = weexInstance;
    }

    /**
     * Shared by all sends; incrementAndGet keeps ids distinct across threads, and the first id
     * issued is "java_cb_1".
     */
    private AtomicInteger idCounter = new AtomicInteger();
    private ConcurrentHashMap<String, ResultCallback> callbacks = new ConcurrentHashMap<String, ResultCallback>();

    private void dispatchToWeex(String method, Map<String, Object> params, ResultCallback callback) {
        Map<String, Object> eventParams = new HashMap<>();

        // Without a callback no id is sent and nothing is stored, so Weex has no way to reply to
        // this message.
        if (callback != null) {
            String id ="java_cb_" + nextCallbackId();
            callbacks.put(id,callback);
            eventParams.put("id", id);
        }
        eventParams.put("params", params);
        eventParams.put("method",method);
        weexInstance.fireGlobalEventCallback("sendToWeex", eventParams);
    }
    
    String nextCallbackId() {
        return String.valueOf(idCounter.incrementAndGet());
    }
    
	@Override
	public void send(String method, Map<String,Object> params, ResultCallback callback) {
        dispatchToWeex(method, params, callback);
	}
	
	private void removeCallback(String id) {
        callbacks.remove(id);
    }
	
	@Override
    public boolean invokeCallback(String id,  Map<String,Object> result, Map<String,Object> error) {
        if (TextUtils.isEmpty(id)){
            return false;
        }
        ResultCallback callback  = callbacks.get(id);
        if(callback == null) {
            return false;
        }
        // The entry is removed only after onResult returns; if onResult throws, the id stays in
        // the map.
        callback.onResult(result, error);
        removeCallback(id);
        return true;
    }
}
