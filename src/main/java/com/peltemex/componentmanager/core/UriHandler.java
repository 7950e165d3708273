package com.peltemex.componentmanager.core;

import android.support.annotation.NonNull;

import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.componentmanager.router.component.PriorityList;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A handler in the route chain. A request it should handle passes its interceptors one by one (in
 * PriorityList order), then reaches handleInternal; one it should not handle is passed on.
 */
public abstract class UriHandler {

    protected final PriorityList<UriInterceptor> interceptors = new PriorityList<>(0);

    public UriHandler addInterceptor(UriInterceptor interceptor, int priority) {
        if (interceptor != null) {
            interceptors.addWithPriority(interceptor, priority);
        }
        return this;
    }

    public UriHandler addInterceptor(UriInterceptor... list) {
        if (list != null) {
            for (UriInterceptor interceptor : list) {
                if (interceptor != null) {
                    interceptors.add(interceptor);
                }
            }
        }
        return this;
    }

    public void handle(@NonNull RouteRequest request, @NonNull InterceptorCallback callback) {
        if (!shouldHandle(request)) {
            callback.onContinue();
            return;
        }
        // A copy, so interceptors added while the chain runs wait for the next request.
        next(new ArrayList<>(interceptors).iterator(), request, callback);
    }

    private void next(final Iterator<UriInterceptor> iterator, final RouteRequest request,
                      final InterceptorCallback callback) {
        if (!iterator.hasNext()) {
            handleInternal(request, callback);
            return;
        }
        iterator.next().intercept(request, new InterceptorCallback() {
            @Override
            public void onContinue() {
                next(iterator, request, callback);
            }

            @Override
            public void onComplete(int resultCode) {
                callback.onComplete(resultCode);
            }
        });
    }

    protected abstract boolean shouldHandle(@NonNull RouteRequest request);

    protected abstract void handleInternal(@NonNull RouteRequest request, @NonNull InterceptorCallback callback);
}
