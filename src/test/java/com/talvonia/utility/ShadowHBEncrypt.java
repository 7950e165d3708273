package com.talvonia.utility;

import android.content.Context;

import com.selvavik.testing.FakeRequestSignature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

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
        return FakeRequestSignature.of(src);
    }
}
