/*
 * Animates one driver marker on an AMap between consecutive reported positions. Each
 * updateLocation with a non-null location builds a two-point path from the previous location to
 * the new one and a duration from their timestamps, then moveAlong reuses a single
 * SmoothMoveMarker created on first use. release stops and removes it when the map is torn down.
 */
package com.selvavik.zhuanche.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.selvavik.zhuanche.R;
import com.selvavik.zhuanche.entity.CarDriverLocation;

import java.util.ArrayList;
import java.util.List;

public class DriverMoveMarker {

    private AMap map;

    private SmoothMoveMarker smoothMarker;

    private String title;

    public DriverMoveMarker(AMap map) {
        this.map = map;
    }

    public void updateLocation(CarDriverLocation location, CarDriverLocation lastLocation, String title) {
        this.title = title;
        if (location == null) {
            return;
        }
        showMovement(location, lastLocation);
    }

    private void showMovement(CarDriverLocation location, CarDriverLocation lastLocation) {
        List<LatLng> points = new ArrayList<>();
        points.add(lastLocation != null ? lastLocation.toLatLng() : location.toLatLng());
        points.add(location.toLatLng());
        // The duration is the timestamp difference divided by 1000 and truncated: locateTime 10000
        // then 13500 gives 3. With no previous location both path points are the same and the
        // duration is 0.
        int totalDuration = lastLocation != null ? (int) ((location.locateTime - lastLocation.locateTime) / 1000) : 0;
        moveAlong(points, totalDuration);
    }

    private void moveAlong(List<LatLng> points, int totalDuration) {
        if (smoothMarker == null) {
            smoothMarker = new SmoothMoveMarker(map);
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car_driver_marker));
        }
        smoothMarker.setTotalDuration(totalDuration);
        smoothMarker.setPoints(points);
        smoothMarker.startSmoothMove();
        // The title and info window are reapplied after each move, using the title stored by the
        // latest updateLocation.
        smoothMarker.getMarker().setTitle(title);
        smoothMarker.getMarker().showInfoWindow();
    }

    public void release() {
        if (smoothMarker != null) {
            smoothMarker.stopMove();
            smoothMarker.destroy();
            smoothMarker.removeMarker();
        }
    }
}
