package com.peltemex.common.permission.callback;

import android.app.Activity;
import android.content.Intent;

import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.permission.RequestHandle;
import com.peltemex.common.permission.request.PermissionAction;

import java.util.Arrays;

/**
 * The page's side of a permission request: the system's answer arrives through
 * {@link #getRequestCallback()} and goes to the request waiting for it, and the page opens the
 * settings screen when asked.
 */
public abstract class BasePresenter implements PermissionCallbacks<Activity> {

    private final Activity activity;
    private PermissionResultCallback resultCallback;
    private RequestHandle requestHandle;

    public BasePresenter(Activity activity) {
        this.activity = activity;
    }

    public Activity getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Opens the settings screen for result; when the user comes back, action.skip() follows. */
    public abstract void startSettings(Intent intent, int requestCode, PermissionAction action);

    @Override
    public void setResultCallback(PermissionResultCallback callback) {
        this.resultCallback = callback;
    }

    public PermissionResultCallback getResultCallback() {
        return resultCallback;
    }

    /** The request that waits for the system's answer. */
    public void setRequestHandle(RequestHandle requestHandle) {
        this.requestHandle = requestHandle;
    }

    @Override
    public PermissionRequestCallback getRequestCallback() {
        return new PermissionRequestCallback() {
            @Override
            public void onPermissionsResult(String[] permissions) {
                if (requestHandle != null) {
                    requestHandle.onSystemResult();
                } else if (resultCallback != null) {
                    RequestHandle.report(activity, Arrays.asList(permissions), resultCallback);
                }
            }
        };
    }
}
