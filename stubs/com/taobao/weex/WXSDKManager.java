// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): SDK manager (UI-thread posting, init config,
// the live page instances).
package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXSDKInstance> instances = new ConcurrentHashMap<>();

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    void register(WXSDKInstance instance) {
        instances.put(instance.getInstanceId(), instance);
    }

    void unregister(WXSDKInstance instance) {
        instances.remove(instance.getInstanceId());
    }

    /** The instances not yet destroyed; the JS side of a page talks to its modules through one of them. */
    public List<WXSDKInstance> getAllInstances() {
        return new ArrayList<>(instances.values());
    }
}
