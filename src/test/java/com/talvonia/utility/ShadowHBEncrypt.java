package com.talvonia.utility;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stands in for the app's native signing library (libhbencrypt.so), which a JVM cannot load: the
 * library is not loaded, and a request signature is the MD5 of its values. Tests that send signed
 * requests use it with {@code @Config(instrumentedPackages = "com.talvonia.utility",
 * shadows = ShadowHBEncrypt.class)}.
 */
@Implements(HBEncrypt.class)
public class ShadowHBEncrypt {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String getEncryptStringNewSelect(Context context, String[] src, int type) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (String value : src) {
                md5.update(value.getBytes(StandardCharsets.UTF_8));
            }
            return String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
