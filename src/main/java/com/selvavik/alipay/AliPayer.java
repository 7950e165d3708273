package com.selvavik.alipay;

/**
 * Alipay settings of the running process: the public key the pay pattern hands out for checking
 * the signature of Alipay's answer.
 */
public final class AliPayer {
    /** Base64 X.509 RSA public key; set from the pay pattern before a payment starts. */
    public static String ALI_PUBLIC_KEY = "";

    private AliPayer() {
    }
}
