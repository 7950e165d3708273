package com.peltemex.common.exception;

/**
 * The server's certificate chain is not one the app trusts. Unchecked: the trust manager throws
 * it from a method that declares nothing, and it reaches the request's caller unwrapped.
 */
public class CustomCerException extends RuntimeException {

    public CustomCerException(String message) {
        super(message);
    }
}
