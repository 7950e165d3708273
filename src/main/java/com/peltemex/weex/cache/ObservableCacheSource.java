/*
 * Base for cache repositories that combines java.util.Observable, used for version-change
 * notifications, with a single CacheListener slot; setListener replaces the previous listener and
 * subclasses read it through getListener.
 */
package com.peltemex.weex.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Observable;

public abstract class ObservableCacheSource extends Observable implements CacheRepository {

    private CacheListener listener;

    public ObservableCacheSource() {
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {}
        };
    }

    @Override
    public void setListener(CacheListener listener) {
        this.listener = listener;
    }

    public CacheListener getListener() {
        return listener;
    }
}
