package com.hb.module.core.task;

import android.os.AsyncTask;

import com.peltemex.module.host.Cancelable;

import java.util.concurrent.RejectedExecutionException;

/**
 * Base of the app's AsyncTasks (SafeAsyncTask, app.http.BaseRequestTask): keeps the last result,
 * and hands it to the finished listener when a subclass calls {@link #executeFinished()} (most call
 * it at the end of onPostExecute). A cancel reaches the cancel listener.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
        implements Cancelable {

    /**
     * onFinished runs on the main thread; onFinishedBackground runs in the worker, for tasks that
     * call executeFinishedBackground from doInBackground.
     */
    public abstract static class OnFinishedListener<T> {
        public abstract void onFinished(T result);

        public void onFinishedBackground(T result) {
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnResultListener<T> {
        void onSuccess(T result);
    }

    protected Result result;
    private OnFinishedListener<Result> onFinishedListener;
    private OnCancelListener onCancelListener;

    public void setOnFinishedListener(OnFinishedListener<Result> listener) {
        this.onFinishedListener = listener;
    }

    public void setOnCancleListener(OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    /**
     * Runs the task on the pool. A task already cancelled is not started; one the full pool turns
     * away is treated as cancelled, so its listener and dialog are released.
     */
    public void safeExecute(Params... params) {
        if (isCancelled()) {
            return;
        }
        try {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } catch (RejectedExecutionException e) {
            onCancelled();
        } catch (IllegalStateException e) {
            // already running or finished: an AsyncTask runs only once
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        this.result = result;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    protected void executeFinished() {
        if (onFinishedListener != null) {
            onFinishedListener.onFinished(result);
        }
    }

    protected void executeFinishedBackground(Result result) {
        if (onFinishedListener != null) {
            onFinishedListener.onFinishedBackground(result);
        }
    }

    @Override
    public void cancel() {
        cancel(true);
    }

    @Override
    public boolean IsCanCancel() {
        return !isCancelled() && getStatus() != Status.FINISHED;
    }
}
