/*
 * SingleObserver that holds its Disposable and disposes it when a lifecycle it observes reaches
 * ON_DESTROY. Unlike ObserverLife it does not register itself, so a caller must add it to a
 * Lifecycle. Errors are ignored by default.
 */
package com.peltemex.module.tool.rx;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;

import com.peltemex.module.tool.log.LoggerTool;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

public abstract class SingleLife<T> implements SingleObserver<T>, LifecycleObserver {

    private Disposable disposable;

    /**
     * Empty default so subclasses need only implement onSuccess; errors are dropped silently.
     */
    @Override
    public void onError(Throwable e) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        StringBuilder logInfo = new StringBuilder(owner.getClass().getName() + "\u6b63\u5728\u9500\u6bc1\n");
        if (disposable != null && !disposable.isDisposed()) {
            logInfo.append("\u6b63\u5728\u53d6\u6d88")
                    .append(this.toString());
            disposable.dispose();
            // Cleared after disposing so a second ON_DESTROY only logs.
            disposable = null;
        }
        LoggerTool.d("SingleLife", logInfo.toString());
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }
}
