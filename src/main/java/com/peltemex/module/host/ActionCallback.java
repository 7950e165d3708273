/*
 * Callback with one hook for a confirmed action and one for a cancelled action.
 */
package com.peltemex.module.host;

public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
