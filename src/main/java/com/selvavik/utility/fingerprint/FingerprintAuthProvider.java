/*
 * Picks one of two authenticators when built. BiometricAuth uses the platform BiometricPrompt when
 * FingerprintSupport.supportsBiometricPrompt() is true. Otherwise CompatAuth uses the support
 * FingerprintManagerCompat with its own bottom dialog, FingerprintDialog. Both take a
 * cipher-backed CryptoObject from FingerprintKeyStore and report success only after the cipher's
 * doFinal succeeds. They call cancelAuthentication after most outcomes, which cancels the signal
 * and deletes the key, so the next attempt gets a fresh key. Each authenticator keeps its attempt
 * state in fields (callback, signal, failure count, cancelled flag), so an instance runs one
 * attempt at a time.
 */
package com.selvavik.utility.fingerprint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.AppManager;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.selvavik.R;

public class FingerprintAuthProvider implements FingerprintAuth
{
    private FingerprintAuth impl;

    public FingerprintAuthProvider()
    {
        // CompatAuth is always built first and then replaced, so its constructor runs even when
        // BiometricAuth is chosen.
        impl = new CompatAuth();
        if (FingerprintSupport.supportsBiometricPrompt())
        {
            impl = new BiometricAuth();
        }
    }

    @Override
    public boolean isAvailable()
    {
        // Availability comes from the chosen implementation's base checks.
        return impl.isAvailable();
    }

    @Override
    public void authenticate(Callback2 callback)
    {
        impl.authenticate(callback);
    }

    /**
     * Platform-prompt implementation. The system shows its own UI, and results come back on the
     * main executor.
     */
    static class BiometricAuth extends FingerprintAuthBase
    {
        /**
         * Counts at most 1; a success or a lockout clears it.
         */
        private int failedAttempts = 0;
        /**
         * Built once in the constructor and reused for each attempt. It is null if the builder
         * throws, and then authenticate's catch reports onFailure.
         */
        private BiometricPrompt prompt;
        private Callback2 callback;
        /**
         * Used only for the hardware and enrollment checks, not to authenticate.
         */
        private android.support.v4.hardware.fingerprint.FingerprintManagerCompat compat;
        /**
         * Non-null only while an attempt is running; cancelAuthentication nulls it.
         */
        private CancellationSignal cancelSignal;
        /**
         * Absorbs a second cancel notification for the same attempt. The first handleCancel
         * reports onCancel and sets it. A following one, such as a cancel error after the negative
         * button, only clears it.
         */
        private boolean cancelled = false;

        public BiometricAuth()
        {
            compat = android.support.v4.hardware.fingerprint.FingerprintManagerCompat.from(AppContext.getContext());
            prompt = buildPrompt();
        }

        private BiometricPrompt buildPrompt()
        {
            try
            {
                android.hardware.biometrics.BiometricPrompt.Builder builder = new android.hardware.biometrics.BiometricPrompt.Builder(AppContext.getContext());
                builder.setTitle("指纹验证");
                builder.setDescription("使用指纹验证来完成此次支付");
                // Tapping the negative button goes through handleCancel, the same path as a cancel
                // error code.
                builder.setNegativeButton("取消", AppContext.getContext().getMainExecutor(), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        handleCancel();
                    }
                });
                return builder.build();
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }

