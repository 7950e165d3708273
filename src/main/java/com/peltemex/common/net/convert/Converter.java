package com.peltemex.common.net.convert;

import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.request.base.Request;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * Turns a response into T, and stored bytes back into T; decides what of an answer is cached.
 */
public interface Converter<T> {

    /** Runs on the network thread. */
    T convertResponse(Response response) throws Throwable;

    byte[] toBytes(T value);

    /** Rebuilds T from the bytes kept in the cache. */
    T convertBytes(byte[] bytes);

    /** Called after a successful conversion; stores or drops the answer. */
    void saveCache(Headers headers, Request<T, ? extends Request> request, T value);

    /** True when the result is handled here and must not be delivered to the callback. */
    boolean intercept(HttpResult<T> result);
}
