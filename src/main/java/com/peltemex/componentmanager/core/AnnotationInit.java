package com.peltemex.componentmanager.core;

/**
 * Found through ServiceLoader; registers generated entries into the handler it is given.
 */
public interface AnnotationInit<T> {

    void init(T handler);
}
