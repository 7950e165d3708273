/*
 * Guards sensitive actions with a gesture-password check and can offer fingerprint first. The
 * verify methods ask isGestureEnabled whether protection is on. If it is, they open the verify
 * page through ModuleManager and wait for a result. If it is off, verifyOrOpenSetting opens
 * gesture setup and verifyAndRun asks whether to enable it. Results return through
 * ActivityResultCallback, or on the url path through InterceptorCallback or a SecurityDialogView
 * host. A boolean in the "sp_account_setting" prefs records that the enable prompt was answered;
 * once it is true, verifyAndRun reports success without asking.
 */
package com.selvavik.utility.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.SecurityDialogView;
import com.selvavik.utility.fingerprint.FingerprintAuth;
import com.selvavik.utility.fingerprint.FingerprintManager;
import com.selvavik.utility.login.AuthManager;

public class GesturePasswordHelper {
  /**
   * Each key is Constants.PACKAGE_PREFIX plus the gesture-setting screen name and a suffix, so
   * changing a value changes the key that every sender and reader must use.
   */
  public static final String ACTION_SETTING_GESTURE_PASSWORD =
      Constants.PACKAGE_PREFIX + ".SetGesturePasswordActivity.ACTION_SETTING_GESTURE_PASSWORD";
  public static final String EXTRA_LAUNCHER_TYPE =
      Constants.PACKAGE_PREFIX + ".SetGesturePasswordActivity.INTENT_EXTRA_LANUCHER_TYPE";
  public static final String EXTRA_ACTION_TYPE =
      Constants.PACKAGE_PREFIX + ".SetGesturePasswordActivity.INTENT_EXTRA_ACTION_TYPE";
  public static final String EXTRA_RESET_VERIFY_CODE =
      Constants.PACKAGE_PREFIX + ".SetGesturePasswordActivity.INTENT_EXTRA_RESET_VERIFY_CODE";
  public static final String EXTRA_FROM_SRC =
      Constants.PACKAGE_PREFIX + ".SetGesturePasswordActivity.INTENT_EXTRA_FROM_SRC";
  public static final String EXTRA_PHONE =
      Constants.PACKAGE_PREFIX + ".SetGesturePasswordActivity.INTENT_EXTRA_PHONE";
  public static final String EXTRA_OLD_GESTURE_PSD =
      Constants.PACKAGE_PREFIX + ".SetGesturePasswordActivity.INTENT_EXTRA_OLD_GESTURE_PSD";

