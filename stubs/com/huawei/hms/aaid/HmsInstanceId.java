// Stand-in for Huawei HMS Push (com.huawei.hms.aaid, not served; needs HMS Core): no push token is available here,
// so getToken answers empty text.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        return "";
    }
}
