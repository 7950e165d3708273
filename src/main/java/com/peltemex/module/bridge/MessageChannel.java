package com.peltemex.module.bridge;

import java.util.Map;

/**
 * A two-way channel from native code to a script page: send() posts a method call with its params,
 * and invokeCallback() delivers the page's reply to the callback kept under the given id.
 */
public interface MessageChannel {

    void send(String method, Map<String, Object> params, ResultCallback callback);

    /**
     * @return false when the id is empty or no callback waits under it
     */
    boolean invokeCallback(String id, Map<String, Object> result, Map<String, Object> error);
}
