/*
 * Shows short messages at the top of an Activity in a PopupWindow, and network-error banners as
 * views added to the Activity's content view or to a given container. Callers fill a Builder,
 * directly or through the showXxx shortcuts. show() checks the builder, clears whatever the same
 * Activity class already shows in that slot, and hands off to showPopup or showNetworkView. Both
 * of those store what they display in the static records map under the Activity class name.
 * dismiss, dismissPopup, hideView and a detach listener later remove or trim those records.
 * Auto-dismiss sends a DismissHandler message, bound to the calling thread's Looper, which calls
 * dismissPopup after a delay.
 */
package com.peltemex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ViewUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * SnackBar工具集
 */
public class SnackBarUtil {
    
    /**
     * Keyed by the Activity class name, so each Activity class has at most one record, and showing
     * again for the same class replaces the entry. A record holds a popup (from showPopup), a
     * network error view (from showNetworkView), or both when a network error is shown while the
     * same activity's popup is recorded.
     */
    private static final Map<String, SnackBarRecord> records;
    
    static {
        records = new HashMap<>();
    }
    
    /**
     * 关闭某一界面或View的提示框
     * @param activityName 每个Activity的名字，每个Activity应该最多维护一个提示框对象
     */
    public static void dismiss(String activityName) {
        // getValidRecord returns null for an empty name, a name with no entry, or an entry whose
        // Activity has been collected.
        SnackBarRecord record = getValidRecord(activityName);
        if (record == null) {
            return;
        }
        // The entry is removed before any view work, so it goes away even when the Activity is
        // finishing and the popup or view is left alone.
        records.remove(activityName);
        if (record.handler != null) {
            // Cancels a pending auto-dismiss; otherwise that message would later run dismissPopup
            // on whatever record is then stored under the same name.
            record.handler.removeMessages(DismissHandler.MSG_DISMISS_POPUP);
        }
        Activity activity = record.activityRef.get();
        // The popup and the view are touched only while the Activity is neither destroyed nor
        // finishing.
        if (isAlive(activity)) {
            if (record.popup != null && record.popup.isShowing()) {
                record.popup.dismiss();
            }
            if (record.view != null) {
                ViewUtil.hide(record.view);
            }
        }
    }
    
    /**
     * Hides the recorded network view before a new one is shown. The entry is removed only when it
     * has no popup, so a record shared with a popup stays for that popup's auto-dismiss, and its
     * view field still points at the hidden view.
     */
    private static void hideView(String activityName) {
        SnackBarRecord record = getValidRecord(activityName);
        if (record == null) {
            return;
        }
        if (record.popup == null) {
            records.remove(activityName);
        }
        Activity activity = record.activityRef.get();
        if (isAlive(activity)) {
            if (record.view != null) {
                ViewUtil.hide(record.view);
            }
        }
    }
    
    /**
     * Popup counterpart of hideView, called before a new popup is shown and by DismissHandler. The
     * entry survives when it also holds a network view, so dismiss can still reach that view; its
     * popup field then refers to a window that is no longer showing.
     */
    private static void dismissPopup(String activityName) {
        SnackBarRecord record = getValidRecord(activityName);
        if (record == null) {
            return;
        }
        if (record.view == null) {
            records.remove(activityName);
        }
        if (record.handler != null) {
            record.handler.removeMessages(DismissHandler.MSG_DISMISS_POPUP);
        }
        Activity activity = record.activityRef.get();
        if (isAlive(activity)) {
            if (record.popup != null && record.popup.isShowing()) {
                record.popup.dismiss();
            }
        }
    }
    
