/*
 * Builds a RouteRequest fluently: each setter stores its value on the request and returns this, so
 * calls can be chained, e.g. new UriRouteBuilder(ctx, uri,
 * params).setCallback(l).setInterceptors(i).
 */
package com.peltemex.componentmanager.router.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.peltemex.componentmanager.core.OnCompleteListener;
import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.router.RouteRequest;

import java.util.HashMap;

public class UriRouteBuilder extends RouteRequest {

    public UriRouteBuilder(@NonNull Context context, @NonNull String uri, HashMap<String, Object> params) {
        super(context, uri, params);
    }

    /**
     * Delegates to setOnCompleteListener; only the return type differs, which allows chaining.
     */
    public UriRouteBuilder setCallback(OnCompleteListener callback) {
        super.setOnCompleteListener(callback);
        return this;
    }

    /**
     * 自定义指向路径
     */
    @Override
    public UriRouteBuilder setPath(String redirectPath) {
        // Overridden only to narrow the return type to UriRouteBuilder.
        super.setPath(redirectPath);
        return this;
    }

    public UriRouteBuilder withActivityAction(ActivityAction action) {
        // Stored as an extra under a fixed key, so the code starting the Activity must read the
        // same key.
        putExtra("com.peltemex.componentmanager.router.start_activity_action", action);
        return this;
    }

    /**
     * Interceptors for this request only; they run after the route's own ones.
     */
    public UriRouteBuilder setInterceptors(UriInterceptor... interceptors) {
        putExtra("com.peltemex.componentmanager.router.started_interceptor", interceptors);
        return this;
    }

    /**
     * The url this request goes to; a subclass may rewrite it.
     */
    public String resolveUrl() {
        // Returns whatever RouteRequest.toString produces.
        return toString();
    }

}
