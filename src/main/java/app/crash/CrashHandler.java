/*
 * Builds plain-text error reports and sends them to the server with ApiRequests.reportError on
 * background tasks. Each report path calls beginReport to start a fresh shared buffer holding the
 * running activity, package version, Build fields and the qemu property, then appends the stack
 * trace; the buffer and exceptionType are filled while holding the sentErrors lock.
 * uncaughtException builds a report, shows a toast and posts the report from a looper thread,
 * waits three seconds, and then always passes the crash to the wrapped default handler.
 * reportException sends each key until one send finishes, reportThrowable posts every call, and
 * reportMessage goes through Reporter.send, which runs one ReportTask at a time.
 */
package app.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.base.task.async.SafeAsyncTask;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.server.ServerRouter;
import com.hb.module.core.task.BaseAsyncTask;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.RomUtils;
import com.peltemex.module.AppManager;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.exception.ErrorReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.network.ApiRequests;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.selvavik.hltmc.R;

/**
 * CrashHandler implements {@link ErrorReporter} in order to report the forced
 * close by capturing the throwable from the uncaughtExceptionManager.
 */
public class CrashHandler implements ErrorReporter {
    /**
     * Used to read package info and passed to every ApiRequests.reportError call.
     */
    private Context context;

    /**
     * Replaced by each beginReport call, so a report must be copied with toString before another
     * path starts building.
     */
    private StringBuffer report;

    private Reporter reporter = new Reporter();

    /**
     * Class name of the cause when there is one, else of the throwable itself; a RuntimeException
     * wrapping an IOException gives java.io.IOException.
     */
    private String exceptionType = "";

    /**
     * Keys that reportException has sent, each mapped to itself; the map is also the monitor every
     * report path locks while building.
     */
    private Map<String, String> sentErrors = new ConcurrentHashMap<>();

    /**
     * Receives every uncaught crash once reporting has been attempted.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler,Context context) {

        this.defaultHandler = defaultHandler;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        try {
            // A true result means a toast thread was started, and the three-second sleep gives it
            // time to show the toast and submit the report before control passes on.
            boolean handled = handleCrash(ex);
            if (handled) {
                Thread.sleep(3000L);
            }
        } catch (Throwable e) {
            // Any failure while reporting is only logged, so it cannot stop the default handler
            // from running.
            LoggerTool.d(e.getMessage());
        } finally {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Callers must append the stack trace after this call, because this starts a new buffer and
     * fills it with activity and device info first.
     */
    private void beginReport(){
        report = new StringBuffer();

        LoggerTool.d("execptionType: " + exceptionType);

        appendActivityInfo();
        collectDeviceInfo(context);
    }

