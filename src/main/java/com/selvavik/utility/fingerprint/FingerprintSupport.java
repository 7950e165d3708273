package com.selvavik.utility.fingerprint;

import android.os.Build;

/**
 * Which fingerprint API the system offers: BiometricPrompt from Android 9, FingerprintManager
 * from Android 6.
 */
final class FingerprintSupport {

    private FingerprintSupport() {
    }

    static boolean supportsBiometricPrompt() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    static boolean supportsFingerprintManager() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
