/*
 * Callback interface with one no-argument notification for cancellation.
 */
package com.hb.module.core.listener;

/**
 * 取消
 */
public interface OnCancelListener {

    void onCancel();
}
