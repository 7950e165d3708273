/*
 * Callback interface with one no-argument notification for finishing.
 */
package com.hb.module.core.listener;

public interface OnFinishListener {

    void onFinish();
}
