package com.peltemex.common.permission.request;

import com.peltemex.common.permission.callback.BasePresenter;

/**
 * What the prompt shown before a permission request answers with.
 */
public interface PermissionAction {

    /** The user agreed: go on with the system request. */
    void execute();

    /** The user refused or came back from the settings: report where the permissions stand. */
    void skip();

    /** The presenter that can open the settings screen for this request. */
    BasePresenter getHost();
}
