// Stand-in for AMap (com.amap.api, Gaode maps SDK; not served, its map engine is native): a marker that moves along points; the move ends at once on the last point.
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private final AMap map;
    private Marker marker;
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (!this.points.isEmpty()) {
            if (marker == null) {
                marker = map.addMarker(new MarkerOptions().position(this.points.get(0)).icon(descriptor));
            } else {
                marker.setPosition(this.points.get(0));
            }
        }
    }

    public void setTotalDuration(int seconds) {
    }

    public void startSmoothMove() {
        if (marker != null && !points.isEmpty()) {
            marker.setPosition(points.get(points.size() - 1));
        }
    }

    public void stopMove() {
    }

    public Marker getMarker() {
        return marker;
    }

    public void removeMarker() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    public void destroy() {
        removeMarker();
    }
}
