package com.peltemex.common.permission;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.permission.callback.BasePresenter;
import com.peltemex.common.permission.checker.RuntimePermissionChecker;
import com.peltemex.common.permission.request.ComponentHost;
import com.peltemex.common.permission.request.PermissionAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One permission request. Permissions already granted are reported at once; otherwise the
 * attached host prompts first and answers through {@link PermissionAction}. The system's answer
 * goes to the granted / denied listeners; a refusal at the prompt, or the return from the
 * settings screen, is reported to the presenter's result callback.
 */
public class RequestHandle implements PermissionAction {

    /** Request code of the system permission dialog. */
    public static final int REQUEST_CODE = 4149;

    private final BasePresenter presenter;
    private String[] permissions = new String[0];
    private ComponentHost host;
    private PermissionListener onGranted;
    private PermissionListener onDenied;

    RequestHandle(BasePresenter presenter) {
        this.presenter = presenter;
    }

    public void setPermissions(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
    }

    public void attach(ComponentHost host) {
        this.host = host;
    }

    public void setOnGranted(PermissionListener listener) {
        this.onGranted = listener;
    }

    public void setOnDenied(PermissionListener listener) {
        this.onDenied = listener;
    }

    public void request() {
        List<String> denied = denied(presenter.getActivity(), Arrays.asList(permissions));
        if (denied.isEmpty()) {
            if (onGranted != null) {
                onGranted.onResult(Arrays.asList(permissions));
            }
        } else if (host != null) {
            host.requestPermissions(denied.toArray(new String[0]));
        } else {
            execute();
        }
    }

    @Override
    public void execute() {
        Activity activity = presenter.getActivity();
        List<String> denied = denied(activity, Arrays.asList(permissions));
        if (denied.isEmpty()) {
            onSystemResult();
            return;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void skip() {
        PermissionCallbacks.PermissionResultCallback callback = presenter.getResultCallback();
        if (callback != null) {
            report(presenter.getActivity(), Arrays.asList(permissions), callback);
        }
    }

    @Override
    public BasePresenter getHost() {
        return presenter;
    }

    /** The system has answered: the listeners learn what is granted now. */
    public void onSystemResult() {
        List<String> denied = denied(presenter.getActivity(), Arrays.asList(permissions));
        if (denied.isEmpty()) {
            if (onGranted != null) {
                onGranted.onResult(Arrays.asList(permissions));
            }
        } else if (onDenied != null) {
            onDenied.onResult(denied);
        }
    }

    /** Tells the callback: onGranted with all when every one is granted, else onDenied with the rest. */
    public static void report(Context context, List<String> permissions,
                              PermissionCallbacks.PermissionResultCallback callback) {
        List<String> denied = denied(context, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(permissions);
        } else {
            callback.onDenied(denied);
        }
    }

    static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        RuntimePermissionChecker checker = new RuntimePermissionChecker();
        for (String permission : permissions) {
            if (!checker.check(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
