/*
 * Single-method callback signalling that a launch ad is ready.
 */
package com.hb.module.core.launchad;

public interface LaunchAdCallback {
    void onReady();
}
