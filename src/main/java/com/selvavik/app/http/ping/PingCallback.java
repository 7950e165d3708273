package com.selvavik.app.http.ping;

/**
 * Receives the text of a network diagnosis, its end, or an error message.
 */
public interface PingCallback {
    void onResult(String resultText);

    void onComplete();

    void onError(String msg);
}
