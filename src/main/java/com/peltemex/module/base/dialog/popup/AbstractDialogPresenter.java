/*
 * Drives a dialog's show, dismiss and toast actions, recreating the Dialog on every show call.
 * show passes the validity check, closes any dialog still on screen, asks ModuleManager for a new
 * one, wires its close button and its cancel, show and dismiss listeners, runs the onDialogShown
 * hook, and only then displays it. The stored callback hears about cancellation both from the
 * dialog's own cancel path and from the close button. Message and cancelable are read when show
 * runs, so changes to them apply to the next show only.
 */
package com.peltemex.module.base.dialog.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.R;
import com.peltemex.module.base.dialog.DialogCallbacks;
import com.peltemex.module.base.dialog.DialogView;
import com.peltemex.widget.SnackBarUtil;

import java.lang.ref.WeakReference;

/**
 * Base presenter that builds the dialog through ModuleManager. It holds the activity only weakly
 * and does nothing once that activity is gone, finishing, or unknown to AppManager.
 */
public abstract class AbstractDialogPresenter<T extends DialogCallbacks> implements DialogView<T>, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * The constructor overwrites this default, so a null message passed there reaches createDialog
     * as null.
     */
    private String message = "";

    /**
     * Receives cancel() from the dialog's cancel listener and from the close button.
     */
    private DialogCallbacks callback;

    /**
     * Read at each show both by createDialog and by bindCloseButton, which hides the close button
     * when false.
     */
    private boolean cancelable = true;

    private SnackBarUtil.ReloadCallback toastCallback;

    /**
     * Chooses in showToast between the network-error snackbar carrying toastCallback and the plain
     * error snackbar.
     */
    private boolean useToastCallback = false;

    /**
     * Only the constructor assigns this flag in this class.
     */
    private boolean active;

    /**
     * A weak reference keeps an open presenter from holding a destroyed activity; get() can return
     * null once the activity is collected.
     */
    private WeakReference<Activity> activityRef;

    /**
     * useActive starts the active flag; while it is false, show, dismiss and showToast do
     * nothing. A null activity makes every later validity check fail.
     */
    public AbstractDialogPresenter(String message, boolean cancelable, Activity activity, boolean useActive) {
        this.message = message;
        this.active = useActive;
        if(activity != null){
            this.activityRef = new WeakReference<>(activity);
        }
        this.cancelable = cancelable;
    }

    /**
     * Holds the most recently created dialog, even when show returned early after creating it.
     */
    private Dialog dialog;

    /**
     * Any exception raised during these checks, including one from AppManager, counts as invalid.
     */
    private boolean isDialogValid() {
        try {
            if (activityRef == null) {
                return false;
            }
            Activity activity = activityRef.get();
            if (activity == null) {
                return false;
            }
            if (!active) {
                return false;
            }
            if (!(activity instanceof Activity)) {
                return false;
            }

            // Only activities whose class name AppManager reports through hasClassName are
            // accepted.
            if (!AppManager.getInstance().hasClassName(activity.getClass().getName())) {
                return false;
            }
            if (activity.isFinishing()) {
                return false;
            }
        }catch (Exception e){
            return false;
        }
        return true;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Context getContext() {
        // Null when no activity was given to the constructor or it has been collected.
        if(activityRef != null){
            return activityRef.get();
        }
        return null;
    }

    @Override
    public void show() {
        if (!isDialogValid()) {
            return;
        }

        // The earlier dialog is closed before the field is replaced; otherwise it would stay on
        // screen with no reference left to dismiss it.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        Activity activity = activityRef.get();
        // A new dialog is built on every show, using the current cancelable flag and message.
        dialog = ModuleManager.getInstance().createDialog(activity, cancelable, message);
        if (dialog == null) {
            return;
        }
        // The layout must contain R.id.dialog_root; without it the new dialog stays in the field
        // but is never shown.
        View view = dialog.findViewById(R.id.dialog_root);
        if (view == null) {
            return;
        }
        bindCloseButton(view);

        // Back-press or outside-touch cancellation reaches the callback here; the close button
        // reaches it through bindCloseButton.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.cancel();
                }
            }
        });

        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        // The found root view is set as the content again after the listeners are wired.
        dialog.setContentView(view);

        // Runs before dialog.show, so subclasses can fill the view while it is still hidden.
        onDialogShown();
        dialog.show();
    }

    /**
     * Empty hook for subclasses.
     */
    public void onDialogShown() {
    }

    /**
     * 隐藏对话框
     */
    @Override
    public void dismiss() {
        try {
            if (!active) {
                return;
            }
            if (dialog == null) {
                return;
            }
            // A dialog still showing is closed even when its activity is finishing or untracked,
            // so its window is not left attached.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 显示提示信息
     */
    @Override
    public void showToast(String msg) {
        // Requires the same validity as show, so no snackbar appears for a collected, finishing or
        // untracked activity.
        if (!isDialogValid()) {
            return;
        }
        if (useToastCallback) {
            SnackBarUtil.showNetworkError(activityRef.get(), msg, toastCallback);
        } else {
            SnackBarUtil.showError(activityRef.get(), msg);
        }
    }

    /**
     * Precondition: rootView must contain a view tagged "tag_btn_close"; otherwise findViewWithTag
     * returns null, the visibility call throws and show ends there.
     */
    public void bindCloseButton(View rootView) {

        View closeButton = rootView.findViewWithTag("tag_btn_close");
        if (cancelable) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback set, a click neither cancels nor dismisses the dialog.
                    if (getCallback() != null) {
                        getCallback().cancel();
                        dismiss();
                    }
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
            // Clearing the listener means a hidden button keeps no earlier click handler.
            closeButton.setOnClickListener(null);
        }
    }

    /**
     * Empty hook the dialog calls on dismiss; subclasses may override it, as they may onShow
     * below.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Takes effect on the next show; a dialog already on screen is unchanged.
        this.cancelable = cancelable;
    }

    @Override
    public void setCallback(@NonNull T callback) {
        this.callback = callback;
    }

    public T getCallback() {
        // The unchecked cast holds because only setCallback, which accepts T, writes the field.
        return callback == null ? null : (T) callback;
    }
}