  // 询问是仅用手势密码还是优先使用指纹验证
  static void showFingerprintDialog(Activity activity, int requestCode, ActivityResultCallback callback) {
    // Both buttons report success with the caller's request code and set the prompt flag. Only
    // "fingerprint first" also turns on the fingerprint preference, which verifyAndRun checks
    // before trying fingerprint.
    Dialog dialogtmp = DialogUtils.createConfirmAndCancelDialog(activity,
        "可优先使用指纹验证",
        "优先使用指纹验证时，指纹验证通过后将无需再输入手势密码。",
        "仅手势密码",
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            callback.onResult(true, null, requestCode);
            PrefsStore.getPrefs("sp_account_setting").putBoolean("preference_app_setting_gesture_password_flag", true).apply();
          }
        },
        "指纹优先", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            UserPreferences.setFingerprintEnabled(true);
            callback.onResult(true, null, requestCode);
            PrefsStore.getPrefs("sp_account_setting").putBoolean("preference_app_setting_gesture_password_flag", true).apply();
          }
        }, null, 3);
    // Back presses and outside touches do not close this dialog, so the flow waits for one of its
    // buttons.
    dialogtmp.setCanceledOnTouchOutside(false);
    dialogtmp.setCancelable(false);
    dialogtmp.show();
  }

  public static void verifyGesturePassword(final Context context, final String url, final InterceptorCallback callback) {
    // A non-Activity context returns without any callback, because the path below casts the
    // context to Activity.
    if (!(context instanceof Activity)) {
      return;
    }
    verifyOrOpenSetting(context, url, callback);
  }

  private static void verifyOrOpenSetting(final Context context, final String url, final InterceptorCallback callback) {
    if (!(context instanceof Activity)) {
      return;
    }
    // When protection is on, the url is passed as the page key. An empty url makes
    // verifyThenRunWithTag return without opening a page or calling back.
    if (isGestureEnabled()) {
      verifyThenRunWithTag((Activity) context, AuthManager.VERIFY_TYPE_PERSONAL_INFO, url,
          new ActivityResultCallback() {

            @Override
            public void onResult(boolean isSuccess, Intent intent, int requestCode) {
              // An unsuccessful verification is dropped, and neither the interceptor nor the host
              // is told.
              if (isSuccess) {
                handleVerifySuccess(context, url, callback);
              }
            }
          }, 0x1005);
    } else {//设置手势密码
      // When protection is off, gesture setup opens with type 10, and a successful setup counts
      // the same as a passed verification.
      Intent itt = createGestureIntent(context, 10);
      ActivityLauncher.startForResult(context, new ActivityResultCallback() {

        @Override
        public void onResult(boolean isSuccess, Intent intent, int requestCode) {
          if (isSuccess) {
            handleVerifySuccess(context, url, callback);
          }
        }
      }, itt, 0x1005);
    }
  }

  public static void verifyAndRun(final Activity context, final String pageName, final int requestCode, final String page, final ActivityResultCallback callback) {

    if (isGestureEnabled()) {//校验手势密码
      // Fingerprint is tried only when the user opted in and the device reports it available. A
      // failure falls back to the gesture page, while a cancel only logs and leaves the callback
      // uncalled.
      if (UserPreferences.isFingerprintEnabled() && FingerprintManager.getInstance().isAvailable()) {
        FingerprintManager.getInstance().authenticate(new FingerprintAuth.Callback2() {
          @Override
          public void onSuccess() {
            callback.onResult(true, null, requestCode);
          }

          @Override
          public void onFailure() {
            ModuleManager.getInstance().startPageForResult(context, pageName, null, callback, requestCode);
          }

          @Override
          public void onCancel() {
            LoggerTool.d("");
          }
        });
      } else {
        ModuleManager.getInstance().startPageForResult(context, pageName, null, callback, requestCode);
      }
    } else {
      // This prompt shows while the flag is false. "Pay directly" reports success and sets the
      // flag. "Enable and pay" opens setup, and GestureSettingResultListener reports later through
      // the same callback.
      if (!PrefsStore.getPrefs("sp_account_setting").getBoolean("preference_app_setting_gesture_password_flag", false)) {
        DialogUtils.showConfirmAndCancelDialog2(context,
            "启用手势密码验证",
            "手势密码设置后，个人余额和企业账户支付时将通过手势密码进行安全验证。",
            "直接支付", new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                callback.onResult(true, null, requestCode);
                PrefsStore.getPrefs("sp_account_setting").putBoolean("preference_app_setting_gesture_password_flag", true).apply();
              }
            },
            "启用并支付", new GestureSettingClickListener(context, callback),
            null);

      } else {
        callback.onResult(true, null, requestCode);
      }
    }
  }

  /**
   * A non-null interceptor callback takes precedence. Without one, only a SecurityDialogView host
   * hears that the url passed.
   */
  private static void handleVerifySuccess(Context context, String url, InterceptorCallback callback) {
    if (callback != null) {
      callback.onContinue();
    } else {
      if (context instanceof SecurityDialogView) {
        ((SecurityDialogView) context).onSecurityVerifySuccessBySpecialUrl(url);
      }
    }
  }

  /**
   * When protection is off, this returns without opening a page or calling the callback.
   */
  public static void verifyThenRun(Activity activity, String pageName, ActivityResultCallback callback, int requestCode) {
    if (isGestureEnabled()) {
      ModuleManager.getInstance().startPageForResult(activity, pageName, null, callback, requestCode);
    }
  }

  public static void verifyThenRunWithTag(Activity activity, String pageName, String key, ActivityResultCallback callback, int requestCode) {
    if (TextUtils.isEmpty(key)) {
      return;
    }
    if (isGestureEnabled()) {
      ModuleManager.getInstance().startPageForResult(activity, pageName, key, callback, requestCode);
    }
  }

  /**
   * The on/off answer every verify method uses is ModuleManager's offline-mode flag.
   */
  public static boolean isGestureEnabled() {
    return ModuleManager.getInstance().isOfflineMode();
  }

  public static void openGestureSettingForResult(Activity activity, int launcherType, int actionType, ActivityResultCallback callback) {
    if (activity == null) {
      return;
    }
    Intent itt = createGestureIntent(activity, actionType);
    // With a callback, setup is started for a result using launcherType as the request code.
    // Without one it is a plain start and no result comes back.
    if (callback != null) {
      ActivityLauncher.startForResult(activity, callback, itt, launcherType);
    } else {
      activity.startActivity(itt);
    }
  }

  /**
   * The numeric type is passed as a string, so type 11 from the enable-and-pay button becomes
   * "11".
   */
  public static Intent createGestureIntent(Context context, int type) {
    return ModuleManager.getInstance().createIntent(context, String.valueOf(type));
  }
}
