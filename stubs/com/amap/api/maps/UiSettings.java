// Stand-in for AMap (com.amap.api, Gaode maps SDK; not served, its map engine is native): map gesture and control switches.
package com.amap.api.maps;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
