package com.selvavik.utility;

import android.content.Context;

import com.selvavik.testing.FakeRequestSignature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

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
        return FakeRequestSignature.of(ds);
    }
}
