/*
 * Click handler for the enable-and-pay button: it opens gesture setup with request code 0x1022 and
 * type 11.
 */
package com.selvavik.utility.pay;

import android.app.Activity;
import android.view.View;

import com.peltemex.module.host.ActivityResultCallback;

final class GestureSettingClickListener implements View.OnClickListener {

  final Activity activity;
  final ActivityResultCallback callback;

  GestureSettingClickListener(Activity activity, ActivityResultCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    // The result listener reads activity and callback back from this object.
    GesturePasswordHelper.openGestureSettingForResult(activity, 0x1022, 11, new GestureSettingResultListener(this));
  }
};
