/*
 * Makes availability the AND of a config switch, a secured lock screen, and a biometric check that
 * each subclass supplies.
 */
package com.selvavik.utility.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;

import com.hb.module.config.FlightCommonConfigManager;
import com.peltemex.common.app.AppContext;

public abstract class FingerprintAuthBase implements FingerprintAuth
{
    @Override
    public final boolean isAvailable()
    {
        // && stops early, so when the config switch is off neither the keyguard nor the biometric
        // hardware is queried.
        return isEnabledInConfig() && isKeyguardSecure() && isBiometricReady();
    }

    protected boolean isEnabledInConfig()
    {
        return FlightCommonConfigManager.getInstance().isEnableFingerprint();
    }

    protected boolean isKeyguardSecure()
    {
        try
        {
            // Any failure, such as a missing service or a null manager, ends up returning false.
            KeyguardManager manager = (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
            return manager.isKeyguardSecure();
        }
        catch (Throwable ignored)
        {
            ignored.printStackTrace();
        }
        return false;
    }

    public abstract boolean isBiometricReady();
}
