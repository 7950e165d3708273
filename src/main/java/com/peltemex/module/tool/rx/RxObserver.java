/*
 * Base Observer whose onComplete and onError both end in one finish hook, so subclasses can put
 * end-of-stream cleanup in a single place.
 */
package com.peltemex.module.tool.rx;

import android.support.annotation.CallSuper;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public abstract class RxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Overrides must call super, otherwise finish is skipped for that path.
     */
    @CallSuper
    @Override
    public void onComplete() {
        finish();
    }

    @CallSuper
    @Override
    public void onError(Throwable e) {
        finish();
    }

    public void finish() {

    }

}
