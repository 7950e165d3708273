/*
 * Acts as a router hook that launches only action-less intents through ActivityLauncher. It
 * returns false for intents with an action, for a missing or finishing current page, and for the
 * two caught launch failures.
 */
package com.peltemex.module.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.componentmanager.router.common.ActivityAction;
import com.peltemex.module.AppManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.ActivityTool;
import com.peltemex.module.tool.log.LoggerTool;

/**
 * 只启动没有action的Intent
 */

public class StartActivityInterceptor implements ActivityAction {
    @Override
    public boolean start(@NonNull RouteRequest routeRequest,@NonNull Intent intent) {
        try {
            Context context = routeRequest.getContext();
            // Without a request context, the current ModulePage's own context is used, as long as
            // it exists and is not finishing.
            if (context == null) {
                ModulePage modelPage = AppManager.getInstance().getCurrentPage();
                if (modelPage == null || modelPage.getSelfContext() == null || modelPage.getSelfContext().isFinishing()) {
                    return false;
                }
                context = modelPage.getSelfContext();
            }
            String action = intent.getAction();
            // Read before the action check, although only the launch branch passes it on to
            // ActivityLauncher.
            Integer requestCode = routeRequest.getField(Integer.class, "com.peltemex.componentmanager.router.request_code");
            if (TextUtils.isEmpty(action)) {
                ActivityResultCallback activityResultCallback = routeRequest.getField(ActivityResultCallback.class, "com.peltemex.componentmanager.router.started_callback");
                ActivityTool.attachTmcFromIntent(routeRequest.toString(),intent);
                ActivityLauncher.startForResult(context, activityResultCallback, intent, requestCode, routeRequest.getField(Bundle.class, "com.peltemex.componentmanager.router.options"));
                // Animation is disabled only when forbiddenanimated is exactly "1", and only after
                // the launch call has already run.
                String pageAnimate = routeRequest.getString( "forbiddenanimated");
                if (!TextUtils.isEmpty(pageAnimate) && TextUtils.equals(pageAnimate, "1"))
                    ActivityLauncher.disableAnimation();
                return true;
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            LoggerTool.e(e.getMessage());
        }
        return false;
    }
}
