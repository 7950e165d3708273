package com.selvavik.utility.login;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.NetworkUtils;

/**
 * Whether the app is offline: no network connection is up.
 */
public class OfflineStatus {
    private static final OfflineStatus status = new OfflineStatus();

    public static OfflineStatus getStatus() {
        return status;
    }

    public boolean isOffline() {
        return !NetworkUtils.isNetworkConnected(AppContext.get());
    }
}
