package com.peltemex.common.base.permission;

import java.util.List;

/**
 * The side of a permission request that talks to its host (T: the Activity or other component):
 * it takes the caller's result callback and gives the host the callback that receives the
 * system's answer from onRequestPermissionsResult.
 */
public interface PermissionCallbacks<T> {

    void setResultCallback(PermissionResultCallback callback);

    PermissionRequestCallback getRequestCallback();

    /** What the caller of a permission request is told. */
    interface PermissionResultCallback {
        void onGranted(List<String> permissions);

        void onDenied(List<String> permissions);
    }

    /** Handed to the host page, which passes on the permissions of the system's result once. */
    interface PermissionRequestCallback {
        void onPermissionsResult(String[] permissions);
    }
}
