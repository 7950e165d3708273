// Stand-in for Huawei HMS Scan Kit (com.huawei.hms, not served; needs the camera and HMS Core): whether the torch button should show.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
