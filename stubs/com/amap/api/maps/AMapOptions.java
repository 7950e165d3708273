// Stand-in for AMap (com.amap.api, Gaode maps SDK; not served, its map engine is native): options a map view is created with.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class AMapOptions {
    private CameraPosition camera;

    /** The camera the map starts at. */
    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}
