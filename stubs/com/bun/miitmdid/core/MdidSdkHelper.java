// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served; its native library reads device identifiers): no device identifier service exists
// here, so InitSdk answers that the device is not supported and never calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;

public final class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
