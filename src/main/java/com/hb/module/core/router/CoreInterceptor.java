package com.hb.module.core.router;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.router.RouteRequest;

/**
 * First of the global route interceptors (installed at start-up with priority 60): copies the
 * uri's query parameters into the request's fields, so the later interceptors and the launcher
 * can read flags such as "auth" or "forbiddenanimated" as fields. A field the caller already put
 * is kept.
 */
public class CoreInterceptor implements UriInterceptor {

    @Override
    public void intercept(@NonNull RouteRequest request, @NonNull InterceptorCallback callback) {
        Uri uri = request.getUri();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                if (!request.getParams().containsKey(name)) {
                    request.putExtra(name, uri.getQueryParameter(name));
                }
            }
        }
        callback.onContinue();
    }
}
