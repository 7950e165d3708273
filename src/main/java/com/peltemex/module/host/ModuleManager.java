/*
 * Contract that a host module exposes to the rest of the app. It covers building Intents and
 * starting module pages, with an optional title, an ActivityResultCallback and a request code. It
 * also reports state such as enabled, login, timestamp, version, channel, app id and debug. It
 * provides UI helpers for permission prompts and dialogs. dispatchResponse takes a
 * ResponseCallback and a JSON string, and joinParams takes key/value strings as varargs with an
 * encode flag and returns one String.
 */
package com.peltemex.module.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.peltemex.common.permission.request.ComponentHost;
import com.peltemex.common.base.permission.PermissionCallbacks;

/**
 * 模块的管理接口
 */
public interface ModuleManager {

    Intent createIntent(Context context, String moduleName);

    boolean isEnabled();

    @DrawableRes
    int getIconRes();

    boolean isLogin();

    long getTimestamp();

    String getVersion();

    String getChannel();

    String getAppId();

    void refresh();

    void reset();

    Class getPageClass(int pageType);

    String getModuleId();

    Class<?> getHostClass();

    void setScheme(String scheme);

    boolean isSupported(String scheme, @NonNull Context context);

    void setActivityListener(Activity activity, ActionCallback listener);

    void startPage(Context mContext, String moduleName, ActivityResultCallback callback, int requestCode);

    void startPageWithTitle(Context mContext, String moduleName, String title, ActivityResultCallback callback, int requestCode);

    void dispatchResponse(@NonNull ResponseCallback callback, @NonNull String json);

    /**
     * The permissions come last as non-null varargs, after the tip title and content, the result
     * callback, a request string and a flag for showing the request.
     */
    void showPermissionRequest(ComponentHost mActivity, String tipTitle, String tipContent, PermissionCallbacks.PermissionResultCallback callBack, String permissionRequest, boolean showRequestPermission, @NonNull String... permission);

    Dialog showDialog(Activity activity, boolean canCancel, String message);

    boolean isDebug();

    String joinParams(boolean encode, String... kv);
}
