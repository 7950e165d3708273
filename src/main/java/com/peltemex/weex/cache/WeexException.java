/*
 * Checked exception that carries only a message and no cause.
 */
package com.peltemex.weex.cache;

public class WeexException extends Exception {
    public WeexException(String message) {
        super(message);
    }
}
