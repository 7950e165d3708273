/*
 * Rx Observer that cancels its own subscription when the screen that created it is destroyed. The
 * constructor subscribes it to the activity's lifecycle. onSubscribe keeps the Disposable, and the
 * ON_DESTROY callback disposes it if it is still active and logs a fixed message with the owner's
 * class name. Completion and error handling come from RxObserver.
 */
package com.peltemex.module.tool.rx;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.peltemex.module.tool.log.LoggerTool;

import io.reactivex.disposables.Disposable;

public abstract class ObserverLife<T> extends RxObserver<T> implements LifecycleObserver {

    protected Disposable disposable;

    /**
     * Only a FragmentActivity has a lifecycle to join; any other Context leaves the observer
     * unregistered, so no automatic disposal happens.
     */
    protected ObserverLife(Context context) {
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        StringBuilder logInfo = new StringBuilder(owner.getClass().getName() + "\u6b63\u5728\u9500\u6bc1\n");
        // Skips disposal when nothing was subscribed yet or the stream already ended; the log line
        // is still written.
        if (disposable != null && !disposable.isDisposed()) {
            logInfo.append("\u6b63\u5728\u53d6\u6d88");
            logInfo.append(this.toString());
            disposable.dispose();
        }
        LoggerTool.d("ObserverLife", logInfo.toString());
    }

    /**
     * Subclasses that override this must call super, or the Disposable is never stored and
     * ON_DESTROY has nothing to cancel.
     */
    @Override
    @CallSuper
    public void onSubscribe(Disposable d) {
        disposable = d;
    }
}
