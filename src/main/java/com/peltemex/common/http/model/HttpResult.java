package com.peltemex.common.http.model;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The outcome of one request: the converted body or the failure, whether it came from the
 * cache, and the raw OkHttp call and response when there was one.
 */
public final class HttpResult<T> {

    private T body;
    private Throwable exception;
    private boolean fromCache;
    private Call rawCall;
    private Response rawResponse;

    public static <T> HttpResult<T> success(boolean fromCache, T body, Call rawCall, Response rawResponse) {
        HttpResult<T> result = new HttpResult<>();
        result.fromCache = fromCache;
        result.body = body;
        result.rawCall = rawCall;
        result.rawResponse = rawResponse;
        return result;
    }

    public static <T> HttpResult<T> error(boolean fromCache, Call rawCall, Response rawResponse, Throwable exception) {
        HttpResult<T> result = new HttpResult<>();
        result.fromCache = fromCache;
        result.rawCall = rawCall;
        result.rawResponse = rawResponse;
        result.exception = exception;
        return result;
    }

    /** The HTTP status, -1 when no response arrived. */
    public int getCode() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public Response getRawResponse() {
        return rawResponse;
    }
}
