/*
 * Immutable description of one route: the module and key it is indexed under, the class and method
 * to call, whether it is enabled, its interceptors and an optional key converter.
 */
package com.peltemex.componentmanager.router.component;

import android.text.TextUtils;

import com.peltemex.annotation.interfaces.router.UriKeyConverter;
import com.peltemex.componentmanager.core.UriInterceptor;

public class RouteInfo {

    public RouteInfo(String module, String className, String methodName, boolean enabled, String uriKey, UriInterceptor[] interceptors, UriKeyConverter keyConverter) {
        this.module = module;
        this.className = className;
        this.methodName = methodName;
        this.enabled = enabled;
        this.uriKey = uriKey;
        this.interceptors = interceptors;
        this.keyConverter = keyConverter;
    }

    /**
     * When set, UriRouter.resolve uses it for a second key lookup after this route has been found.
     */
    public final UriKeyConverter keyConverter;
    /**
     * 模块名
     */
    public final String module;

    /**
     * 全类名
     * 例:com.***.ClassA
     */
    public final String className;

    /**
     * 方法名
     * 例:handleUrl
     */
    public final String methodName;

    /**
     * 调用状态
     */
    public final boolean enabled;

    /**
     * key
     */
    public final String uriKey;

    /**
     * 拦截器
     */
    public final UriInterceptor[] interceptors;

    /**
     * Module is not checked here; the empty placeholder built by UriRouter.resolve fails because
     * it is disabled and its strings are empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(className) && !TextUtils.isEmpty(methodName) && !TextUtils.isEmpty(
                uriKey) && enabled;
    }
}
