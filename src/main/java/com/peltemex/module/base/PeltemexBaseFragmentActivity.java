/*
 * FragmentActivity base for module pages that adds event-bus wiring to the plain base's host
 * duties. onCreate settles the screen orientation, reads the TMC and the animation type from the
 * intent, then subscribes to the event ids named by a BusId annotation. onResume registers the
 * notify handler once. onDestroy unregisters that handler, removes the page from AppManager,
 * cancels tasks, unregisters subscriptions and releases the external handler. Every launched
 * intent gets the TMC attached, and startActivityForResult drops the same intent when it is
 * repeated within 500 ms. Callers share the result callbacks, keyed by request code, and the
 * one-shot permission callback through ActivityHost.
 */
package com.peltemex.module.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.peltemex.annotation.BusId;
import com.peltemex.common.base.permission.PermissionCallbacks.PermissionRequestCallback;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.componentmanager.lib.ComponentEventListener;
import com.peltemex.componentmanager.lib.ComponentReceiver;
import com.peltemex.module.AppManager;
import com.peltemex.module.R;
import com.peltemex.module.bridge.WeexPageExtras;
import com.peltemex.module.bridge.ReleasableRequestHandler;
import com.peltemex.module.host.ActivityHost;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.Cancelable;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.tool.ActivityTool;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.SnackBarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * BaseEvent Activity
 */

public abstract class PeltemexBaseFragmentActivity extends FragmentActivity implements ModuleMarker, ModulePage, ActivityHost {

    /**
     * Extra read in onCreate; the value "1" makes finish play the top-to-bottom close animation.
     */
    public static final String INTENT_EXTRA_ANIMATION_TYPE = "com.peltemex.module.base.PeltemexBaseFragmentActivity.INTENT_EXTRA_ANIMATION_TYPE";

    private final String TAG = "PeltemexBaseFragmentActivity";


    /**
     * 当前页面是否在前台
     */
    protected boolean activityIsRunning;

    /**
     * 页面名称
     */
    private String mPageName = "unknown_" + this.toString();
    /**
     * Activity的回调函数Map表，requestCode-》Callback
     */
    private SparseArray<ActivityResultCallback> _activityCallbacks = new SparseArray<>();

    /**
     * 页面启动动画
     */
    private String animType = "";

    /**
     * Tmc
     */
    private String mTMC = "0";
    /**
     * 外部调用的handler
     */
    ReleasableRequestHandler mIExternalHandler;
    /**
     * 权限回调
     */
    private PermissionRequestCallback sPermissionListener;

    /**
     * Set by the first onResume that gets a non-null handler from getNotifyHandler; while it stays
     * null, every resume asks again.
     */
    private Handler mNotifyHandler;
    /**
     * 是否强制发送tmc.默认强制发送
     */
    private boolean isSendTmc = true;

    /**
     * Cancelled and emptied by clearAsyncTask in onDestroy.
     */
    protected List<Cancelable> mAsyncTasks = new ArrayList<>();//异步任务列表
    /**
     * Each entry is unregistered from ComponentManager by clearEvents in onDestroy.
     */
    protected List<ComponentReceiver> mEvents = new ArrayList<>();//事件订阅列表

