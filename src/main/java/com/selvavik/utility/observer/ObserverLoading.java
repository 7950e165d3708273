package com.selvavik.utility.observer;

import com.peltemex.module.tool.rx.RxObserver;

import io.reactivex.disposables.Disposable;

/**
 * An observer of a request that runs behind a loading indicator: showLoading when the request
 * starts, hideLoading when it ends either way. The subscription can be given up with dispose.
 */
public abstract class ObserverLoading<T> extends RxObserver<T> {
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        showLoading();
    }

    @Override
    public void finish() {
        hideLoading();
    }

    /** Stops listening; the loading indicator goes away. */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            hideLoading();
        }
    }

    /** Shows the page's loading indicator; nothing by default. */
    protected void showLoading() {
    }

    /** Hides the page's loading indicator; nothing by default. */
    protected void hideLoading() {
    }
}
