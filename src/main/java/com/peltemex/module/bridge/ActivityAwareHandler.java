/*
 * Binds an Activity for request handlers on construction; subclasses still implement handle,
 * reload and release.
 */
package com.peltemex.module.bridge;

import android.app.Activity;
import android.content.Context;

import com.peltemex.module.AppManager;

/**
 * 获取context
 */

public abstract class ActivityAwareHandler implements ReleasableRequestHandler {
    protected Activity activity;

    public ActivityAwareHandler(Context context) {
        resolveActivity(context);
    }

    /**
     * Uses the context when it is an Activity, else AppManager's current activity; can be called
     * again to rebind.
     */
    public void resolveActivity(Context context) {
        if (context != null && context instanceof Activity)
            activity = (Activity) context;
        else
            this.activity = AppManager.getInstance().getCurrentActivity();
    }
}