    /**
     * 重置屏幕方向为未指定
     *
     * @return -
     */
    private boolean fixOrientation() {
        // Writes the framework's private mActivityInfo field through reflection; any exception,
        // such as the field being absent or blocked, is printed and reported as false.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            // Restores the field's accessibility flag after the write.
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public SparseArray<ActivityResultCallback> getActivityAsyncCallback() {
        return _activityCallbacks;
    }

    @Override
    public String getClassName() {
        return getClass().getName();
    }


    /**
     * 子类重写
     *
     * @return 返回 NotifyHandler
     */
    public abstract Handler getNotifyHandler();


    @Override
    public String getPageName() {
        return mPageName;
    }

    @Override
    public void setPageName(String name) {
        mPageName = name;
    }

    /**
     * 获取Context对象
     *
     * @return Activity
     */
    @Override
    public Activity getSelfContext() {
        return this;
    }

    @Override
    public String getTMC() {
        return mTMC;
    }

    @Override
    public void setTMC(String tmc) {
        mTMC = tmc;
    }

    @Override
    public void setSendTmc(boolean isSend) {
        this.isSendTmc = isSend;
    }

    @Override
    public boolean isForceSendTmc() {
        return isSendTmc;
    }


    public Handler getUiHandler() {
        return mNotifyHandler;
    }

    /**
     * lastClick and lastIntent form the baseline that isFastClick compares each new intent
     * against.
     */
    private long lastClick = 0;
    private Intent lastIntent = null;
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * 是否点击过快
     *
     * @param newIntent 目前的Intent
     * @return isFastClick
     */
    private boolean isFastClick(Intent newIntent) {
        long time = System.currentTimeMillis();
        // filterEquals compares action, data, type, component and categories but not extras, so
        // intents that differ only in extras count as repeats. Example: the same intent at 1000 ms
        // and again at 1300 ms gives 300 < 500, so it is blocked; lastClick stays 1000, so a try
        // at 1600 ms passes.
        if (lastIntent != null && lastIntent.filterEquals(newIntent)){
            if (time - lastClick >= MIN_CLICK_DELAY_TIME) {
                lastClick = time;
                return false;
            }
            return true;
        }else {
            // A different intent always passes and becomes the new baseline.
            lastClick = time;
            lastIntent = newIntent;
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppManager.setCurrentPage(this);
        ActivityResultCallback callback = _activityCallbacks.get(requestCode);
        if (callback != null) {
            callback.onResult(resultCode == Activity.RESULT_OK, data, requestCode);
            this._activityCallbacks.remove(requestCode);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int result;
        // On API 26 only, the orientation is reset to unspecified through reflection, and the
        // setRequestedOrientation override also ignores calls. On other versions landscape is kept
        // and every other value, including unspecified, becomes portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {  // Android 8.0 上通过反射重置屏幕方向
            LoggerTool.i(TAG, "onCreate fixOrientation when Oreo, result = " + fixOrientation());
        } else {
            int requestedOrientation = getRequestedOrientation();
            result = requestedOrientation;
            LoggerTool.i(TAG, "onCreate orientation, result = " + result);
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // The orientation is settled before super.onCreate.
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        processTMC(intent);
        // animType stays "" when the extra is absent.
        if (intent.hasExtra(INTENT_EXTRA_ANIMATION_TYPE)) {
            animType = getIntent().getStringExtra(INTENT_EXTRA_ANIMATION_TYPE);
        }

        // Subscribes last, after the TMC and animType are set.
        registerEventBus();
    }

    protected void processTMC(Intent intent) {
        String tmc = intent.getStringExtra(WeexPageExtras.EXTRA_TMC);
        if (TextUtils.isEmpty(tmc)) {
            mTMC = "0";
        } else {
            mTMC = tmc;
        }
    }

    public void putAsyncTask(Cancelable asyncTask) {
        mAsyncTasks.add(asyncTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppManager.unregisterHandler(getClass().getName(), mNotifyHandler);
        // Unlike the plain base, this page is also removed from AppManager's page tracking.
        AppManager.getInstance().removePage(this);
        clearAsyncTask();
        clearEvents();
        if (mIExternalHandler != null) {
            mIExternalHandler.release();
        }
    }

    /**
     * 清理异步活动
     */
    public void clearAsyncTask() {
        for (Cancelable asyncTask : mAsyncTasks) {
            if (asyncTask != null && asyncTask.IsCanCancel())
                asyncTask.cancel();
        }
        mAsyncTasks.clear();
    }

    public void clearEvents() {
        for (ComponentReceiver subscription : mEvents) {
            ComponentManager.getInstance().unregister(subscription);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so it replaces the default exit transition; the 0 means no enter
        // animation for the page that is revealed.
        if (TextUtils.equals(getAnimType(), "1")) {
            overridePendingTransition(0, R.anim.hb_activity_close_from_top_to_bottom);
        }
    }

    /**
     * 获取页面启动动画类型
     *
     * @return 动画类型
     */
    protected String getAnimType() {
        return animType;
    }


    /**
     * 生成PageNitify 接口
     *
     * @return MessageListener
     */
    public MessageListener generatePageNotifyListener() {
        return null;
    }


    /**
     * 是否固定页面为最上层
     *
     * @return false/ture
     */
    protected boolean isSetStackTop() {
        return true;
    }

    /**
     * 后台回到前台
     */
    protected void onBackToForeGround() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityIsRunning = false;

        AppInstallUtil.onActivityPause(getSelfContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Calls super first so fragments still get their permission results, then applies the same
        // one-shot callback rule as the plain base.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null || permissions.length == 0) {
            return;
        }
        if (sPermissionListener != null) {

            sPermissionListener.onPermissionsResult(permissions);
            sPermissionListener = null;
        }
    }

    @Override
    public void setRequestPermissionCallback(PermissionRequestCallback sPermissionListener) {
        this.sPermissionListener = sPermissionListener;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 上不设置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when a stopped activity becomes visible again, and AppManager is informed
        // through notifyBackground.
        AppManager.getInstance().notifyBackground();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppManager.getInstance().restoreState(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityIsRunning = true;
        if (mNotifyHandler == null) {
            mNotifyHandler = getNotifyHandler();
            // A null handler is not registered, and onDestroy then unregisters with a null
            // handler.
            if (mNotifyHandler != null) {
                AppManager.registerHandler(getClass().getName(), mNotifyHandler);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppManager.getInstance().saveState(this, outState);
    }

    /**
     * 广播消息,只给全局订阅的观察者发送
     *
     * @param msg   消息对象
     * @param extra 数据
     */
    public void sendNotificationBroad(final int msg, Bundle extra) {
        // extra may be null, as the single-argument overload passes.
        AppManager.broadcastMessage(msg, extra);
    }

    /**
     * 广播消息,广播给订阅这些通道的观察者
     *
     * @param routers 订阅的通道
     * @param msg     消息对象
     * @param extra   数据
     */
    public void sendRouteNotificationRoute(String[] routers, final int msg, Bundle extra) {
        AppManager.broadcastMessageTo(routers, msg, extra);
    }

    /**
     * 广播消息,只给全局订阅的观察者发送
     *
     * @param msg 消息对象
     */
    public void sendNotificationBroad(final int msg) {
        sendNotificationBroad(msg, null);
    }

    /**
     * 设置外部调用的handler
     *
     * @param mIExternalHandler page对象
     */
    @Override
    public void setExternalHandler(ReleasableRequestHandler mIExternalHandler) {
        if (this.mIExternalHandler != null) {
            this.mIExternalHandler.release();
        }
        this.mIExternalHandler = mIExternalHandler;
    }

    /**
     * 启动Activity
     *
     * @param intent Intent bundle
     */
    @Override
    public void startActivity(Intent intent) {
        // Unlike startActivityForResult, this path applies no repeat filter.
        ActivityTool.attachTmc(this, intent);

        super.startActivity(intent);
    }

    /**
     * 启动Activity,在点击按钮多次的时候，限制数度
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        // A repeat returns without launching, so no onActivityResult comes for this request code.
        if (isFastClick(intent)) {
            return;
        }

        ActivityTool.attachTmc(this, intent);

        super.startActivityForResult(intent, requestCode);
    }


    /**
     * toast 提示
     *
     * @param message 显示文本
     */
    public void showToast(String message) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            SnackBarUtil.showError(this, message);
        }
    }

    /**
     * @param url
     */
    public void onSecurityVerifySuccessBySpecialUrl(String url) {
    }


    public void registerEventBus() {
        // Reads the annotation from the runtime subclass, not from this base.
        BusId ids = getClass().getAnnotation(BusId.class);

        if (ids != null && ids.eventId().length != 0) {
            // One listener serves all the ids; it forwards the event's action as the id to
            // handleEvent.
            ComponentEventListener listener = new ComponentEventListener() {
                @Override
                public void onEvent(Message what, ComponentEvent event) {
                    handleEvent(event.getAction(), event);
                }
            };
            for (String id : ids.eventId()) {
                // Passes thread mode 0 to ComponentManager for every annotated id.
                registerEventBus(id, listener, 0);
            }
        }
    }

    public void registerEventBus(String eventId, ComponentEventListener listenerHost) {
        // Each subscription is kept in mEvents so clearEvents can unregister it in onDestroy.
        ComponentReceiver subscription = ComponentManager.getInstance().register(eventId, listenerHost);
        mEvents.add(subscription);
    }

    public void registerEventBus(String eventId, ComponentEventListener listenerHost,int threadMode) {
        ComponentReceiver subscription = ComponentManager.getInstance().register(eventId, listenerHost,threadMode);
        mEvents.add(subscription);
    }


    @CallSuper
    public void handleEvent(String eventId, ComponentEvent event) {
    }
}
