// Stand-in for Xiaomi Push (com.xiaomi.mipush.sdk, not served; needs the Xiaomi push service): registration always
// succeeds at once. Its "register" result, with a regId made from the package name, is broadcast to the app's
// receiver of action com.xiaomi.mipush.RECEIVE_MESSAGE, as the service's answer reaches it.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString();
        Intent result = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        result.putExtra(PushMessageReceiver.KEY_COMMAND,
                new MiPushCommandMessage("register", 0L, Collections.singletonList(regId)));
        context.sendBroadcast(result);
    }
}
