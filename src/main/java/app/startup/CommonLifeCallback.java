/*
 * Page observer that reacts to page-duration and resume events with analytics, message sync and
 * config refresh. onPageDuration starts an analytics session and sends an open event when elapsed
 * is positive, syncs messages after a long gap, and records an event on every call.
 * onActivityResumed queues a config task and a login sync once more than a minute has passed since
 * the last config-file update, then clears the install cache, ends the analytics session and
 * flushes statistics. The save and restore hooks pass the page's bundle to ActivityTool, and the
 * other page hooks are empty.
 */
package app.startup;

import android.app.Activity;
import android.os.Bundle;

import com.hb.module.config.VersionConfigManager;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.config.AppConfigTask;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.statistics.StatisticsFacade;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.ActivityTool;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.utility.login.LoginManager;
import com.selvavik.utility.message.MessageSync;

public class CommonLifeCallback implements AppManager.PageObserver {

    @Override
    public void onPageDuration(ModulePage page, long elapsed) {

        try {
            if (elapsed > 0) {
                LoggerTool.v("HLCommonLifeCallback","后台进入前台");
                AnalyticsAgent.startSession();
                AnalyticsAgent.sendOpenEvent(AppContext.getContext(), page.getModuleName());
                // The threshold is 2 * 60 * 1000 = 120000. An elapsed of 150000 forces a message
                // sync, while 90000 only starts the session and sends the open event.
                if (elapsed > 2 * 60 * 1000) {
                    MessageSync.syncMessages(true);
                }
            }
            // This is recorded even when elapsed is 0 or negative. An exception from any analytics
            // or sync step is printed and not rethrown.
            AnalyticsAgent.recordEvent("android." + getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageRestoreState(ModulePage page, Bundle savedInstanceState) {
        ActivityTool.restoreTmcFromBundle(page, savedInstanceState);
    }

    @Override
    public void onPageSaveState(ModulePage page, Bundle outState) {
        ActivityTool.saveTmcToBundle(page, outState);
    }

    @Override
    public void onPageCreated(ModulePage page, Bundle savedInstanceState) {
    }

    @Override
    public void onPageShown(ModulePage page) {
    }

    @Override
    public void onPageHidden(ModulePage page) {
    }

    @Override
    public void onPageDestroyed(ModulePage page) {
    }


    @Override
    public void onActivityResumed(final Activity activity) {
        LoggerTool.v("HLCommonLifeCallback", "前台进入后台");
        long timePast = System.currentTimeMillis() - VersionConfigManager.getInstance().getLastUpdateConfigFileTime();
        // The threshold is 60000 ms since the last config-file update. With the last update 45 s
        // ago nothing is queued; at 90 s both the config task and the background login sync go to
        // TaskExecutor. The cache clear, session end and flush below run in either case.
        if (timePast > 1 * 60 * 1000) {
            TaskExecutor.getInstance().submit(new AppConfigTask(VersionConfigManager.getInstance()));
            TaskExecutor.getInstance().submit(new BackgroundTask<Void>() {
                @Override
                public Void doInBackground() {
                    LoginManager.syncLogin();
                    return null;
                }

                @Override
                public void onFinish(Void data) {

                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }
        AppInstallUtil.cache.clear();

        AnalyticsAgent.endSession();
        StatisticsFacade.flush();
    }
}
