/*
 * Runs one route by calling its static method reflectively and reports the outcome to the callback
 * as an HTTP-style status code. The route's own interceptors are attached once at construction.
 * Extra interceptors carried by a request are attached when shouldHandle sees that request.
 * handleInternal checks the route, invokes the method and starts any Intent it returns. Reflection
 * failures map to 404 when the class or method is missing and to 500 when access fails or the
 * method throws.
 */
package com.peltemex.componentmanager.router.component;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.componentmanager.core.UriHandler;
import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.componentmanager.router.common.IntentLauncher;
import com.peltemex.module.tool.log.LoggerTool;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UriMethodHandler extends UriHandler {
    final RouteInfo route;

    public UriMethodHandler(RouteInfo route) {
        this.route = route;
        if (route.interceptors != null && route.interceptors.length > 0) {
            addInterceptor(route.interceptors);
        }
    }

    @Override
    protected boolean shouldHandle(@NonNull RouteRequest uri) {
        //动态拦截器
        UriInterceptor[] startInterceptors = uri.getField(UriInterceptor[].class, "com.peltemex.componentmanager.router.started_interceptor");
        // Attached on every request that carries them; the method always returns true, so this
        // handler accepts every request.
        if (startInterceptors != null ) {
            addInterceptor(startInterceptors);
        }
        return true;
    }

    @Override
    protected void handleInternal(@NonNull RouteRequest uri, @NonNull InterceptorCallback callback) {
        // Enabled is checked before the fields, so the disabled, empty placeholder that
        // UriRouter.resolve returns for an unknown key ends with 403, not 405.
        if (!this.route.enabled) {
            callback.onComplete(403);
            return ;
        }
        // A route without class, method or key ends with 405.
        if (TextUtils.isEmpty(this.route.className) || TextUtils.isEmpty(this.route.methodName) || TextUtils.isEmpty(this.route.uriKey)) {
            if (callback != null) {
                callback.onComplete(405);
            }
            return;
        }
        // Stays 200 when the method returns null, which includes void methods, and then no Intent
        // is started; otherwise the launcher's result replaces it. A non-null result must be an
        // Intent, since any other type throws ClassCastException out of this method.
        int code = 200;
        try {
            Object invoke = invokers(uri);
            //返回Intent时进行启动
            if (invoke != null) {
                IntentLauncher.DEFAULT.setLaunchFlag(false);
                code = IntentLauncher.DEFAULT.startIntent(uri, (Intent) invoke);
            }
            if (callback != null) {
                callback.onComplete(code);
            }
        } catch (IllegalAccessException e) {
            LoggerTool.e("UriMethodHandler", e.getMessage());
            if (callback != null) {
                callback.onComplete(500);
            }
        } catch (InvocationTargetException e) {
            LoggerTool.e("UriMethodHandler", e.getMessage());
            if (callback != null) {
                callback.onComplete(500);
            }
        } catch (ClassNotFoundException e) {
            LoggerTool.e("UriMethodHandler", e.getMessage());
            if (callback != null) {
                callback.onComplete(404);
            }
        } catch (NoSuchMethodException e) {
            LoggerTool.e("UriMethodHandler", e.getMessage());
            if (callback != null) {
                callback.onComplete(404);
            }
        }
    }


    //反射调用路由的静态方法
    private Object invokers(RouteRequest uri) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // The method must be declared on the class itself with exactly one RouteRequest parameter,
        // and must be static because it is invoked with a null target.
        Class<?> aClass = Class.forName(this.route.className);
        Method method = aClass.getDeclaredMethod(this.route.methodName, RouteRequest.class);
        return method.invoke(null, uri);
    }

}
