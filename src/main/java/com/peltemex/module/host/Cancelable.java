/*
 * Contract for an operation that can be cancelled and can report whether cancelling is allowed.
 */
package com.peltemex.module.host;

/**
 * 可以取消的接口
 */
public interface Cancelable {
    void cancel();
    boolean IsCanCancel();
}
