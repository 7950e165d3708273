/*
 * Base support Fragment that adds lazy data loading, an event-bus subscription list, a Handler
 * registered with AppManager, and one-shot activity-result and permission callbacks. A lazy
 * fragment waits until its view exists and setUserVisibleHint or onHiddenChanged has marked it
 * visible, then runs onViewReady and onLazyLoad once. A non-lazy fragment runs both directly on
 * its first inflate. The root view is inflated once and reused when the view is recreated, after
 * being detached from any old parent. onDestroy releases the handler registration and every bus
 * subscription.
 */
package com.peltemex.module.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.annotation.BusId;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.componentmanager.lib.ComponentEventListener;
import com.peltemex.componentmanager.lib.ComponentReceiver;
import com.peltemex.module.AppManager;
import com.peltemex.module.base.MessageListener;
import com.peltemex.module.host.ActivityHost;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements ActivityHost {

    /**
     * Created in the first onResume and registered with AppManager under this class's name;
     * onDestroy unregisters it and sets it to null.
     */
    private Handler handler;

    private boolean needsLoad;

    protected View rootView;

    private PermissionCallbacks.PermissionRequestCallback permissionCallback;

    protected Bundle arguments;

    /**
     * True until a lazy load has run; a fresh inflate sets it again, but reusing the cached root
     * view does not, so a recreated view is not loaded a second time.
     */
    private boolean pendingLoad = true;

    /**
     * True between onViewCreated and onDestroyView; a lazy load is held back while it is false.
     */
    private boolean viewReady;

    /**
     * 用来标识对用户是否可见
     */
    private boolean visibleToUser;

    /**
     * Keyed by request code; callers add entries through getActivityAsyncCallback, and
     * onActivityResult removes each entry after its result arrives.
     */
    private SparseArray<ActivityResultCallback> activityCallbacks = new SparseArray<>();

    /**
     * Holds the receivers returned by subscribe so that unsubscribeAll can unregister each one in
     * onDestroy.
     */
    protected List<ComponentReceiver> subscriptions = new ArrayList<>();

    /**
     * Example: lazy, view created, visible and pendingLoad still true gives true; the same state
     * with visibility still false gives false until a visibility callback arrives. Non-lazy
     * fragments always get false here because they load in onCreateView.
     */
    private boolean needsLoad() {
        if (!isLazyLoad()) {
            return false;
        } else if (viewReady && visibleToUser && (needsLoad || pendingLoad)) {
            return true;
        }
        return false;
    }

    /**
     * Clears both flags after loading, so later visibility changes do not trigger another load.
     */
    private void tryLoadData() {
        if (needsLoad()) {
            onViewReady(rootView);
            onLazyLoad();
            needsLoad = false;
            pendingLoad = false;
        }
    }

    /**
     * The delay is passed to ComponentManager unchanged; registerBusEvents uses 0.
     */
    public void subscribe(String eventType, ComponentEventListener listener, int delay) {
        subscriptions.add(ComponentManager.getInstance().register(eventType, listener, delay));
    }

    public void unsubscribeAll() {
        for (ComponentReceiver o : subscriptions) {
            ComponentManager.getInstance().unregister(o);
        }
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * The default null means handler messages are dropped; subclasses return a listener to receive
     * msg.what and the message data.
     */
    public MessageListener getPresenter() {
        return null;
    }

    /**
     * 返回是否使用懒加载
     */
    protected abstract boolean isLazyLoad();

    /**
     * Overrides must call super, or the BusId subscriptions are never registered.
     */
    @CallSuper
    protected void onLazyLoad() {
        registerBusEvents();
    }

    protected abstract int getLayoutId();

    @Override
    public SparseArray<ActivityResultCallback> getActivityAsyncCallback() {
        return activityCallbacks;
    }

    /**
     * fragment对用户不可见时回调此方法
     */
    protected void onHide() {
        LoggerTool.d("onHide className = " + this.getClass().getName());
    }

    protected void onRestoreState(Bundle saveInstanceState) {

    }

    /**
     * fragment对用户可见时回调此方法
     */
    protected void onShow() {
        LoggerTool.d("onShow className = " + this.getClass().getName());
    }

    /**
     * 当所有View初始化完毕后回调该接口
     *
     * @param rootView 已经inflate完毕的View
     */
    protected void onViewReady(View rootView) {
    }

    protected void initView(View rootView) {
    }

    protected void onCreateData(Bundle arguments) {
    }

    /**
     * 事件总线注册
     */
    public void registerBusEvents() {
        // Reads the annotation from the runtime class; with no annotation, or an empty id list,
        // nothing is subscribed.
        BusId busId = this.getClass().getAnnotation(BusId.class);
        if (busId != null && busId.eventId().length != 0) {
            // A single listener serves every id and passes event.getAction() as the id to
            // onBusEvent.
            ComponentEventListener delegate = new ComponentEventListener() {
                @Override
                public void onEvent(Message message, ComponentEvent event) {
                    onBusEvent(event.getAction(), event);
                }
            };
            final String[] eventIds = busId.eventId();
            int count = eventIds.length;
            for (int index = 0; index < count; ++index) {
                String id = eventIds[index];
                this.subscribe(id, delegate, 0);
            }

        }
    }

    /**
     * 接受事件总线消息的回调
     */
    public void onBusEvent(String id, ComponentEvent event) {

    }

    @Override
    public void setRequestPermissionCallback(PermissionCallbacks.PermissionRequestCallback callback) {
        this.permissionCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request codes with no stored callback are ignored.
        ActivityResultCallback onActivityResultCallback = activityCallbacks.get(requestCode);
        if (onActivityResultCallback != null) {
            // Any result other than RESULT_OK, including RESULT_CANCELED, is reported as a
            // failure.
            boolean success = resultCode == Activity.RESULT_OK;
            onActivityResultCallback.onResult(success, data, requestCode);
            // Removed after one call, so each registered callback fires at most once.
            activityCallbacks.remove(requestCode);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the permission names are forwarded, not requestCode or grantResults; the callback
        // is then cleared so it fires once.
        if (permissionCallback != null) {
            permissionCallback.onPermissionsResult(permissions);
            permissionCallback = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no arguments were set; onCreateData receives it as it is.
        arguments = this.getArguments();
        onCreateData(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: the cached view keeps its state and no load hooks run again.
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // pendingLoad is set again only when a new view is inflated.
            pendingLoad = true;
            rootView = inflater.inflate(getLayoutId(), container, false);
            initView(rootView);
            if (savedInstanceState != null) {
                onRestoreState(savedInstanceState);
            }
            // Non-lazy fragments load here at once; needsLoad returns false for them, so
            // tryLoadData never repeats the load.
            if (!this.isLazyLoad()) {
                this.onViewReady(rootView);
                this.onLazyLoad();
            }
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        arguments = null;
        // Uses the same class-name key as onResume; the handler is still null if onResume never
        // ran.
        AppManager.unregisterHandler(getClass().getName(), handler);
        handler = null;
        unsubscribeAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Blocks lazy loading until onViewCreated runs again; rootView itself is kept.
        viewReady = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LoggerTool.d("onHiddenChanged hidden = " + hidden + "\n className = " + this.getClass().getName());

        // For show and hide transactions: a fragment revealed by show becomes visible here and may
        // load now.
        if (!hidden) {
            visibleToUser = true;
            tryLoadData();
        } else {
            visibleToUser = false;
        }
        if (!hidden) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final MessageListener listener = getPresenter();

        // Created only on the first resume, and the listener captured then is the one used, so a
        // presenter that getPresenter returns later is never called.
        if (this.handler == null) {
            handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (listener != null) {
                        listener.onMessage(msg.what, msg.getData());
                    }
                    // Returning false lets the Handler's own handleMessage run as well.
                    return false;
                }
            });
            AppManager.registerHandler(getClass().getName(), handler);
        }
        // onShow fires on resume only when the user-visible hint is true, which is the default for
        // fragments outside a pager.
        if (getUserVisibleHint()) {
            onShow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onResume: onHide fires on stop only while the user-visible hint is true.
        if (getUserVisibleHint()) {
            onHide();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: a pager calls setUserVisibleHint(true) before the view exists, which leaves the
        // load pending; setting viewReady here lets tryLoadData run it.
        viewReady = true;
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LoggerTool.d("setUserVisibleHint isVisibleToUser = " + isVisibleToUser + "\n className = " + this.getClass().getName());

        // A lazy fragment loads only after this method or onHiddenChanged(false) sets
        // visibleToUser; a fragment added with neither call never loads.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            tryLoadData();
        } else {
            visibleToUser = false;
        }
        // onShow or onHide fires on every hint change, including changes made before the view
        // exists.
        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }
}
