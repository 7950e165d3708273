package com.previewlibrary.b;

/**
 * Callback with two overloads: one with no value and one carrying the result.
 */
public interface b_2<T> {
    void a();

    void a(T result);
}
