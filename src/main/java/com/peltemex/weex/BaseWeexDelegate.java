/*
 * Runs one Weex page for an Activity or Fragment by owning a PluginInstance, forwarding host
 * lifecycle calls to it and rendering a bundle URL or template into it. create reads the host's
 * extras into a URL and option map, builds the instance and, outside debug builds, registers a
 * local broadcast receiver. That receiver's refresh and reload broadcasts rebuild the instance and
 * render again. Rendering callbacks arrive here as the instance's IWXRenderListener and are passed
 * to an optional RenderListener. Plugins are carried from each destroyed instance to its
 * replacement. create must run before any method that uses weexInstance without a null check.
 */
package com.peltemex.weex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.ReleasableRequestHandler;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.bridge.WeexBridge;
import com.peltemex.module.bridge.WeexPageExtras;
import com.peltemex.module.tool.log.LoggerTool;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseWeexDelegate implements IWXRenderListener {

    private final String TAG = BaseWeexDelegate.class.getSimpleName();
    protected BroadcastReceiver receiver;
    /**
     * Replaced on every createInstance; null before create and after clearInstance.
     */
    protected PluginInstance weexInstance;
    /**
     * Set on the first successful render and never reset here.
     */
    protected boolean rendered;
    protected Activity activity;
    /**
     * Holds plugins saved from the previous instance so createInstance can add them to the new
     * one.
     */
    protected ArrayList<ReleasableRequestHandler> plugins = new ArrayList<>();
    private String url;
    private String template = "";
    /**
     * Records whether the last render used a template or a URL, so reload repeats the same kind.
     */
    private boolean templateRender = false;
    /**
     * Stays null when the host passed no options extra; the render methods then send a null option
     * map.
     */
    private Map<String, Object> params;
    private Bundle arguments;
    private RenderListener renderListener;
    private ReloadListener reloadListener;
    private RefreshListener refreshListener;

    /**
     * Extras come from the Activity's launching Intent.
     */
    public BaseWeexDelegate(Activity activity) {
        this.activity = activity;
        arguments = activity.getIntent().getExtras();
    }

    /**
     * A null fragment leaves activity and arguments null, so a later createInstance builds the
     * instance with a null context.
     */
    public BaseWeexDelegate(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        activity = fragment.getActivity();
        arguments = fragment.getArguments();
    }

    /**
     * Does nothing when there are no extras. Missing keys leave the current url and params
     * untouched.
     */
    private void readArguments() {
        if (arguments == null || arguments.isEmpty()) {
            return;
        }
        if (arguments.containsKey(WeexPageExtras.EXTRA_OPTIONS)) {
            params = (Map<String, Object>) arguments.getSerializable(WeexPageExtras.EXTRA_OPTIONS);
            // The tmc value is added only when the options extra is also present, because it is
            // stored inside that map.
            if (arguments.containsKey(WeexPageExtras.EXTRA_TMC)) {
                String tmc = arguments.getString(WeexPageExtras.EXTRA_TMC);
                params.put("tmc", tmc);
            }
        }
        if (arguments.containsKey(WeexPageExtras.EXTRA_RENDER_URL)) {
            url = arguments.getString(WeexPageExtras.EXTRA_RENDER_URL);
        }
    }

    private void renderWithDefaults() {
        renderTemplate(template, params, null);
    }

    private void renderUrlWithDefaults() {
        renderUrl(url, params, null);
    }

    /**
     * Unregisters and drops the receiver, then clears both listeners so the next registerReceiver
     * installs fresh defaults.
     */
    private void release() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        setReloadListener(null);
        setRefreshListener(null);
    }

    public String getUrl() {
        return url;
    }

    public boolean isRendered() {
        return rendered;
    }

    /**
     * Order matters: arguments are read before the instance exists, and onActivityCreate needs the
     * new instance. Nothing is rendered yet; loadUrl or reload does that.
     */
    public void create() {
        readArguments();
        createInstance();
        weexInstance.onActivityCreate();
        // The receiver field is still null here, so registerReceiver installs a
        // DefaultBroadcastReceiver.
        if (!ModuleManager.isDebug) {
            registerReceiver(receiver, null);
        }
    }

    /**
     * Failures while tearing down the instance are swallowed so the receiver is still released.
     */
    public void destroy() {
        try {
            if (weexInstance != null) {
                weexInstance.onActivityDestroy();
                WeexBridge.destroy(weexInstance);
            }
        } catch (Exception e) {
            // ignore
        }

        // Mirrors create, which only registers the receiver outside debug builds.
        if (!ModuleManager.isDebug) {
            release();
        }
    }

    public void pause() {
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    public void resume() {
        if (weexInstance != null) {
            weexInstance.onActivityResume();
            // Also fires a resume event into the page, so page scripts can react to the host
            // resuming.
            WeexBridge.fireEvent(weexInstance, "resume");

        }
    }

    public void start() {
        if (weexInstance != null) {
            weexInstance.onActivityStart();
        }
    }

    public void stop() {
        try {
            if (weexInstance != null) {
                weexInstance.onActivityStop();
            }
        } catch (Exception e) {
            // ignore
        }
    }


    /**
     * Only swaps in a fresh, empty instance; nothing is rendered until reload or loadUrl.
     */
    public void refresh() {
        createInstance();
    }


    /**
     * Tells the RenderListener about the current instance first, so it can prepare before
     * rendering starts.
     */
    public void reload() {
        if (renderListener != null) {
            renderListener.onInstanceReady(weexInstance);
        }
        if (templateRender) {
            renderWithDefaults();
        } else {
            renderUrlWithDefaults();
        }
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        LoggerTool.e(TAG, "[RenderException]" + errCode + "  :" + msg);
        if (renderListener != null) {
            renderListener.onException(instance, errCode, msg);
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        if (renderListener != null) {
            renderListener.onRefreshSuccess(instance, width, height);
        }

    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        LoggerTool.d(TAG, "[onRenderSuccess]");
        rendered = true;
        if (renderListener != null) {
            renderListener.onRenderSuccess(instance, width, height);
        }
    }

    /**
     * Android rejects adding a view that already has a parent, so the root is detached before the
     * listener places it.
     */
    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        if (renderListener != null) {
            renderListener.onViewCreated(instance, view);
        }
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    /**
     * On the first call weexInstance is null, so getPlugins throws right after plugins is cleared.
     * The catch swallows this and plugins stays empty.
     */
    protected void clearInstance() {
        try {
            plugins.clear();
            // Plugins are copied before destroy so the replacement instance can get them back.
            plugins.addAll(weexInstance.getPlugins());
            if (weexInstance != null) {
                weexInstance.registerRenderListener(null);
                weexInstance.destroy();
                weexInstance = null;
            }

        } catch (Exception e) {
            // ignore
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Destroys any existing instance, then builds a new one on the current activity, listens to
     * its render events and adds the carried-over plugins.
     */
    protected void createInstance() {

        clearInstance();


        weexInstance = new PluginInstance(activity);

        weexInstance.registerRenderListener(this);

        weexInstance.addPlugins(CollectionUtils.toArray(plugins, ReleasableRequestHandler.class));
    }

    /**
     * Needs an instance, so it must follow create or refresh; an empty or null array is ignored.
     */
    public void addPlugins(ReleasableRequestHandler... p) {
        if (p == null || p.length == 0) {
            return;
        }
        weexInstance.addPlugins(p);
    }

    /**
     * Marks URL mode for reload and sends the options under the key hloneQuery, next to the bundle
     * URL.
     */
    private void renderUrl(String url, Map<String, Object> options, String jsonInitData) {
        templateRender = false;
        Map<String, Object> opt = new HashMap<>();

        opt.put("bundleUrl", url);

        // APPEND_ONCE is a Weex render strategy constant, used here for both URL and template
        // rendering.
        WXRenderStrategy flag = WXRenderStrategy.APPEND_ONCE;

        opt.put("hloneQuery", options);
        LoggerTool.d("weex load url:" + url);
        weexInstance.renderByUrl("Default", url, opt, jsonInitData, flag);
    }

    public void dispatchEvent(String event) {
        WeexBridge.fireEvent(weexInstance, event);
    }

    public void callJs(String method, Map<String, Object> options, ResultCallback resultCallback) {
        WeexBridge.invokeModule(weexInstance, method, options, resultCallback);
    }

    /**
     * Template rendering always uses the template field's current value and, unlike URL rendering,
     * sends no bundleUrl.
     */
    private void renderTemplate(String template, Map<String, Object> options, String jsonInitData) {
        templateRender = true;
        Map<String, Object> opt = new HashMap<>();
        WXRenderStrategy flag = WXRenderStrategy.APPEND_ONCE;
        opt.put("hloneQuery", options);
        weexInstance.render(template, opt, jsonInitData, flag);
    }

    /**
     * Stores the URL before rendering so later reloads render the same page.
     */
    public void loadUrl(String url) {

        if (renderListener != null) {
            renderListener.onInstanceReady(weexInstance);
        }
        setUrl(url);
        renderUrlWithDefaults();
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * Listens for both instance refresh and framework reload broadcasts. Default listeners are
     * installed only where none is set, so listeners supplied earlier are kept.
     */
    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        this.receiver = receiver == null ? new DefaultBroadcastReceiver() : receiver;
        if (filter == null) {
            filter = new IntentFilter();
        }
        filter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        filter.addAction("js_framework_reload");
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(this.receiver, filter);
        if (reloadListener == null) {
            // Rebuilding before rendering gives the page a fresh instance instead of rendering
            // into the old one.
            setReloadListener(new ReloadListener() {

                @Override
                public void onReload() {
                    createInstance();
                    reload();

                }

            });

        }

        if (refreshListener == null) {
            setRefreshListener(new RefreshListener() {
                @Override
                public void onRefresh() {
                    createInstance();
                    reload();
                }

            });
        }

    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Needs a live instance, so it must not be called before create.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent intent) {
        weexInstance.onActivityResult(requestCode, resultCode, intent);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface ReloadListener {
        void onReload();
    }

    public interface RenderListener {
        void onRenderSuccess(WXSDKInstance instance, int width, int height);

        void onException(WXSDKInstance instance, String errCode, String msg);

        void onViewCreated(WXSDKInstance instance, View view);

        void onRefreshSuccess(WXSDKInstance instance, int width, int height);

        void onInstanceReady(WXSDKInstance instance);

    }

    /**
     * Inner, non-static class, so it reads whichever listeners the delegate holds when a broadcast
     * arrives.
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LoggerTool.d(intent.getAction());

            // Each action triggers only its own listener; other actions are only logged.
            if (WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH.equals(intent.getAction())) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            } else if ("js_framework_reload".equals(intent.getAction())) {
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        }
    }

}
