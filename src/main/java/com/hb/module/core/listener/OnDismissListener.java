/*
 * Callback interface with one no-argument notification for dismissal.
 */
package com.hb.module.core.listener;

public interface OnDismissListener {

    void onDismiss();
}
