// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): one step of a walk route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkStep {
    private final List<LatLonPoint> polyline = new ArrayList<>();
    private String instruction = "";
    private String road = "";
    private float distance;
    private float duration;

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
