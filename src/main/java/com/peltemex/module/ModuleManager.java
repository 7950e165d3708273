package com.peltemex.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.peltemex.common.permission.request.ComponentHost;
import com.peltemex.common.base.permission.PermissionCallbacks.PermissionResultCallback;
import com.peltemex.module.base.ComponentFactory;
import com.peltemex.module.base.ModuleDelegate;
import com.peltemex.module.base.dialog.DialogView;
import com.peltemex.module.bridge.RequestHandler;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.host.ActionCallback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.ResponseCallback;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.tool.log.LoggerTool;

import home.tab.interceptor.HomeTabInterceptor;

import java.util.Map;

/**
 *  对外接口管理器
 */
public class ModuleManager {
    /**
     * Set only by init(); the getters that read it directly (getAppKey, getBaseUrl) need init() to
     * have run first.
     */
    private ModuleConfig moduleConfig;

    /**
     * Built in init() from the config's uiCore; every call that forwards to it needs init() to
     * have run first.
     */
    private ModuleDelegate delegate;

    /**
     * 是否在调试
     */
    public static boolean isDebug = true;
    /**
     * 单例
     */
    private volatile static ModuleManager INSTANCE;
    /**
     * 事件处理句柄，单例对象
     */
    private RequestHandler eventHandler;

    /**
     * Private so that getInstance() is the only way to obtain the shared manager.
     */
    private ModuleManager() {
    }


