package com.peltemex.componentmanager.router;

/**
 * Handed to interceptors and handlers: onContinue passes the request on, onComplete ends it with a
 * result code (200 success, 403/404/405/500 errors).
 */
public interface InterceptorCallback {

    void onContinue();

    void onComplete(int resultCode);
}
