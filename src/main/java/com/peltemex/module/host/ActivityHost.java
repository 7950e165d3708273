/*
 * Host activity contract for setting the permission-request callback, switching screenshots on or
 * off, and exposing activity-result callbacks held in an int-keyed SparseArray.
 */
package com.peltemex.module.host;

import android.util.SparseArray;

import com.peltemex.common.base.permission.PermissionCallbacks;

public interface ActivityHost {
    void setRequestPermissionCallback(PermissionCallbacks.PermissionRequestCallback callBack);
    void setScreenShotEnable(boolean enable);
    SparseArray<ActivityResultCallback> getActivityAsyncCallback();
}
