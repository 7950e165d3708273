/*
 * Both methods carry a success map and an error map, and callers may pass null for either one.
 */
package com.peltemex.module.bridge;

import java.util.Map;

/**
 * 统一回调通道
 */

public interface ResultCallback {
    void onStreamResult(Map<String,Object> back,Map<String,Object> error);

    void onResult(Map<String,Object> back,Map<String,Object> error);
}
