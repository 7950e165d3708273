package com.selvavik.testing;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The request signature of the shadows that stand in for the app's native signing libraries
 * (com.selvavik.utility.ShadowEncrypt, com.talvonia.utility.ShadowHBEncrypt): the MD5 of the
 * values, in hex.
 */
public final class FakeRequestSignature {

    private FakeRequestSignature() {
    }

    public static String of(String[] values) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (String value : values) {
                md5.update(value.getBytes(StandardCharsets.UTF_8));
            }
            return String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