    private static SnackBarRecord getValidRecord(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return null;
        }
        SnackBarRecord record = records.containsKey(activityName) ? records.get(activityName) : null;
        if (record == null) {
            return null;
        }
        Activity activity = record.activityRef.get();
        // A record whose Activity was collected counts as absent, but it is not removed from the
        // map here.
        return activity == null ? null : record;
    }
    
    /**
     * Banners shown in a container passed to showNetworkErrorIn are never put in records, so this
     * is how they are removed; dismiss does not reach them.
     */
    public static void clearNetworkError(ViewGroup container) {
        removeNetworkError(container);
    }
    
    /**
     * 关闭某一界面的提示信息
     * @param context 啥界面，关闭啥
     */
    public static void dismissByContext(Context context) {
        if (context == null) {
            return;
        }
        // Uses the runtime class name, so only a Context that is the Activity itself matches the
        // key used by show; any other Context finds no record.
        String className = context.getClass().getName();
        dismiss(className);
    }
    
    /**
     * 检查Activity是否存活
     * @param activity 在？
     */
    private static boolean isAlive(@NonNull Activity activity) {
        // Callers pass the Activity from a WeakReference that getValidRecord has already found to
        // be non-null.
        return !activity.isDestroyed() && !activity.isFinishing();
    }
    
    /**
     * Holds the options read by show, showPopup and showNetworkView, which read the fields
     * directly; show may also overwrite backgroundColor and textColor. setActivity must come
     * first: setTextRes and setBackgroundColorRes, and through it setType, skip their value while
     * activity is null. setType writes presets for color, touch, focus and auto-dismiss, so
     * setters called after it override those presets and setters called before it are overwritten.
     */
    @SuppressWarnings("unused")
    public static class Builder {
        private Activity activity;
        
        private ViewGroup container;
        
        /**
         * 提示的文本消息
         */
        private String text;
        
        /**
         * 控件的背景色
         */
        private Integer backgroundColor;
        
        /**
         * 文字颜色
         */
        private Integer textColor;

        /**
         * 文字大小（sp），为空时用布局中的大小
         */
        private Integer textSize;
        
        /**
         * 弹框是否不获取焦点
         */
        private boolean notFocusable;
        
        /**
         * 是否自动消失，自动在3秒后消失
         */
        private boolean autoDismiss;
    
        /**
         * 是否可以在界面外触摸控件，模拟模态对话框使用
         */
        private boolean outsideTouchable;
    
        /**
         * 定制的View
         */
        private View customView;
    
        /**
         * 设置类型
         */
        private int type = INFO;
    
        /**
         * 收起监听
         */
        private PopupWindow.OnDismissListener onDismissListener;
    
        /**
         * 重新加载回调，如果传了值，就显示“点击重新加载”
         */
        private ReloadCallback reloadCallback;
        
        public Builder setBackgroundColor(@ColorInt Integer backgroundColor) {
            // -1 means no value and leaves the field unchanged. The Integer is unboxed for this
            // comparison, so the argument must not be null.
            if (backgroundColor != -1) {
                this.backgroundColor = backgroundColor;
            }
            return this;
        }
        
        public Builder setTextRes(Integer textRes) {
            // Null, -1, or no Activity yet leaves text unchanged; for example, calling setTextRes
            // before setActivity sets nothing.
            if (textRes != null && textRes != -1 && activity != null) {
                this.text = activity.getResources().getString(textRes);
            }
            return this;
        }
        
        public Builder setActivity(Context context) {
            // Only an Activity is kept; with any other Context, activity stays null and show
            // returns without showing anything.
            if (context instanceof Activity) {
                this.activity = (Activity) context;
            }
            return this;
        }
        
        public Builder setTextSize(int textSize) {
            // Applied with TextView.setTextSize(float), which reads the value as sp.
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(Integer textColor) {
            // As with setBackgroundColor, -1 is skipped and a null argument cannot be unboxed.
            if (textColor != -1) {
                this.textColor = textColor;
            }
            return this;
        }
    
        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }
    
        public Builder setContainer(View container) {
            // Only a ViewGroup is kept, because the banner is added as its child; otherwise
            // showNetworkView falls back to the Activity content view.
            if (container instanceof ViewGroup) {
                this.container = (ViewGroup) container;
            }
            return this;
        }
    
        public Builder setNotFocusable(boolean notFocusable) {
            this.notFocusable = notFocusable;
            return this;
        }
        
        /**
         * Null or empty text makes show return without showing anything.
         */
        public Builder setText(String text) {
            this.text = text;
            return this;
        }
        
        public Builder setBackgroundColorRes(@ColorRes Integer backgroundColorRes) {
            // Needs setActivity first, like setTextRes.
            if (backgroundColorRes != null && backgroundColorRes != -1 && activity != null) {
                this.backgroundColor = activity.getResources().getColor(backgroundColorRes);
            }
            return this;
        }
    
        /**
         * When non-null, showNetworkView shows the reload text and calls onReload when it is
         * clicked.
         */
        public Builder setReloadCallback(ReloadCallback reloadCallback) {
            this.reloadCallback = reloadCallback;
            return this;
        }
    
        /**
         * Only popups read this: true schedules dismissPopup after DismissHandler.TIME
         * milliseconds.
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }
    
        @SuppressWarnings("UnusedReturnValue")
        public Builder setType(int type) {
            // The stored type chooses the branch in show; the switch below only fills presets.
            this.type = type;
            switch (type) {
                case INFO:
                case SUCCESS:
                    // 深色背景
                    setBackgroundColor(Color.parseColor("#434E7A"));
                    setOutsideTouchable(true);
                    setNotFocusable(false);
                    setAutoDismiss(true);
                    break;
                case ERROR_FORM:
                    // For ERROR_FORM, show later replaces this color with a fixed one.
                    setBackgroundColorRes(R.color.hl_snack_bar_bg_error_form);
                    setOutsideTouchable(true);
                    setNotFocusable(false);
                    setAutoDismiss(true);
                    break;
                case ERROR_NETWORK:
                    // showNetworkView never reads outsideTouchable, notFocusable or autoDismiss,
                    // so the three presets below have no effect on banners.
                    setBackgroundColorRes(R.color.hl_snack_bar_bg_error_network);
                    setOutsideTouchable(false);
                    setNotFocusable(true);
                    setAutoDismiss(false);
                    break;
                // Unknown types keep the current presets, and show ignores them.
                default:
                    // nothing to do
            }
            return this;
        }
    
        public void show() {
            // Same as SnackBarUtil.show(this); an incomplete builder is ignored there.
            SnackBarUtil.show(this);
        }
    }
    
    /**
     * 消息提示框
     * @param info 提示消息
     */
    @SuppressWarnings("unused")
    public static void showInfo(Context context, String info) {
        Builder builder = new Builder();
        // setType runs after setActivity, so its presets apply and the popup dismisses itself
        // after the delay.
        SnackBarUtil.Builder snackBarBuilder = builder.setActivity(context)
                .setType(SnackBarUtil.INFO)
                .setText(info);
        SnackBarUtil.show(snackBarBuilder);
    }
    
    /**
     * 成功提示框
     * @param success 提示消息
     */
    @SuppressWarnings("unused")
    public static void showSuccess(Context context, String success) {
        Builder builder = new Builder();
        SnackBarUtil.Builder snackBarBuilder = builder.setActivity(context)
                .setType(SnackBarUtil.SUCCESS)
                .setText(success);
        SnackBarUtil.show(snackBarBuilder);
    }
    
    /**
     * @param info 提示消息
     * @param outsideTouchable 弹框是否不获取焦点
     */
    @SuppressWarnings("unused")
    public static void showInfoWithCancel(Context context, String info, boolean outsideTouchable) {
        Builder builder = new Builder();
        // setNotFocusable comes after setType and overrides its false preset; the value goes to
        // notFocusable, so true makes the popup non-focusable.
        SnackBarUtil.Builder snackBarBuilder = builder.setActivity(context)
                .setType(SnackBarUtil.INFO)
                .setText(info)
                .setNotFocusable(outsideTouchable);
        SnackBarUtil.show(snackBarBuilder);
    }
    
    /**
     * 错误提示框
     * @param error 提示消息
     */
    @SuppressWarnings("unused")
    public static void showError(Context context, String error) {
        Builder builder = new Builder();
        // show later replaces the ERROR_FORM background and text colors with fixed values.
        SnackBarUtil.Builder snackBarBuilder = builder.setActivity(context)
                .setType(SnackBarUtil.ERROR_FORM)
                .setText(error);
        SnackBarUtil.show(snackBarBuilder);
    }

    /**
     * 展示指定类型的提示框
     * 具体属性由builder配置
     * @param builder builder
     */
    public static void show(Builder builder) {
        // Nothing is shown without a builder, an Activity, or non-empty text; a builder whose
        // setTextRes was skipped stops here.
        if (builder == null || builder.activity == null || TextUtils.isEmpty(builder.text)) {
            return;
        }
        // This is the key shared with records and dismiss, giving one slot per Activity class, so
        // two instances of the same class replace each other's popup.
        String className = builder.activity.getClass().getName();
        switch (builder.type) {
            case INFO:
            case SUCCESS:
                // The fallback covers a builder whose color was never set, such as one that keeps
                // the default INFO type without calling setType.
                if (builder.backgroundColor == null) {
                    builder.backgroundColor = Color.parseColor("#434E7A");
                }
                // The current popup is dismissed first, and its auto-dismiss cancelled, so the new
                // popup replaces it instead of stacking.
                dismissPopup(className);
                showPopup(builder, className);
                break;
            case ERROR_FORM:
                // For this type, these fixed colors always override the setType preset and any
                // setBackgroundColor or setTextColor call.
                builder.backgroundColor = Color.parseColor("#FA5358");
                builder.textColor = Color.WHITE;
                dismissPopup(className);
                showPopup(builder, className);
                break;
            case ERROR_NETWORK:
                // Hides the previously recorded banner; showNetworkView also removes the one
                // carrying the fixed id from the target container.
                hideView(className);
                showNetworkView(builder, className);
                break;
            default:
                // nothing to do
        }
    }
    
    /**
     * 信息提示控件
     * @param activity 在啥界面？
     * @param error 错误信息
     */
    @SuppressWarnings("unused")
    public static void showColored(@Nullable Context activity, @Nullable String error,
                                   @ColorInt int color) {
        Builder builder = new Builder();
        // setBackgroundColor comes after setType, so it replaces the INFO preset; a color of -1 is
        // skipped and the preset stays.
        SnackBarUtil.Builder snackBarBuilder = builder.setActivity(activity)
                .setType(SnackBarUtil.INFO)
                .setBackgroundColor(color)
                .setText(error);
        SnackBarUtil.show(snackBarBuilder);
    }
    
    /**
     * 成功提示框
     * @param stringResId 提示消息
     */
    @SuppressWarnings("unused")
    public static void showResId(Context context, @StringRes int stringResId) {
        Builder builder = new Builder();
        // setTextRes comes after setActivity so the string can be resolved; an id of -1 leaves
        // text null, and show then returns.
        SnackBarUtil.Builder snackBarBuilder = builder.setActivity(context)
                .setType(SnackBarUtil.SUCCESS)
                .setTextRes(stringResId);
        SnackBarUtil.show(snackBarBuilder);
    }
    
    /**
     * 展示网络错误的样式
     * @param error 错误提示
     * @param reloadCallback 若传了该值，展示“点击重新加载”样式
     */
    public static void showNetworkError(Context context, String error, ReloadCallback reloadCallback) {
        Builder builder = new Builder();
        SnackBarUtil.Builder snackBarBuilder = builder.setActivity(context)
                .setType(SnackBarUtil.ERROR_NETWORK)
                .setText(error)
                .setReloadCallback(reloadCallback);
        SnackBarUtil.show(snackBarBuilder);
    }
    
    /**
     * 展示消息提示框
     */
    private static void showPopup(@NonNull Builder builder, String className) {
        // Inflated without a parent; the layout root is cast to TextView, and the PopupWindow size
        // below replaces its layout params.
        TextView v = (TextView) LayoutInflater.from(builder.activity).inflate(R.layout.hl_snack_bar, null);
        // The popup is laid out full screen from the top (see setClippingEnabled and
        // setLayoutFullscreen), so the status bar height is added to the top padding to keep the
        // text below the status bar.
        v.setPadding(v.getPaddingLeft(),
                v.getPaddingTop() + DensityUtils.getStatusBarHeight(builder.activity),
                v.getPaddingRight(), v.getPaddingBottom());
        if (builder.backgroundColor != null) {
            // The cast requires the layout background to be a GradientDrawable; only its fill
            // color is replaced.
            GradientDrawable drawable = (GradientDrawable) v.getBackground();
            drawable.setColor(builder.backgroundColor);
        }
        if (builder.textColor != null) {
            v.setTextColor(builder.textColor);
        }
        if (builder.textSize != null) {
            v.setTextSize(builder.textSize);
        }
        v.setText(builder.text);
        PopupWindow popupWindow = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background lets PopupWindow handle touches outside it, which outsideTouchable
        // relies on.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(!builder.notFocusable);
        if (builder.onDismissListener != null) {
            popupWindow.setOnDismissListener(builder.onDismissListener);
        }
        // isDestroyed exists only from API 17. A popup for a destroyed or finishing Activity is
        // dropped here and no record is stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                (builder.activity.isDestroyed() || builder.activity.isFinishing())) {
            return;
        }
        // Any throwable, such as an invalid window token in showAtLocation, is printed and no new
        // record is stored; the previous popup was already dismissed by show.
        try {
            popupWindow.setAnimationStyle(R.style.HlTopAnimation);
            popupWindow.setClippingEnabled(false);
            setLayoutFullscreen(v);
            popupWindow.showAtLocation(builder.activity.getWindow().getDecorView(),
                    Gravity.TOP, 0, 0);
            DismissHandler dismissHandler = null;
            if (builder.autoDismiss) {
                // Each popup gets its own Handler on the calling thread's Looper; the message
                // carries className so dismissPopup finds the record.
                dismissHandler = new DismissHandler();
                dismissHandler.sendMessageDelayed(dismissHandler.obtainMessage(DismissHandler.MSG_DISMISS_POPUP, className),
                        DismissHandler.TIME);
            }
            // Replaces any record for this class, including one holding a network view; dismiss
            // then no longer reaches that view.
            records.put(className,
                    new SnackBarRecord(dismissHandler, popupWindow, new WeakReference<>(builder.activity)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 展示网络异常View
     * @param container 顶层容器View
     * @param error 提示语
     * @param reloadCallback 若传了该值，展示“点击重新加载”样式
     */
    @SuppressWarnings("unused")
    public static void showNetworkErrorIn(@NonNull View container, String error,
                                          ReloadCallback reloadCallback) {
        Builder builder = new Builder();
        // The container's Context must be the Activity itself, otherwise show returns. The
        // container becomes the banner's parent, and the banner is not recorded.
        SnackBarUtil.Builder snackBarBuilder = builder.setActivity(container.getContext())
                .setType(SnackBarUtil.ERROR_NETWORK)
                .setContainer(container)
                .setText(error)
                .setReloadCallback(reloadCallback);
        SnackBarUtil.show(snackBarBuilder);
    }
    
    private static void showNetworkView(Builder builder, String className) {
        final View networkErrorView;
        // A container set on the builder takes priority over the Activity content view; if neither
        // is available, nothing is shown.
        final ViewGroup networkContainer = findContainer(builder);
        if (networkContainer == null) {
            return;
        }
        // 移除容器中已有的网络异常view
        removeNetworkError(networkContainer);
        // 优先使用自定义View
        if (builder.customView != null) {
            networkErrorView = builder.customView;
        } else {
            networkErrorView = createNetworkView(builder, networkContainer);
        }
        // A view that already has a parent is reused where it is, since addView would throw for
        // it.
        if (networkErrorView.getParent() == null) {
            networkContainer.addView(networkErrorView);
        }
        // Both ids are looked up so a custom view may leave either one out; missing views are
        // skipped.
        TextView errorText = (TextView) networkErrorView.findViewById(R.id.view_snack_network_error_toast);
        if (errorText != null) {
            if (builder.textColor != null) {
                errorText.setTextColor(builder.textColor);
            }
            // show has already rejected empty text, so this check passes when called from there.
            if (!TextUtils.isEmpty(builder.text)) {
                errorText.setText(builder.text);
            }
        }
        TextView reloadText = (TextView) networkErrorView.findViewById(R.id.view_snack_network_error_reload);
        if (reloadText != null) {
            if (builder.reloadCallback != null) {
                ViewUtil.show(reloadText);
                reloadText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The banner is hidden, not removed, so it stays in its container and in
                        // records until it is replaced, detached or dismissed.
                        ViewUtil.hide(networkErrorView);
                        builder.reloadCallback.onReload();
                    }
                });
            } else {
                // Without a callback, the click handler is cleared, but the reload text keeps
                // whatever visibility it already has.
                reloadText.setOnClickListener(null);
            }
        }
        ViewUtil.show(networkErrorView);
        // Only banners in the Activity content view are recorded; banners in a given container are
        // removed with clearNetworkError.
        if (builder.container == null) {
            SnackBarRecord existing = getValidRecord(className);
            // The view joins an existing popup record only for the same Activity instance.
            // Otherwise a view-only record replaces the entry, including a popup record left by
            // another instance of the class.
            if (existing != null && existing.popup != null && existing.activityRef.get() == builder.activity) {
                // Keeps the popup and its pending auto-dismiss in the same record.
                existing.view = networkErrorView;
            } else {
                records.put(className,
                        new SnackBarRecord(null, networkErrorView, new WeakReference<>(builder.activity)));
            }
            // Drops the view from the record once it leaves the window, e.g. when the activity is destroyed.
            networkErrorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Comparing with v means that detaching an older banner does not touch a
                    // record that now holds a newer one.
                    SnackBarRecord record = records.get(className);
                    if (record != null && record.view == v) {
                        // A popup already dismissed no longer needs the record, which would keep
                        // the activity through the popup's view.
                        if (record.popup == null || !record.popup.isShowing()) {
                            records.remove(className);
                        } else {
                            record.view = null;
                        }
                    }
                }
            });
        }
    }
    
    private static View createNetworkView(Builder builder, ViewGroup networkContainer) {
        // Inflated with the container so it gets matching layout params, but not attached;
        // showNetworkView adds it.
        View networkErrorView = LayoutInflater.from(builder.activity)
                .inflate(R.layout.hl_snack_bar_network, networkContainer, false);
        // The fixed id is what removeNetworkError searches for on the next show; a custom view
        // keeps its own id.
        networkErrorView.setId(R.id.layout_snack_network_error);
        return networkErrorView;
    }
    
    /**
     * 从容器内移除网络异常view
     */
    private static void removeNetworkError(ViewGroup networkContainer) {
        if (networkContainer == null) {
            return;
        }
        // Only a view carrying the id set in createNetworkView is found and removed.
        View childErrorView = networkContainer.findViewById(R.id.layout_snack_network_error);
        if (childErrorView != null) {
            networkContainer.removeView(childErrorView);
        }
    }
    
    private static ViewGroup findContainer(Builder builder) {
        ViewGroup networkContainer = null;
        if (builder.container != null) {
            networkContainer = builder.container;
        } else if (builder.activity != null) {
            networkContainer = (ViewGroup) builder.activity.findViewById(android.R.id.content);
        }
        return networkContainer;
    }
    
    /**
     * 上一个消息的持有者，若是popup，持有handler、popupWindow；若是view，持有view
     */
    private static class SnackBarRecord {
        /**
         * Non-null only for a popup that dismisses itself automatically.
         */
        DismissHandler handler;
        PopupWindow popup;
        /**
         * Set for banner records, added to a popup record by showNetworkView, or cleared by the
         * detach listener.
         */
        View view;
        /**
         * Weak, so the map alone does not keep a finished Activity; getValidRecord treats a
         * cleared reference as no record.
         */
        WeakReference<Activity> activityRef;
    
        SnackBarRecord(DismissHandler handler, PopupWindow popup, WeakReference<Activity> activityRef) {
            this.handler = handler;
            this.popup = popup;
            this.activityRef = activityRef;
        }
    
        /**
         * Chosen by the type of the second argument; a banner record starts with no popup.
         */
        SnackBarRecord(DismissHandler handler, View view, WeakReference<Activity> activityRef) {
            this.handler = handler;
            this.view = view;
            this.activityRef = activityRef;
        }
    }
    
    private static class DismissHandler extends Handler {
        
        /**
         * Used both to send the delayed message and to cancel it with removeMessages.
         */
        private static final int MSG_DISMISS_POPUP = 333;
        
        /**
         * Delay in milliseconds passed to sendMessageDelayed.
         */
        private static final int TIME = 3000;
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is the className set in showPopup; this dismisses whatever popup that class's
            // record holds when the message arrives.
            dismissPopup(msg.obj.toString());
        }
    }
    
    private static void setLayoutFullscreen(View view) {
        // IMMERSIVE_STICKY exists from API 19; the LAYOUT flags let the popup content extend under
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    
    /**
     * Source-only list of the type constants, checked by lint and not kept in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({INFO, SUCCESS, ERROR_FORM, ERROR_NETWORK})
    public @interface SnackBarTypeDef {
    }
    
    /**
     * The four values only need to be distinct, because setType and show switch on them.
     */
    public static final int INFO = 16;
    
    public static final int SUCCESS = 18;
    
    public static final int ERROR_FORM = 17;
    
    public static final int ERROR_NETWORK = 19;
    
    public interface ReloadCallback {
        void onReload();
    }
}
