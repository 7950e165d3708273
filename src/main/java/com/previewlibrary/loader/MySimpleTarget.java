package com.previewlibrary.loader;

/**
 * Callback with two methods: one with no value and one carrying the result.
 */
public interface MySimpleTarget<T> {
    void onLoadFailed();

    void onResourceReady(T result);
}
