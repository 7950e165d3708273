package com.peltemex.common.exception;

import java.security.cert.CertificateException;

/**
 * The server's certificate chain is not one the app trusts.
 */
public class CustomCerException extends CertificateException {

    public CustomCerException(String message) {
        super(message);
    }
}
