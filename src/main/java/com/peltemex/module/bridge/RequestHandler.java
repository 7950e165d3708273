/*
 * Handlers receive a name and a parameter map and report their results through the ResultCallback.
 */
package com.peltemex.module.bridge;

import java.util.Map;

/**
 * 应用内模块处理器
 */

public interface RequestHandler {
    boolean handle(String handler, Map<String,Object> params, ResultCallback callback);
}
