// Stand-in for Huawei HMS Scan Kit (com.huawei.hms, not served; needs the camera and HMS Core): decoded codes.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
