// Stand-in for AMap (com.amap.api, Gaode maps SDK; not served, its map engine is native): converts between screen points and LatLng, with the
// camera target at the view centre and the Web Mercator scale of the camera zoom.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {
    private static final double METERS_PER_DEGREE = 111320d;
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng target = map.getCameraPosition().target;
        double scale = map.getScalePerPixel();
        double dx = (point.x - map.width / 2d) * scale;
        double dy = (point.y - map.height / 2d) * scale;
        double lat = target.latitude - dy / METERS_PER_DEGREE;
        double lng = target.longitude + dx / (METERS_PER_DEGREE * Math.max(0.01d, Math.cos(Math.toRadians(target.latitude))));
        return new LatLng(lat, lng);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, map.height));
        LatLng northeast = fromScreenLocation(new Point(map.width, 0));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
