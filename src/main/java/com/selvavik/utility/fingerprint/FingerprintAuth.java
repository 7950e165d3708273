/*
 * Fingerprint contract: an availability check plus authenticate, which reports the outcome through
 * Callback2.
 */
package com.selvavik.utility.fingerprint;

public interface FingerprintAuth
{
    boolean isAvailable();
    void authenticate(Callback2 callback);
    interface Callback2
    {
        void onSuccess();
        void onFailure();
        void onCancel();
    }
}
