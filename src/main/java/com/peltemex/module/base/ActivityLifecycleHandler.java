/*
 * Forwards Android activity lifecycle events to the AppManager singleton. Creation, resume, state
 * saving, stop and destruction of an activity that implements ModulePage each reach a matching
 * AppManager call, while the pause call and the started-activity counter apply to every activity.
 * The counter kept here detects when the last started activity stops. Every callback wraps its
 * work in a try/catch that only logs the message, so a failure inside AppManager never escapes
 * into the framework's lifecycle dispatch.
 */
package com.peltemex.module.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.peltemex.module.AppManager;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.tool.log.LoggerTool;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it is zero only
     * once every activity seen starting has stopped; e.g. A starts (1), B starts (2), A stops (1),
     * B stops (0).
     */
    private int startedActivityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            if (activity instanceof ModulePage) {
                ModulePage page = (ModulePage) activity;
                AppManager.getInstance().pushPageWithState(page, savedInstanceState);
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LoggerTool.d("onDestory");
        try {
            if (activity instanceof ModulePage) {
                ModulePage page = (ModulePage) activity;
                AppManager.getInstance().onPageDestroyed(page);
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            // Runs for every activity, not only ModulePage instances.
            AppManager.getInstance().notifyForeground();
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            if (activity instanceof ModulePage) {
                ModulePage page = (ModulePage) activity;
                AppManager.getInstance().onPageResume(page);
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        try {
            if (activity instanceof ModulePage) {
                ModulePage page = (ModulePage) activity;
                AppManager.getInstance().saveState(page, outState);
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counted before the try block, so the increment cannot be skipped by an exception.
        startedActivityCount++;
        try {
            boolean isModulePage = activity instanceof ModulePage;
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            startedActivityCount--;
            // Zero means no counted activity is still started; the log line and the AppManager
            // call then receive the activity that just stopped.
            if (startedActivityCount == 0) {
                LoggerTool.d("前台到后台");
                AppManager.getInstance().onActivityResumed(activity);
            }

            // Runs after the counter check, so when the count reaches zero AppManager gets the
            // count-based call before the page-level one.
            if (activity instanceof ModulePage) {
                ModulePage page = (ModulePage) activity;
                AppManager.getInstance().onPageStart(page);
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

}
