// Stand-in for AMap (com.amap.api, Gaode maps SDK; not served, its map engine is native): a circle on the map (kept as plain state).
package com.amap.api.maps.model;

public final class Circle {
    private LatLng center;
    private double radius;

    public Circle(CircleOptions options) {
        this.center = options.center;
        this.radius = options.radius;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
