package com.peltemex.common.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.permission.callback.BasePresenter;
import com.peltemex.common.permission.setting.SettingsHandler;

import java.util.List;

public class PermissionFactory {

    /** A request whose system answer the presenter passes on to it. */
    public static RequestHandle createRequestHandle(PermissionCallbacks<Activity> callbacks) {
        BasePresenter presenter = (BasePresenter) callbacks;
        RequestHandle handle = new RequestHandle(presenter);
        presenter.setRequestHandle(handle);
        return handle;
    }

    public static SettingsHandler createSettingsHandler(BasePresenter host) {
        return new SettingsHandler(host);
    }

    /**
     * True when, after a refusal, the system will not ask again for one of the permissions ("don't
     * ask again" was ticked), so only the settings screen can grant it and the app's own
     * explanation with the way there is due.
     */
    public static boolean shouldShowRationale(PermissionCallbacks callbacks, List<String> rejected) {
        Activity activity = ((BasePresenter) callbacks).getActivity();
        for (String permission : rejected) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
