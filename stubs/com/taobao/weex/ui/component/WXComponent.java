// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): base of a native component. The host view comes
// from initComponentHostView; setProperty calls the setter annotated with @WXComponentProp for the key. Events go
// to JS, which does not run here.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.IFComponentHolder;
import com.taobao.weex.ui.action.BasicComponentData;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance instance;
    private final BasicComponentData basicComponentData;
    private T hostView;

    public static class MeasureOutput {
        public int width;
        public int height;
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this.instance = instance;
        this.basicComponentData = basicComponentData;
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, String instanceId, boolean isLazy, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    protected T initComponentHostView(Context context) {
        return null;
    }

    public Context getContext() {
        return instance == null ? null : instance.getContext();
    }

    public String getRef() {
        return basicComponentData == null ? null : basicComponentData.mRef;
    }

    public T getHostView() {
        if (hostView == null) {
            createViewImpl();
        }
        return hostView;
    }

    public View getRealView() {
        return getHostView();
    }

    protected void createViewImpl() {
        if (hostView == null && getContext() != null) {
            hostView = initComponentHostView(getContext());
            if (hostView != null) {
                onHostViewInitialized(hostView);
            }
            onCreate();
        }
    }

    protected void onHostViewInitialized(T host) {
    }

    protected void setHostLayoutParams(T host, int width, int height, int left, int right, int top, int bottom) {
        android.view.ViewGroup.LayoutParams params = host.getLayoutParams();
        if (params == null) {
            params = new android.view.ViewGroup.MarginLayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
        }
        host.setLayoutParams(params);
    }

    protected void onCreate() {
    }

    protected void onFinishLayout() {
    }

    public void readyToRender() {
    }

    public void addEvent(String type) {
    }

    public void fireEvent(String type, Map<String, Object> params) {
    }

    public void applyLayoutAndEvent(WXComponent component) {
    }

    public void bindData(WXComponent component) {
    }

    public void bindHolder(IFComponentHolder holder) {
    }

    public void updateAttrs(WXComponent dest) {
    }

    protected MeasureOutput measure(int width, int height) {
        MeasureOutput output = new MeasureOutput();
        output.width = width;
        output.height = height;
        return output;
    }

    protected boolean setProperty(String key, Object param) {
        for (Method method : getClass().getMethods()) {
            WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
            if (prop != null && prop.name().equals(key) && method.getParameterTypes().length == 1) {
                try {
                    method.invoke(this, param == null ? null : String.valueOf(param));
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    public boolean onActivityBack() {
        return false;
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
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void destroy() {
        hostView = null;
    }
}
