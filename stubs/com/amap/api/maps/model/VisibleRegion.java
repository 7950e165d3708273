// Stand-in for AMap (com.amap.api, Gaode maps SDK; not served, its map engine is native): the visible part of the map.
package com.amap.api.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
