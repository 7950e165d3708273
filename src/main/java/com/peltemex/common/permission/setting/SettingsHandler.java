package com.peltemex.common.permission.setting;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.peltemex.common.permission.callback.BasePresenter;
import com.peltemex.common.permission.request.PermissionAction;

/**
 * Sends the user to this app's page in the system settings, where refused permissions can be
 * granted.
 */
public class SettingsHandler {

    private final BasePresenter host;

    public SettingsHandler(BasePresenter host) {
        this.host = host;
    }

    /** Opens the app's settings; action.skip() follows when the user comes back. */
    public void openSettings(int requestCode, PermissionAction action) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", host.getActivity().getPackageName(), null));
        host.startSettings(intent, requestCode, action);
    }

    /** The user would not go to the settings: the request ends where it stands. */
    public void openSettings(PermissionAction action) {
        action.skip();
    }
}
