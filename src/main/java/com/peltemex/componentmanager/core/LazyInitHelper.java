package com.peltemex.componentmanager.core;

/**
 * Runs doInit once: lazyInit starts it on a background thread, ensureInit runs it (or waits for
 * the running one) on the calling thread.
 */
public abstract class LazyInitHelper {

    private final String tag;
    private boolean initDone = false;

    public LazyInitHelper(String tag) {
        this.tag = tag;
    }

    public void lazyInit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ensureInit();
            }
        }, tag).start();
    }

    public synchronized void ensureInit() {
        if (initDone) {
            return;
        }
        doInit();
        initDone = true;
    }

    protected abstract void doInit();
}
