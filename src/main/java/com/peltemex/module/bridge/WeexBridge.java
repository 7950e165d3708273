/*
 * Routes calls and events from a Weex instance through one WeexCallbackBridge per instance, cached
 * in a static map keyed by instance id. invokeModule and fireEvent create that bridge on first
 * use. sendEvent only reaches a bridge that already exists. destroy drops the entry, which
 * otherwise stays in the map.
 */
package com.peltemex.module.bridge;

import android.text.TextUtils;

import com.peltemex.weex.callback.WeexCallbackBridge;
import com.taobao.weex.WXSDKInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WeexBridge {
    private static Map<String, WeexCallbackBridge> instances = new ConcurrentHashMap<>();

    private static boolean dispatchToHandler(WXSDKInstance instance, String handler, Map<String, Object> params, ResultCallback callback) {
        if (instance == null) {
            return false;
        }
        // A bridge that fails to construct comes back as null here, so the call reports false.
        WeexCallbackBridge bridge = getHandler(instance);
        if (bridge == null) {
            return false;
        }
        bridge.send(handler, params,callback);
        return true;
    }

    public static boolean invokeModule(WXSDKInstance instance, String handler, Map<String, Object> data,ResultCallback callback) {
        return dispatchToHandler(instance, handler, data,callback);
    }

    public static void destroy(WXSDKInstance instance) {
        if (instance == null) {
            return;
        }
        instances.remove(instance.getInstanceId());
    }

    private static WeexCallbackBridge getHandler(WXSDKInstance instance){
        if (instance == null) {
            return null;
        }
        // Creation is lazy, and a failed construction leaves nothing in the map, so the next call
        // tries again.
        WeexCallbackBridge handler = instances.get(instance.getInstanceId());
        if (handler == null) {
            try {
                handler = new WeexCallbackBridge(instance);
                instances.put(instance.getInstanceId(), handler);
            } catch (Exception e) {
                return null;
            }
        }
        return handler;
    }

    public static boolean fireEvent(WXSDKInstance instance,String name){
      // Events go out as a handler name with no parameters and no callback.
      return dispatchToHandler(instance, name,null,null);
    }

    public static boolean sendEvent(WXSDKInstance instance, String name, Map<String, Object> back,Map<String, Object> error) {
        if (instance == null || TextUtils.isEmpty(name)) {
            return false;
        }
        // Looked up directly instead of through getHandler, so no bridge is created for an
        // instance that was never invoked.
        WeexCallbackBridge handler = instances.get(instance.getInstanceId());
        if (handler == null) {
            return false;
        }
        return handler.invokeCallback(name, back ,error);
    }
}
