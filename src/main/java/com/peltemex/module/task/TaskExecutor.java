/*
 * Runs BackgroundTask work on a cached thread pool and hands the results back on the main thread.
 * submit records each task under its hashCode, so a second submit with an equal hash is blocked
 * while the first is queued or running. The Callable removes that record when it ends. After
 * shutdown, the next submit builds a fresh pool.
 */
package com.peltemex.module.task;

import android.os.Handler;
import android.os.Looper;

import com.peltemex.module.tool.log.LoggerTool;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {
    private static volatile TaskExecutor instance;
    /**
     * Whether a key is present, not the weak value, decides whether a task counts as pending.
     */
    private ConcurrentHashMap<Integer, WeakReference<Callable<?>>> pendingTasks = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Integer, Handler> handlers = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so onFinish and onFailure always run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Double-checked lazy init; the field is volatile, so the fully constructed instance is safely
     * published across threads.
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null)
                    instance = new TaskExecutor();
            }
        }
        return instance;
    }

    /**
     * Returns null when a task with the same hashCode is still pending or when submission throws.
     * For example, submitting one task twice before it finishes yields a Future and then null;
     * after it completes, a new submit yields a Future again.
     */
    public <TResult> Future<BackgroundTask<TResult>> submit(final BackgroundTask<TResult> task) {
        Future<BackgroundTask<TResult>> future = null;
        try {
            // The lock makes the shutdown check, the pool replacement and the record insert atomic
            // against shutdown and other submits.
            synchronized (pendingTasks) {
                if (executor.isShutdown()) {
                    pendingTasks.clear();
                    executor = Executors.newCachedThreadPool();
                }
                Callable callable = createCallable(task);
                if (pendingTasks.putIfAbsent(task.hashCode(), new WeakReference<Callable<?>>(callable)) == null) {
                    LoggerTool.d("submit:" + task.getClass().getName());
                    future = executor.submit(callable);
                } else {
                    LoggerTool.d("not submit:" + task.getClass().getName() + " hashcode:" + task.hashCode());
                }
            }
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
        return future;
    }

    private <TResult> Callable<BackgroundTask<TResult>> createCallable(final BackgroundTask<TResult> task) {
        return new Callable<BackgroundTask<TResult>>() {
            @Override
            public BackgroundTask<TResult> call() {
                try {
                    final TResult result = task.doInBackground();
                    //在主线程回调
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onFinish(result);
                        }
                    });
                } catch (final Exception e) {
                    //在主线程回调
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onFailure(e);
                        }
                    });
                }
                //执行完毕后立刻清理引用
                pendingTasks.remove(task.hashCode());
                // The record is removed just before this, once a callback is posted but possibly
                // before the main thread runs it; the Future yields the task itself, not its
                // result.
                return task;
            }
        };
    }

    /**
     * Tasks already queued still run after executor.shutdown, and the next submit starts a new
     * pool.
     */
    public void shutdown() {
        try {
            synchronized (pendingTasks) {
                executor.shutdown();
                pendingTasks.clear();
                handlers.clear();
            }
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
    }
}
