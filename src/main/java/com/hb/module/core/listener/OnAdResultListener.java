/*
 * Callback receiving a boolean outcome together with an Advertising object.
 */
package com.hb.module.core.listener;

import com.hb.module.core.ad.entity.Advertising;

public interface OnAdResultListener {

    void onResult(boolean bool, Advertising advertising);
}
