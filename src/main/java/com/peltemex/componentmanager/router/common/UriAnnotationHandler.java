/*
 * Routes requests to targets registered from annotation data. Initializers found through
 * ServiceLoader call register, which stores one RouteInfo per non-empty uri in the shared
 * component UriRouter (not the common UriRouter class). handleInternal looks the request up there
 * and runs it through a UriMethodHandler. Both stop and handle reach the initializer loading only
 * through initTask.
 */
package com.peltemex.componentmanager.router.common;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.annotation.interfaces.router.UriKeyConverter;
import com.peltemex.componentmanager.core.LazyInitHelper;
import com.peltemex.componentmanager.core.UriHandler;
import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.componentmanager.router.component.RouteInfo;
import com.peltemex.componentmanager.router.component.UriRouter;
import com.peltemex.componentmanager.router.component.UriMethodHandler;

import java.util.Iterator;
import java.util.ServiceLoader;

public class UriAnnotationHandler extends UriHandler {

    /**
     * Shared route table from UriRouter.getInstance(); register writes to it and handleInternal
     * reads from it.
     */
    private UriRouter componentRouter = UriRouter.getInstance();

    /**
     * Wraps loadInitializers so that stop and handle reach it only through lazyInit and
     * ensureInit.
     */
    private final LazyInitHelper initTask = new LazyInitHelper("UriAnnotationHandler" ) {
        @Override
        protected void doInit() {
            loadInitializers();
        }
    };

    public void stop() {
        initTask.lazyInit();
    }

    /**
     * Each UriAnnotaionHandlerInit that ServiceLoader finds gets this handler passed to init,
     * where it can call register.
     */
    protected void loadInitializers() {

        ServiceLoader<UriAnnotaionHandlerInit> initializers = ServiceLoader.load(UriAnnotaionHandlerInit.class);
        Iterator<UriAnnotaionHandlerInit> iterator = initializers.iterator();
        while (iterator.hasNext()) {
            UriAnnotaionHandlerInit initializer = iterator.next();
            initializer.init(this);
        }

    }

    /**
     * Example: uris {"a", "", "b"} gives two RouteInfo entries, for "a" and "b", sharing the same
     * interceptors, converter, group, target and method; null or empty uris register nothing.
     */
    public void register(UriInterceptor[] interceptors, UriKeyConverter keyConverter, String groupName, boolean activity, String targetClassName, String methodName, String... uris) {
        if (uris == null || uris.length == 0) {
            return;
        }

        for (String uri : uris) {

            if (TextUtils.isEmpty(uri)) {
                continue;
            }

            RouteInfo routeInfo = new RouteInfo(groupName, targetClassName, methodName, activity, uri, interceptors, keyConverter);
            componentRouter.register(routeInfo);
        }
    }

    /**
     * 分发请求
     */
    @Override
    protected void handleInternal(@NonNull RouteRequest request, @NonNull InterceptorCallback callback) {
        // A null result means no registered route matched.
        RouteInfo routeInfo = componentRouter.resolve(request);
        if (routeInfo != null) {
            // A new UriMethodHandler is made for each matched request.
            UriMethodHandler methodHandler = new UriMethodHandler(routeInfo);
            methodHandler.handle(request, callback);
        } else {
            // An unmatched request is passed on with onContinue instead of failing here.
            callback.onContinue();
        }
    }

    @Override
    public void handle(@NonNull RouteRequest request, @NonNull InterceptorCallback callback) {
        // Initializer loading is requested before super.handle dispatches, or resolve could miss
        // routes the initializers register.
        initTask.ensureInit();
        super.handle(request, callback);
    }

    @Override
    protected boolean shouldHandle(@NonNull RouteRequest request) {
        // Returning true for every request leaves the decision to handleInternal, which continues
        // when nothing matches.
        return true;
    }

    @Override
    public String toString() {
        return "UriAnnotationHandler";
    }
}
