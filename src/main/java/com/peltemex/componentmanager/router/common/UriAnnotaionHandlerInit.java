package com.peltemex.componentmanager.router.common;

import com.peltemex.componentmanager.core.AnnotationInit;

/**
 * <pre>
 *     desc   : 由ServiceLoader加载,用于向UriAnnotationHandler注册路由
 * </pre>
 */
public interface UriAnnotaionHandlerInit extends AnnotationInit<UriAnnotationHandler> {

}
