// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): one page instance. No JS runs here: a render
// hands the listener an empty container view and reports success with size 0x0.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    public static final String ACTION_DEBUG_INSTANCE_REFRESH = "DEBUG_INSTANCE_REFRESH";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Context context;
    private final String instanceId = String.valueOf(NEXT_ID.getAndIncrement());
    private IWXRenderListener renderListener;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
        WXSDKManager.getInstance().register(this);
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        render(pageName, options, jsonInitData, flag);
    }

    public void render(String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        if (destroyed || renderListener == null) {
            return;
        }
        renderListener.onViewCreated(this, new FrameLayout(context));
        renderListener.onRenderSuccess(this, 0, 0);
    }

    /** Global events go to the page's JS, which does not run here. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void destroy() {
        destroyed = true;
        renderListener = null;
        WXSDKManager.getInstance().unregister(this);
    }
}