    /**
     * 获取单例
     *
     * @return 单例
     */
    public static ModuleManager getInstance() {
        // Double-checked locking: the volatile INSTANCE lets this first check skip the lock once
        // the instance exists, and the second check inside the lock stops two threads from each
        // creating one.
        if (INSTANCE == null) {
            synchronized (ModuleManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ModuleManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 初始化App
     *
     * @param config 配置类
     */
    public synchronized void init(ModuleConfig config) {
        // Synchronized so that concurrent init calls cannot interleave. A later call replaces the
        // config, the delegate and the handler together.
        moduleConfig = config;
        delegate = new ModuleDelegate(moduleConfig.uiCore);
        eventHandler = config.options;
        // Overwrites the static debug flag, which is true until init runs.
        isDebug = config.debug;
        AnalyticsAgent.init(moduleConfig.statistics);
    }


    /**
     * @return 配置中的 appKey
     */
    public String getAppKey(){
        return moduleConfig.appKey;
    }


    /**
     * type is used directly as an index into the configured interceptors. With no config, or no or
     * empty interceptors, the result is 1.
     */
    public int getTabType(int type) {
        if (moduleConfig != null && moduleConfig.interceptors != null
                && moduleConfig.interceptors.size() != 0) {
            return moduleConfig.interceptors.get(type).getType();
        } else {
            return 1;
        }

    }

    /**
     * @return 渠道id
     */
    public String getChannelId() {
        return delegate.getChannel();
    }

    /**
     * @return 默认图标
     */
    @DrawableRes
    public int getDefaultIconRes() {
        return delegate.getIconRes();
    }

    /**
     * @return 最近更新时间
     */
    public long getLastUpdateTime() {
        return delegate.getTimestamp();
    }

    /**
     * @return 远程服务器地址
     */
    public String getServerHost() {
        return delegate.getAppId();
    }

    /**
     * @return Session token
     */
    public String getSessionToken() {
        return delegate.getModuleId();
    }

    /**
     * @return 存储路径
     */
    public String getStoragePath() {
        return delegate.getVersion();
    }

    /**
     * Forwards to the delegate built in init().
     */
    public boolean isLoggable() {
        return delegate.isEnabled(); // the host answers: user protocol agreed
    }

    /**
     * 获取 base url
     *
     * @return base url
     */
    public String getBaseUrl() {
        return moduleConfig.baseUrl;
    }


    /**
     * 离线模式
     *
     * @return isOfflineMode
     */
    public boolean isOfflineMode() {
        return delegate.isLogin();
    }

    /**
     * 是否需要登录
     *
     * @return 返回true/false
     */
    public boolean isLoginRequired() {
        return delegate.isDebug(); // the host answers: a user is logged in
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        delegate.refresh();
    }

    /**
     * 重设用户信息
     */
    public void reset() {
        delegate.reset();
    }

    /**
     * 返回Activty 对应的class
     *
     * @param clazz 默认页面
     * @return 可为Activity的Class
     */
    public Class getActivityClass(int clazz) {
        return delegate.getPageClass(clazz);
    }

    /**
     * 上传事件
     *
     * @param param 拼接好的参数
     */
    @WorkerThread
    public void reportEvent(final String param) {
        delegate.setScheme(param);
    }

    /**
     * 创建页面工厂
     *
     * @param dptClass 页面工厂的Class
     * @param <T>      继承自 PageFactory
     * @return 页面工厂实例
     */
    private <T extends PageFactory> T createComponent(Class<T> dptClass) {
        // A new ComponentFactory is made on every call; no factory instance is kept.
        return new ComponentFactory().getModule(dptClass);
    }


    /**
     * 打开页面
     *
     * @param path          url地址
     * @param execute       true:把自己关闭 false:不自己关闭
     * @param presence      activity 上下文，可能为空
     * @param clearTop      clearTop
     * @param fragmentClass 页面工厂的Class
     * @param <T>           T 继承于 DialogView
     * @return Dialog View
     */
    public <T extends DialogView> T openPage(String path, boolean execute, Activity presence, boolean clearTop, Class fragmentClass) {
        // fragmentClass is a raw Class, so the returned T is whatever createPage of that factory
        // yields, unchecked at compile time.
        return createComponent(fragmentClass).createPage(path, execute, presence, clearTop);
    }


    /**
     * Forwards all arguments to the delegate unchanged.
     */
    public Dialog createDialog(final Activity topMostActivity, boolean checkUpdate_noCheckLast,
                               String content) {
        return delegate.showDialog(topMostActivity, checkUpdate_noCheckLast, content);
    }

    /**
     * 检测是否可处理地址
     *
     * @param url     地址
     * @param context 上下文
     * @return boolean
     */
    public boolean canHandleScheme(String url, Context context) {
        return delegate.isSupported(url, context);
    }

    /**
     * 通知支持的TAB的HomeActivity页的拦截器
     *
     * @param position 选择的position
     */
    public void notifyCallbacks(int position) {
        // Every interceptor gets the same position, in list order. Nothing happens when none are
        // configured.
        if (moduleConfig != null && moduleConfig.interceptors != null
                && moduleConfig.interceptors.size() != 0) {
            for (HomeTabInterceptor interceptor : moduleConfig.interceptors) {
                interceptor.onTabSelected(position);
            }
        }
    }

    /**
     * 切换页面
     *
     * @param context  上下文
     * @param url      url地址
     * @param listener 页面结果回调
     * @param requestCode requestCode
     */
    public void startPage(Context context, String url, ActivityResultCallback listener, int requestCode) {
        delegate.startPage(context, url, listener, requestCode);
    }

    /**
     * 获取默认配置信息的传递内容
     *
     * @param key key
     * @return Object
     */
    public Object getExtra(String key) {
        // Any exception during the lookup, such as an uninitialised config or missing extras, is
        // logged and turned into null. A caller therefore cannot tell a failure from an absent
        // key.
        try {
            return moduleConfig.extras.get(key);
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
            return null;
        }
    }

    /**
     * startActivity 之剥离，可直接链接到默认页面
     *
     * @param context  上下文
     * @param url      url
     * @param animType animType
     * @param listener listener
     * @param code     requestCode
     */
    public void startPageForResult(Activity context, String url, String animType, ActivityResultCallback listener, int code) {
        delegate.startPageWithTitle(context, url, animType, listener, code);
    }

    /**
     * 生成页面的跳转的Intent
     *
     * @param context 上下文
     * @param uri     地址
     * @return Intent
     */
    public Intent createIntent(Context context, String uri) {
        return delegate.createIntent(context, uri);
    }

    /**
     * 首页的Class
     *
     * @return Class
     */
    public Class<?> getHomeActivity() {
        return delegate.getHostClass();
    }

    /**
     * 生成url
     *
     * @param absolute 是否需要服务器地址
     * @param params   参数
     * @return url
     */
    public String computeSid(boolean absolute, String... params) {
        return delegate.joinParams(absolute, params);
    }

    /**
     * 分发事件至默认配置类
     *
     * @param uri       url
     * @param callback  回调
     * @param param_map 参数
     * @return boolean
     */
    public boolean dispatchEvent(String uri, Map<String, Object> param_map, ResultCallback callback) {
        // Returns false when init set no handler (config.options was null), so callers see "not
        // handled".
        if (null != eventHandler) {
            return eventHandler.handle(uri, param_map, callback);
        }
        return false;
    }

    /**
     * 绑定router
     *
     * @param callback    回调
     * @param routeDomain 作用域
     */
    public void bindRouter(@NonNull ResponseCallback callback, @NonNull String routeDomain) {
        delegate.dispatchResponse(callback, routeDomain);
    }

    /**
     * 发起权限申请
     *
     * @param callback           请求方
     * @param title              标题
     * @param descr              描述
     * @param permissionCallback 权限结果回调
     * @param permissionName     权限名
     * @param showSet            showSet
     * @param permissionReqCode  permissionReqCode
     */
    public void sendRequest(ComponentHost callback, String title, String descr,
                            PermissionResultCallback permissionCallback,
                            String permissionName, boolean showSet,
                            String... permissionReqCode) {
        delegate.showPermissionRequest(callback, title, descr, permissionCallback, permissionName, showSet, permissionReqCode);
    }


    /**
     * 显示窗口
     *
     * @param context          参数
     * @param actionCallback 动作返回，可为null
     */
    public void showWindow(Activity context, ActionCallback actionCallback) {
        delegate.setActivityListener(context,actionCallback);
    }
}
