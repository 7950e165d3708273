package com.selvavik.utility.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;

import com.selvavik.hb.HBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Paying with a fingerprint through the system's biometric prompt: every attempt ends in one
 * answer to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class FingerprintAuthProviderTest {

    private final List<String> answers = new ArrayList<>();

    private FingerprintAuth.Callback2 recorder() {
        return new FingerprintAuth.Callback2() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFailure() {
                answers.add("failure");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
    }

    @Test
    public void aLockoutAfterAFailedMatchReportsFailure() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);

        FingerprintAuth auth = new FingerprintAuthProvider();
        auth.authenticate(recorder());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "too many attempts");
        shadowOf(Looper.getMainLooper()).idle();

        // the payment falls back to the gesture password
        List<String> expected = new ArrayList<>();
        expected.add("failure");
        assertEquals(expected, answers);
    }
}
