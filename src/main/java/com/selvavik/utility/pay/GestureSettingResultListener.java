/*
 * Finishes the pay flow after gesture setup that was started from the enable prompt, using the
 * activity and callback stored in the click listener.
 */
package com.selvavik.utility.pay;

import android.content.Intent;
import android.graphics.Color;

import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.utility.fingerprint.FingerprintManager;

class GestureSettingResultListener implements ActivityResultCallback {

  final GestureSettingClickListener clickListener;

  GestureSettingResultListener(GestureSettingClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onResult(boolean isSuccess, Intent intent, int requestCode) {
    // A failed setup is ignored, so the original callback is never called and the prompt flag
    // stays unset.
    if (isSuccess) {
      SnackBarUtil.showColored(clickListener.activity, "手势密码已设置", Color.parseColor("#FF45D66B"));

      // If fingerprint is usable but not yet on, the fingerprint dialog reports the result and
      // sets the flag. Otherwise this listener does both itself.
      if (FingerprintManager.getInstance().isAvailable() && !UserPreferences.isFingerprintEnabled()) {
        GesturePasswordHelper.showFingerprintDialog(clickListener.activity, requestCode, clickListener.callback);
      } else {
        clickListener.callback.onResult(true, null, requestCode);
        PrefsStore.getPrefs("sp_account_setting").putBoolean("preference_app_setting_gesture_password_flag", true).apply();
      }
    }
  }
}
