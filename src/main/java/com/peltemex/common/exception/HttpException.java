package com.peltemex.common.exception;

/**
 * The server answered with a status that carries no usable body (404 or 5xx, and the 1000+
 * codes the interceptor gives network failures).
 */
public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }

    public static HttpException NET_ERROR() {
        return new HttpException("network error! http response code is 404 or 5xx!");
    }
}
