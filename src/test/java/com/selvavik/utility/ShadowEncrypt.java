package com.selvavik.utility;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stands in for the app's native signing library of gateway requests (libencrypt.so), which a JVM
 * cannot load: the library is not loaded, and a signature is the MD5 of its values. Used like
 * com.talvonia.utility.ShadowHBEncrypt, with {@code instrumentedPackages = "com.selvavik.utility"}.
 */
@Implements(Encrypt.class)
public class ShadowEncrypt {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String getEncryptStringNewSelect(Context context, String[] ds, int aid) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (String value : ds) {
                md5.update(value.getBytes(StandardCharsets.UTF_8));
            }
            return String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
