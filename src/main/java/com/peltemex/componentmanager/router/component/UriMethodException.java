/*
 * Unchecked exception built from a message, a cause or both, so callers need not declare or catch
 * it.
 */
package com.peltemex.componentmanager.router.component;

public class UriMethodException extends RuntimeException {


    private static final long serialVersionUID = -2912559384646531479L;

    public UriMethodException(final String message) {
        super(message);
    }

    public UriMethodException(final Throwable cause) {
        super(cause);
    }

    public UriMethodException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