            // Reached when any builder step throws, for example on a platform without
            // BiometricPrompt or Context.getMainExecutor.
            return null;
        }

        private void handleCancel()
        {
            // A second cancel in a row only clears the flag, so the caller receives onCancel once.
            if (cancelled)
            {
                cancelled = false;
                return;
            }

            if (callback != null)
            {
                callback.onCancel();
            }
            cancelAuthentication();
            cancelled = true;
        }

        private boolean isFingerprintSupported()
        {
            // Both checks return false before touching compat when the platform prompt is
            // unsupported, and they catch any throwable from the manager.
            if (!FingerprintSupport.supportsBiometricPrompt())
            {
                return false;
            }

            try
            {
                return compat.isHardwareDetected();
            }
            catch (Throwable ignore)
            {
                ignore.printStackTrace();
            }
            return false;
        }

        private boolean hasEnrolledFingerprints()
        {
            if (!FingerprintSupport.supportsBiometricPrompt())
            {
                return false;
            }

            try
            {
                return compat.hasEnrolledFingerprints();
            }
            catch (Throwable ignore)
            {
                ignore.printStackTrace();
            }
            return false;
        }

        /**
         * Cancels and drops the signal, so repeat calls leave the signal alone. It also deletes
         * the keystore key so the next createCryptoObject generates a new one. Errors are only
         * printed.
         */
        public void cancelAuthentication()
        {
            try
            {
                if (cancelSignal != null)
                {
                    cancelSignal.cancel();
                    cancelSignal = null;
                }

                FingerprintKeyStore.deleteKey();
            }
            catch (Throwable ignore)
            {
                ignore.printStackTrace();
            }
        }

        @Override
        public boolean isBiometricReady()
        {
            // Enrollment is checked before hardware; both must be true.
            return hasEnrolledFingerprints() && isFingerprintSupported();
        }

        @Override
        public void authenticate(final Callback2 listener)
        {
            // cancelled is reset for the new attempt. The listener is stored because the
            // negative-button handler reaches it only through the field.
            cancelled = false;
            callback = listener;

            // Without a usable fingerprint no prompt is shown: onFailure is reported and the key
            // is removed.
            if (!isAvailable())
            {
                if (listener != null)
                {
                    listener.onFailure();
                }
                cancelAuthentication();
                return;
            }

            try
            {
                // A fresh signal per attempt; the previous one was cancelled or nulled by
                // cancelAuthentication.
                cancelSignal = new CancellationSignal();
                prompt.authenticate(FingerprintKeyStore.createCryptoObject(), cancelSignal, AppContext.getContext().getMainExecutor(), new android.hardware.biometrics.BiometricPrompt.AuthenticationCallback()
                {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString)
                    {
                        super.onAuthenticationError(errorCode, errString);

                        // Both cancel codes go to handleCancel, so the caller gets onCancel and
                        // not onFailure.
                        if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED)
                        {
                            handleCancel();
                            return;
                        }

                        if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED)
                        {
                            handleCancel();
                            return;
                        }

                        // A lockout clears the failed-match count and, like any other error,
                        // reports onFailure.
                        if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT && failedAttempts > 0)
                        {
                            failedAttempts = 0;
                        }

                        // Every other error code, lockout included, ends the attempt with
                        // onFailure and cleanup.
                        if (listener != null)
                        {
                            listener.onFailure();
                        }
                        cancelAuthentication();
                    }

                    @Override
                    public void onAuthenticationFailed()
                    {
                        super.onAuthenticationFailed();
                        // A non-matching finger does not end the attempt: the prompt stays open,
                        // no callback fires, and the count stops at 1.
                        if (failedAttempts < 1)
                        {
                            failedAttempts++;
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(android.hardware.biometrics.BiometricPrompt.AuthenticationResult result)
                    {
                        super.onAuthenticationSucceeded(result);
                        try
                        {
                            // doFinal works only if the auth-bound key was unlocked by this match.
                            // If it throws, the caller gets onFailure and the count is left as is.
                            result.getCryptoObject().getCipher().doFinal();
                            if (listener != null)
                            {
                                listener.onSuccess();
                            }
                            failedAttempts = 0;
                        }
                        catch (Throwable e)
                        {
                            e.printStackTrace();
                            if (listener != null)
                            {
                                listener.onFailure();
                            }
                        }
                        // Cleanup runs after both the success and the failure branch.
                        cancelAuthentication();
                    }
                });
            }
            catch (Throwable e)
            {
                // Covers failures while starting the prompt, such as a null prompt or a cipher
                // error.
                e.printStackTrace();
                if (listener != null)
                {
                    listener.onFailure();
                }
                cancelAuthentication();
            }
        }
    }

    /**
     * Fallback implementation for older platforms. It scans through FingerprintManagerCompat and
     * shows FingerprintDialog to display progress and offer buttons.
     */
    static class CompatAuth extends FingerprintAuthBase
    {
        /**
         * Here the count drives behaviour: the first failed match is allowed, and the second ends
         * the attempt with onFailure. cancelAuthentication resets it to 0.
         */
        private int failedAttempts = 0;
        private Callback2 callback;
        private android.support.v4.os.CancellationSignal cancelSignal;
        private android.support.v4.hardware.fingerprint.FingerprintManagerCompat compatManager;
        /**
         * Set when lockout (7) has already reported onFailure, so a later empty help message does
         * not report a second one. It is reset when each attempt starts.
         */
        private boolean cancelled = false;

        /**
         * Runs when the dialog is dismissed by back or an outside touch: scanning stops, then
         * onCancel.
         */
        private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                cancelAuthentication();
                if (callback != null)
                {
                    callback.onCancel();
                }
            }
        };
        /**
         * The primary button (btn_known) has already dismissed the dialog before this runs; it
         * reports onCancel.
         */
        private View.OnClickListener cancelClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cancelAuthentication();
                if (callback != null)
                {
                    callback.onCancel();
                }
            }
        };
        /**
         * The secondary button (btn_retry) ends this attempt with onFailure instead of starting
         * another scan.
         */
        private View.OnClickListener retryClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cancelAuthentication();
                if (callback != null)
                {
                    callback.onFailure();
                }
            }
        };

        /**
         * One wrapper serves every attempt, and each show builds a new Dialog inside it.
         */
        private FingerprintDialog dialog;

        public CompatAuth()
        {
            dialog = new FingerprintDialog();
            dialog.setCancelListener(cancelListener);
            dialog.setPrimaryClickListener(cancelClickListener);
            dialog.setSecondaryClickListener(retryClickListener);
            compatManager = android.support.v4.hardware.fingerprint.FingerprintManagerCompat.from(AppContext.getContext());
        }

        private boolean isFingerprintSupported()
        {
            // Same pattern as BiometricAuth's checks, but gated on supportsFingerprintManager.
            if (!FingerprintSupport.supportsFingerprintManager())
            {
                return false;
            }

            try
            {
                return compatManager.isHardwareDetected();
            }
            catch (Throwable ignore)
            {
                ignore.printStackTrace();
            }
            return false;
        }

        private boolean hasEnrolledFingerprints()
        {
            if (!FingerprintSupport.supportsFingerprintManager())
            {
                return false;
            }

            try
            {
                return compatManager.hasEnrolledFingerprints();
            }
            catch (Throwable ignore)
            {
                ignore.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean isBiometricReady()
        {
            return hasEnrolledFingerprints() && isFingerprintSupported();
        }

        public void cancelAuthentication()
        {
            try
            {
                // The count is cleared first, so the next attempt starts at zero even if
                // cancelling or deleting the key throws.
                failedAttempts = 0;
                if (cancelSignal != null)
                {
                    cancelSignal.cancel();
                    cancelSignal = null;
                }

                FingerprintKeyStore.deleteKey();
            }
            catch (Throwable ignore)
            {
                ignore.printStackTrace();
            }
        }

        @Override
        public void authenticate(final Callback2 listener)
        {
            // Stored so the dialog listeners, which only see the field, can report to this caller.
            callback = listener;

            if (!isAvailable())
            {
                // Closes any dialog still open from an earlier attempt before reporting onFailure.
                dialog.dismissDialog();
                cancelAuthentication();
                if (listener != null)
                {
                    listener.onFailure();
                }
                return;
            }

            try
            {
                cancelled = false;
                // A fresh support-library signal for this scan, flags 0 and no handler.
                cancelSignal = new android.support.v4.os.CancellationSignal();
                compatManager.authenticate(FingerprintKeyStore.createSupportCryptoObject(), 0, cancelSignal, new android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationCallback()
                {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString)
                    {
                        super.onAuthenticationError(errMsgId, errString);
                        // The dialog is updated and dismissed before cleanup and any callback.
                        dialog.onAuthenticationError(errMsgId, errString);
                        cancelAuthentication();

                        // 5：已取消
                        if (errMsgId == 5)
                        {
                            // Cancel codes end without a callback. When a dialog button or
                            // dismissal started the cancel, its listener has already reported
                            // onCancel.
                            return;
                        }

                        // 10：用户取消
                        if (errMsgId == 10)
                        {
                            return;
                        }

                        // 7：尝试次数过多被锁定
                        if (errMsgId == 7)
                        {
                            // The lockout still falls through to onFailure below; the flag only
                            // blocks a later duplicate.
                            cancelled = true;
                        }

                        if (listener != null)
                        {
                            listener.onFailure();
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString)
                    {
                        super.onAuthenticationHelp(helpMsgId, helpString);
                        dialog.onAuthenticationHelp(helpMsgId, helpString);

                        // An empty help string is treated as the end of the attempt: cleanup, then
                        // onFailure unless a lockout already reported it.
                        if (TextUtils.isEmpty(helpString))
                        {
                            cancelAuthentication();
                            if (!cancelled)
                            {
                                if (listener != null)
                                {
                                    listener.onFailure();
                                }
                            }
                            return;
                        }

                        // A non-empty help message counts as one failure. For example, help
                        // followed by a failed match moves the count from 1 and ends the attempt
                        // on that failure.
                        if (failedAttempts < 1)
                        {
                            failedAttempts++;
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult result)
                    {
                        super.onAuthenticationSucceeded(result);
                        dialog.onAuthenticationSucceeded(result);

                        try
                        {
                            // Unlike BiometricAuth, cleanup runs before the listener is told of
                            // the result in both branches.
                            result.getCryptoObject().getCipher().doFinal();
                            cancelAuthentication();
                            if (listener != null)
                            {
                                listener.onSuccess();
                            }
                        }
                        catch (Throwable e)
                        {
                            e.printStackTrace();
                            cancelAuthentication();
                            if (listener != null)
                            {
                                listener.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationFailed()
                    {
                        super.onAuthenticationFailed();
                        dialog.onAuthenticationFailed();

                        // Example: first mismatch, the count goes 0→1 and scanning continues with
                        // a retry message; second mismatch, the dialog closes, cleanup runs, then
                        // onFailure.
                        if (failedAttempts > 0)
                        {
                            dialog.dismissDialog();
                            cancelAuthentication();
                            if (listener != null)
                            {
                                listener.onFailure();
                            }
                        }
                        else
                        {
                            failedAttempts++;
                        }
                    }
                }, null);

                // Shown after scanning starts. If no valid activity exists, createDialog gives
                // null, show throws, and the catch below cancels the scan and reports onFailure.
                dialog.show();
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                dialog.dismissDialog();
                cancelAuthentication();
                if (listener != null)
                {
                    listener.onFailure();
                }
            }
        }
    }

    /**
     * Drives the dialog UI. CompatAuth calls its AuthenticationCallback methods directly, and it
     * also acts as the cancel listener of its own Dialog.
     */
    static class FingerprintDialog extends android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationCallback implements DialogInterface.OnCancelListener
    {
        /**
         * Null when nothing is showing, because dismissDialog clears it.
         */
        private Dialog dialog;
        private TextView messageView;
        private TextView titleView;

        private DialogInterface.OnCancelListener cancelListener;
        private View.OnClickListener primaryClickListener;
        private View.OnClickListener secondaryClickListener;

        private Dialog createDialog()
        {
            Activity activity = AppManager.getInstance().getCurrentActivity();
            // Needs a live foreground activity to attach to; otherwise it returns null.
            if (activity == null || !DialogUtils.isActivityValid(activity))
            {
                return null;
            }

            dialog = new Dialog(activity, R.style.Dialog_Trans);
            dialog.setCancelable(true);
            // Back or outside-touch cancels reach cancelListener through onCancel below.
            dialog.setOnCancelListener(this);
            dialog.setContentView(buildContentView(activity));

            // The window attributes are edited in place to anchor the dialog full-width at the
            // bottom with content height.
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return dialog;
        }

        public void show()
        {
            // A new Dialog and content view are built on every show, replacing any earlier
            // instance and its views.
            dialog = createDialog();
            dialog.show();
        }

        @Override
        public void onCancel(DialogInterface dialog)
        {
            if (cancelListener != null)
            {
                cancelListener.onCancel(dialog);
            }
        }

        public FingerprintDialog setCancelListener(DialogInterface.OnCancelListener cancelListener)
        {
            this.cancelListener = cancelListener;
            return this;
        }

        public FingerprintDialog setSecondaryClickListener(View.OnClickListener secondaryClickListener)
        {
            this.secondaryClickListener = secondaryClickListener;
            return this;
        }

        public FingerprintDialog setPrimaryClickListener(View.OnClickListener primaryClickListener)
        {
            this.primaryClickListener = primaryClickListener;
            return this;
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString)
        {
            super.onAuthenticationHelp(helpMsgId, helpString);
            // An empty help string closes the dialog, matching CompatAuth's treatment of it as the
            // end. Otherwise the text appears under a "fingerprint verification failed" title.
            if (TextUtils.isEmpty(helpString))
            {
                dismissDialog();
            }
            else
            {
                showMessage("指纹验证失败", helpString);
            }
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString)
        {
            super.onAuthenticationError(errMsgId, errString);
            // The error text is set only when non-empty, and the dialog is dismissed in either
            // case.
            if (!TextUtils.isEmpty(errString))
            {
                showMessage("指纹验证", errString);
            }
            dismissDialog();
        }

        /**
         * Safe to call repeatedly: the field is nulled after dismissing, and exceptions from
         * dismiss are only printed.
         */
        public void dismissDialog()
        {
            try
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                    dialog = null;
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onAuthenticationSucceeded(android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult result)
        {
            super.onAuthenticationSucceeded(result);
            dismissDialog();
        }

        @Override
        public void onAuthenticationFailed()
        {
            super.onAuthenticationFailed();
            // A mismatch keeps the dialog open with a try-again message that also mentions the
            // gesture password.
            showMessage("指纹验证失败", "请再试一次，或者使用手势密码");
        }

        private View buildContentView(Context context)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_fingerprint, null);

            // The views are cached for showMessage and replaced on each build.
            titleView = view.findViewById(R.id.title_view);
            messageView = view.findViewById(R.id.text_message);

            view.findViewById(R.id.btn_known).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Both buttons close the dialog before forwarding, so CompatAuth's listeners
                    // run after it is gone.
                    dismissDialog();
                    if (primaryClickListener != null)
                    {
                        primaryClickListener.onClick(v);
                    }
                }
            });

            view.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dismissDialog();
                    if (secondaryClickListener != null)
                    {
                        secondaryClickListener.onClick(v);
                    }
                }
            });

            // Sets the initial title and prompt while the views are built, before the dialog is
            // shown.
            showMessage("指纹验证", "使用指纹验证来完成此次支付");
            return view;
        }

        private void showMessage(String title, CharSequence message)
        {
            // Before any view is built these null checks make showMessage do nothing.
            if (titleView != null)
            {
                titleView.setText(title);
            }

            if (messageView != null)
            {
                messageView.setText(message);
            }
        }
    }
}
