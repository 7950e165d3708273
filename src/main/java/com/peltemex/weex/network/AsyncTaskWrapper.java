/*
 * Base AsyncTask for this package. Subclasses supply doInBackground and are launched through
 * start(), which skips cancelled tasks and ignores executor rejections. Cancellation is logged and
 * reported to an optional CancelListener.
 */
package com.peltemex.weex.network;

import android.os.AsyncTask;
import android.os.Build;

import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.concurrent.RejectedExecutionException;

public class AsyncTaskWrapper<Params, Progress, Result>
        extends AsyncTask<Params, Progress, Result> {

    protected CancelListener cancelListener;

    public interface CancelListener{
        void onCancel();
    }

    protected Result doInBackground(final Params... params) {
        // A subclass that does not override doInBackground fails here at run time.
        throw new AbstractMethodError();
    }

    public void start(final Params... params) {
        if (!isCancelled()) {
            try {
                // From Honeycomb on, execution is handed to WebStateHelper.executeTask; older
                // versions call execute directly, and a RejectedExecutionException on either path
                // is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WebStateHelper.executeTask(this, params);
                } else {
                    this.execute(params);
                }
            } catch (RejectedExecutionException e) {
            } // ignore
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        LoggerTool.d("AsyncTaskWrapper", "onCancelled");
        // Null when no listener was assigned; the cancellation is then only logged.
        if(cancelListener != null){
            cancelListener.onCancel();
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
    }
}
