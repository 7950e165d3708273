package com.peltemex.componentmanager.router.common;

import android.support.annotation.NonNull;

import com.peltemex.componentmanager.core.UriHandler;
import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.router.RouteRequest;

/**
 * A handler that takes every request it is offered; handleRequest either passes it on or ends it
 * through handleResult with the launch result.
 */
public abstract class BaseRouteHandler extends UriHandler {

    @Override
    protected boolean shouldHandle(@NonNull RouteRequest request) {
        return true;
    }

    @Override
    protected void handleInternal(@NonNull RouteRequest request, @NonNull InterceptorCallback callback) {
        handleRequest(request, callback);
    }

    protected abstract void handleRequest(@NonNull RouteRequest request, @NonNull InterceptorCallback callback);

    protected void handleResult(@NonNull RouteRequest request, @NonNull InterceptorCallback callback, int resultCode) {
        callback.onComplete(resultCode);
    }
}
