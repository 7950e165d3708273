package com.peltemex.common.permission.request;

import com.peltemex.common.permission.PermissionFactory;
import com.peltemex.common.permission.RequestHandle;
import com.peltemex.common.permission.callback.BasePresenter;

/**
 * Opens the app's settings page on its own, with nothing to report when the user comes back.
 */
public class RequestRunner implements PermissionAction {

    private final BasePresenter host;

    private RequestRunner(BasePresenter host) {
        this.host = host;
    }

    public static RequestRunner of(BasePresenter host) {
        return new RequestRunner(host);
    }

    @Override
    public void execute() {
        PermissionFactory.createSettingsHandler(host).openSettings(RequestHandle.REQUEST_CODE + 1, this);
    }

    @Override
    public void skip() {
    }

    @Override
    public BasePresenter getHost() {
        return host;
    }
}
