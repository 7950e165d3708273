/*
 * Asks for the Android camera permission through PermissionHelper when given an Activity, and does
 * nothing for any other Context or for null.
 */
package com.selvavik.utility;

import android.app.Activity;
import android.content.Context;

import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.request.PermissionHelper;

import java.util.List;

public class CameraPermissionHelper {

  public static void requestCameraPermission(Context context, final ActivityResultCallback
          activityResultCallback) {
    // PermissionHelper needs an Activity, so a plain Context such as an application context skips
    // the request.
    if (context != null && context instanceof Activity) {
      PermissionHelper.requestPermissions((Activity) context, "", new PermissionCallbacks.PermissionResultCallback() {
        @Override
        public void onGranted(List<String> perms) {

        }

        @Override
        public void onDenied(List<String> perms) {

        }
      }, true, new String[]{"android.permission.CAMERA"});
    }
  }
}
