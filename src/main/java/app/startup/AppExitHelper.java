/*
 * Tears the app down. resetAppData clears the permission-denied preferences, exits through
 * AppManager, runs shutdown and then clears the ad shown-ID set. shutdown stops the task executor
 * and screenshot observer, writes connection and first-launch flags, ends the analytics session
 * and stops DownloadService. One second later, on the main thread, it kills the process unless
 * analytics reports it is enabled.
 */
package app.startup;

import android.content.Context;
import android.content.Intent;

import com.hb.module.core.launchad.AdStateHolder;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.AppManager;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.task.TaskExecutor;
import com.selvavik.hb.service.DownloadService;
import com.selvavik.utility.method.ScreenshotContentObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AppExitHelper {

    private static void shutdown() {
        Context context = AppContext.getContext();

        TaskExecutor.getInstance().shutdown();

        ScreenshotContentObserver.stopObserve();

        // commit writes synchronously, so these flags are on disk before the delayed process kill.
        context.getSharedPreferences("toolsstatus", Context.MODE_PRIVATE).edit().putBoolean("isconect", false).commit();

        context.getSharedPreferences("loadstatus", Context.MODE_PRIVATE).edit().putBoolean("verfrist", true).commit();


        context.getSharedPreferences("about", Context.MODE_PRIVATE).edit().putBoolean("isconect", false).commit();

        AnalyticsAgent.endSession();
        context.stopService(new Intent(context, DownloadService.class));

        // 一秒后结束进程
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long value) {
                try {
                    // While analytics is enabled the process is left running; any exception from
                    // the check or the kill is swallowed.
                    if (!AnalyticsAgent.isEnabled()){
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    public static void resetAppData() {
        PrefsStore.getPrefs("setting_permission_denied").edit().clear().commit();
        AppManager.getInstance().exit();
        shutdown();

        // This runs right after shutdown has scheduled the kill, well before the one-second timer
        // fires.
        if(AdStateHolder.getInstance().shownIds!=null){
            AdStateHolder.getInstance().shownIds.clear();
        }
    }
}
