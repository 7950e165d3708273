/*
 * Wraps another ModuleManager and forwards each call to it unchanged, adding a main-thread guard
 * to isSupported, showDialog, startPageWithTitle and createIntent. Off the main thread those four
 * return false or null, or do nothing, without touching the wrapped instance. Every other method
 * passes straight through on any thread. The wrapped instance is fixed at construction.
 */
package com.peltemex.module.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.peltemex.common.permission.request.ComponentHost;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.module.host.ActionCallback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.ModuleManager;
import com.peltemex.module.host.ResponseCallback;

public class ModuleDelegate implements ModuleManager {

    /**
     * Package-visible target of every forwarded call; set once by the constructor.
     */
    ModuleManager delegate;

    public ModuleDelegate(ModuleManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isSupported(String scheme, @NonNull Context context) {
        // Looper.myLooper() is null on a thread without a looper, so such threads also fail this
        // check and get false.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return false;
        }
        return delegate.isSupported(scheme, context);
    }

    @DrawableRes
    @Override
    public int getIconRes() {
        return delegate.getIconRes();
    }

    @Override
    public String getModuleId() {
        return delegate.getModuleId();
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public Class<?> getHostClass() {
        return delegate.getHostClass();
    }

    @Override
    public String getVersion() {
        return delegate.getVersion();
    }

    @Override
    public boolean isDebug() {
        return delegate.isDebug();
    }

    @Override
    public String getAppId() {
        return delegate.getAppId();
    }

    @Override
    public void refresh() {
        delegate.refresh();
    }

    @Override
    public long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public String getChannel() {
        return delegate.getChannel();
    }

    @Override
    public boolean isLogin() {
        return delegate.isLogin();
    }

    @Override
    public Dialog showDialog(Activity activity, boolean cancellable, String message) {
        // Off the main thread the caller gets null instead of a dialog, so callers must handle a
        // null result.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return null;
        }
        return delegate.showDialog(activity, cancellable, message);
    }

    @Override
    public void startPage(Context context, String url, ActivityResultCallback callback, int requestCode) {
        // No thread check here: the call is forwarded from any thread.
        delegate.startPage(context, url, callback, requestCode);
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public void startPageWithTitle(Context context, String url, String title, ActivityResultCallback callback, int requestCode) {
        // Off the main thread the page start is dropped and the callback is not passed on.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        delegate.startPageWithTitle(context, url, title, callback, requestCode);
    }

    @Override
    public Intent createIntent(Context context, String scheme) {
        // Returns null off the main thread, so callers must check before using the intent.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return null;
        }
        return delegate.createIntent(context, scheme);
    }

    @Override
    public String joinParams(boolean isHttp, String... params) {
        return delegate.joinParams(isHttp, params);
    }

    @Override
    public Class getPageClass(int pageId) {
        return delegate.getPageClass(pageId);
    }

    @Override
    public void dispatchResponse(@NonNull ResponseCallback delegate, @NonNull String data) {
        // The parameter named delegate is the response callback; this.delegate is the wrapped
        // manager.
        this.delegate.dispatchResponse(delegate, data);
    }

    @Override
    public void setScheme(String scheme) {
        delegate.setScheme(scheme);
    }

    @Override
    public void showPermissionRequest(ComponentHost componentHost, String url, String title, PermissionCallbacks.PermissionResultCallback permissionResultCallback, String scheme, boolean isFromService, @NonNull String... permissions) {
        // The permissions varargs are passed on as the same array.
        delegate.showPermissionRequest(componentHost, url, title, permissionResultCallback, scheme, isFromService, permissions);
    }

    @Override
    public void setActivityListener(Activity activity, ActionCallback listener) {
        delegate.setActivityListener(activity, listener);
    }
}
