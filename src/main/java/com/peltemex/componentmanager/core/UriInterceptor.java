package com.peltemex.componentmanager.core;

import android.support.annotation.NonNull;

import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.router.RouteRequest;

/**
 * Runs before a handler: calls onContinue to let the request go on, or onComplete(code) to end it.
 */
public interface UriInterceptor {

    void intercept(@NonNull RouteRequest request, @NonNull InterceptorCallback callback);
}