    /**
     * Returns false only for a null throwable, in which case no toast is shown and
     * uncaughtException skips the sleep.
     */
    private boolean handleCrash(Throwable ex){
        if (ex == null){
            return false;
        }

        // beginReport replaces the shared buffer, so the report is built under the lock and copied
        // before it is sent.
        final String content;
        final String type;
        synchronized (this.sentErrors) {
            beginReport();

            Throwable exception = ex.getCause();
            exceptionType = exception != null ? exception.getClass().getName() : ex.getClass().getName();

            appendStackTrace(ex);
            content = report.toString();
            type = exceptionType;
        }

        // the toast needs a looper, so it is shown from its own thread
        Thread toaster = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                showCrashToast(content, type);
                // Looper.loop keeps this thread serving the toast's messages; nothing here quits
                // the loop.
                Looper.loop();
            }
        };

        toaster.start();
        return true;
    }

    /**
     * Runs on the toast thread; the toast text joins fixed Chinese text with the app_name string,
     * and sending only submits a background task.
     */
    private void showCrashToast(String content, String type){
        Toast.makeText(AppContext.getContext(), "抱歉，" + AppContext.getContext().getString(R.string.app_name) + "出错了!", Toast.LENGTH_LONG).show();
        sendReport(content, type);
    }

    private void sendReport(String content, String type){
        LoggerTool.d(content);
        // Crash reports always use an empty extra, unlike reportThrowable, which passes the
        // caller's userMsg.
        reporter.postReport(content, type, "");
    }

    /**
     * Appends blocks of the form ==name==, newline, value, newline; report must already exist, so
     * beginReport has to run first, and a failed package lookup is logged while the Build fields
     * are still added.
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is written as not set instead of the string null.
                report.append(String.format("==%s==\n%s\n", "versionName" ,(pi.versionName == null ? "not set" : pi.versionName)));
                report.append(String.format("==%s==\n%s\n", "versionCode" ,String.valueOf(pi.versionCode)));
            }

        } catch (PackageManager.NameNotFoundException e) {
            LoggerTool.e("ExceptionHandler", "Error while collect package info", e);
        }

        // Static Build fields are read with field.get(null); a field whose read throws is logged
        // and skipped, and a null value is written as an empty line.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                report.append(String.format("==%s==\n%s\n", field.getName(), field.get(null) != null ? field.get(null).toString() : ""));

            } catch (Exception e) {
                LoggerTool.e("ExceptionHandler", "Error while collect crash info", e);
            }
        }
        // A null property value is written as an empty value.
        report.append(String.format("==%s==\n%s\n", "ro.kernel.qemu",
                RomUtils.getSystemProperty("ro.kernel.qemu") != null ? RomUtils.getSystemProperty("ro.kernel.qemu") : ""));
    }

    /**
     * Writes a single line for the current activity, or null when there is none; any throwable is
     * ignored so the rest of the report is still built.
     */
    private void appendActivityInfo(){
        try {
            report.append(String.format("==%s==   %s\n","RunningActivity",
                    AppManager.getInstance().getCurrentActivity() == null ? "null" : AppManager.getInstance().getCurrentActivity().getClass().toString()));
        } catch (Throwable e) {

        }
    }

    private void appendStackTrace(Throwable ex){
        report.append(String.format("==%s==\n%s\n","STACK_TRACE",Util.getStackTraceString(ex)));
    }

    /**
     * Sends nothing when no buffer has been built or it is empty; the buffer is copied with
     * toString at call time, so a later beginReport does not change what is posted.
     */
    private void submitReport(String userMsg){

        if (report == null || TextUtils.isEmpty(report.toString())){
            return;
        }

        LoggerTool.d(report.toString());

        reporter.postReport(report.toString(), exceptionType, userMsg);
    }

    @Override
    public void reportMessage(String msg, String execptionType, String userMsg){
        if(TextUtils.isEmpty(msg)) {
            return;
        }

        if (ServerRouter.getInstance().getType() == 1){
             reporter.send(msg,execptionType, userMsg);
        }
    }

    @Override
    public void reportThrowable(Throwable e, String userMsg) {
        // A null throwable is ignored, and any exception while building or posting is swallowed.
        if (e != null){
            try {
                // report and exceptionType are shared fields, so they are built and sent under the
                // same lock used for crash and keyed reports.
                synchronized (this.sentErrors) {
                    this.beginReport();

                    Throwable exception = e.getCause();
                    this.exceptionType = exception != null ? exception.getClass().getName() : e.getClass().getName();
                    this.appendStackTrace(e);

                    this.submitReport(userMsg);
                }
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void reportException(Exception ex, final String key) {

        if (ex == null){
            return;
        }

        try {

            synchronized (this.sentErrors) {
                // each key is reported only once
                String err = this.sentErrors.get(key);
                if (err != null) {
                    return;
                }

                this.beginReport();
                Throwable exception = ex.getCause();
                this.exceptionType = exception != null ? exception.getClass().getName() : ex.getClass().getName();
                this.appendStackTrace(ex);


                if (report == null || TextUtils.isEmpty(report.toString())) {
                    return;
                }
                LoggerTool.d(report.toString());
                final String content = report.toString();
                final String type = this.exceptionType;
                // The background task gets the content, type and key captured above rather than
                // the shared fields, which later reports may overwrite.
                TaskExecutor.getInstance().submit(new BackgroundTask<BaseData>() {

                    @Override
                    public void onFinish(BaseData baseData) {
                        // Only onFinish stores the key; onFailure stores nothing, so a later call
                        // with that key reports again.
                        sentErrors.put(key, key);
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }

                    @Override
                    public BaseData doInBackground() {
                        // This runs later on a worker thread and sends the report and type copied
                        // when this report was built.
                        return ApiRequests.reportError(context, type, content, key);
                    }
                });
            }

        } catch (Exception exception) {

        }
    }


    /**
     * Takes content, type and an optional extra as its arguments, in that order; finishing or
     * cancelling calls reporter.reset so that Reporter.send accepts a new message.
     */
    private class ReportTask extends SafeAsyncTask<String, Void, BaseData> {

        private String type = "";

        private String content = "";

        private String extra = "";

        public ReportTask() {
            super(CrashHandler.this.context, false);
        }

        @Override
        protected BaseData doInBackground(String... args) {

            content = args[0];
            type = args[1];
            // With only two arguments, extra keeps its empty default.
            if (args.length >= 3) {
                extra = args[2];
            }
            return ApiRequests.reportError(context, type, content, extra);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            reporter.reset();
        }

        @Override
        protected void onPostExecute(BaseData baseData) {
            super.onPostExecute(baseData);

            reporter.reset();
        }
    }

    /**
     * send runs at most one ReportTask at a time, using the running flag; postReport ignores that
     * flag and submits a separate background send for each call.
     */
    private class Reporter {

        /**
         * True from send until reset; while true, send drops its message.
         */
        private boolean running = false;

        private ReportTask task;

        public void send(String msg, String execptionType, String userMsg){
            if (!running){
                running = true;

                task = new ReportTask();
                // The listener, onPostExecute and onCancelled all call reset, so it may run more
                // than once for a task; the null check on task keeps repeat calls harmless.
                task.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<BaseData>() {
                    @Override
                    public void onFinished(BaseData datum) {
                        reset();
                    }
                });
                task.safeExecute(msg, execptionType, userMsg);
            }
        }

        /**
         * The result and any failure are ignored, so a failed post is not retried.
         */
        public void postReport(final String content, final String type, final String extra) {

            TaskExecutor.getInstance().submit(new BackgroundTask<BaseData>() {
                @Override
                public void onFinish(BaseData baseData) {

                }

                @Override
                public void onFailure(Exception e) {

                }

                @Override
                public BaseData doInBackground() {
                    return ApiRequests.reportError(context, type, content, extra);
                }
            });
        }

        /**
         * Cancels any stored task, then clears the flag so the next send starts a new task.
         */
        public void reset() {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
            running = false;
        }
    }
    
}
