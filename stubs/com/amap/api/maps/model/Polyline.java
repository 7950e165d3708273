// Stand-in for AMap (com.amap.api, Gaode maps SDK; not served, its map engine is native): a line on the map (kept as plain state).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private List<LatLng> points;
    private int color;
    private float width;
    private float zIndex;
    private boolean removed;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        removed = true;
    }
}
