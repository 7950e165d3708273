/*
 * Overlay of type 40 that shows the planned route without a driver. refresh clears the tip, posts
 * a driver info marked invalid, and draws the route polyline, the departure, arrival and
 * pass-point markers from the route points that include departure and arrival. drawRoute fits the
 * camera to those same points while the overlay is visible.
 */
package com.selvavik.zhuanche.overlay;

import android.support.v4.app.FragmentActivity;

import com.amap.api.maps.model.LatLng;
import com.selvavik.zhuanche.entity.CarBasicRoute;
import com.selvavik.zhuanche.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

public class BasicRouteOverlay extends RouteOverlay {
    public BasicRouteOverlay(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getType() {
        return 40;
    }

    @Override
    public void drawRoute() {
        super.drawRoute();
        if (visible) {
            List<CarBasicRoute.Point> points = route.getRoutePointsWithDepArr();
            // The camera is fitted to the same point list that refresh turns into the polyline, so
            // the whole drawn line is in view.
            MapHelper.fitPoints(map, points);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        viewModel.getTipLiveData().setValue("");
        // A new DriverInfo with isValid false replaces whatever driver info the shared view model
        // held before.
        CarBasicRoute.DriverInfo driverInfo = new CarBasicRoute.DriverInfo();
        driverInfo.isValid = false;
        viewModel.getDriverInfoLiveData().setValue(driverInfo);
        List<CarBasicRoute.Point> points = route.getRoutePointsWithDepArr();
        List<LatLng> latLngList = new ArrayList<>(points.size());
        for (CarBasicRoute.Point p : points) {
            latLngList.add(p.toLatLng());
        }
        drawRoutePolyline(latLngList);
        drawDepMarker();
        drawArrMarker();
        drawPassPoints();
    }
}
