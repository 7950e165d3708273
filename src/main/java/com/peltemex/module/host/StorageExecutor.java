/*
 * Holds the single background thread, created on first use, that runs every queued NativeStorage
 * write one at a time in submission order, plus a queue where apply keeps its wait task until its
 * write is done.
 */
package com.peltemex.module.host;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StorageExecutor {
    private static final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
    private static ExecutorService executor = null;

    public static ExecutorService getExecutor() {
        synchronized (StorageExecutor.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            return executor;
        }
    }

    public static void removeTask(Runnable runnable) {
        tasks.remove(runnable);
    }

    public static void addTask(Runnable runWhenDone) {
        tasks.add(runWhenDone);
    }
}
