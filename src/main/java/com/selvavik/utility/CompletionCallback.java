package com.selvavik.utility;

/**
 * Told once something the page asked for has completed (e.g. another app was opened).
 */
public interface CompletionCallback {
    void onComplete();
}
