// Stand-in for AMap (com.amap.api, Gaode maps SDK; not served, its map engine is native): a camera move (new target and/or zoom).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final float zoomDelta;
    final LatLngBounds bounds;

    CameraUpdate(LatLng target, Float zoom, float zoomDelta, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.zoomDelta = zoomDelta;
        this.bounds = bounds;
    }
}
