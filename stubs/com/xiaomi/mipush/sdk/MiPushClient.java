// Stand-in for Xiaomi Push (com.xiaomi.mipush.sdk, not served; needs the Xiaomi push service): registration goes
// nowhere, so no register result ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
