/*
 * Overlay of type 0 shown before any driver is assigned. refresh puts the whole-trip distance and
 * duration in the tip, posts a driver info marked invalid, and draws the route polyline from the
 * route points with departure and arrival, plus the departure, arrival and pass-point markers.
 * drawRoute fits the camera to those same points while visible.
 */
package com.selvavik.zhuanche.overlay;

import android.support.v4.app.FragmentActivity;

import com.amap.api.maps.model.LatLng;
import com.selvavik.zhuanche.entity.CarBasicRoute;
import com.selvavik.zhuanche.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字路径，此时没有司机信息
 *
 * 底部显示“全程预计XXX公里，大约需要XX分钟”
 * 地图上展示地标和途经点（如果存在）
 */
public class TextRouteOverlay extends RouteOverlay {

    public TextRouteOverlay(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void refresh() {
        super.refresh();
        // route.distance and route.duration are inserted through %s without conversion, so they
        // appear in their string form.
        viewModel.getTipLiveData().setValue(String.format("全程预计%s公里，大约需要%s分钟", route.distance, route.duration));
        CarBasicRoute.DriverInfo driverInfo = new CarBasicRoute.DriverInfo();
        driverInfo.isValid = false;
        // Replaces any driver info previously held by the shared view model with one marked
        // invalid.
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


    @Override
    public void drawRoute() {
        super.drawRoute();
        if (visible) {
            List<CarBasicRoute.Point> points = route.getRoutePointsWithDepArr();
            MapHelper.fitPoints(map, points);
        }
    }
}
