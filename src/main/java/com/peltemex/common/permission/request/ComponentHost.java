package com.peltemex.common.permission.request;

import android.app.Activity;

import java.util.List;

/**
 * The page side of a permission request: it asks the system for the permissions, shows the
 * prompts, and hands the answer to the {@link PermissionAction} set as its callback.
 */
public interface ComponentHost {

    Activity getContext();

    void setTag(String tag);

    void setCallback(PermissionAction action);

    void requestPermissions(String... permissions);

    /** Shows what the user can do about the permissions that were refused. */
    void onDenied(List<String> permissions);
}
