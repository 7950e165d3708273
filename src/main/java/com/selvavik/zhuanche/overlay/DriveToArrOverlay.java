/*
 * Shows the driver heading to the arrival point. refresh posts the route's driver info and draws
 * the arrival and pass-point markers. Each onRouteUpdate stores the driver location, recentres the
 * camera on it while visible, and starts a driving-route search from the driver to the arrival
 * point. Only the reply to the newest search is drawn as the route polyline. Its summed distance
 * and duration become the label passed to the info panel with both locations.
 */
package com.selvavik.zhuanche.overlay;

import android.support.v4.app.FragmentActivity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.peltemex.module.tool.rx.RxObserver;
import com.selvavik.zhuanche.entity.CarDriverLocation;
import com.selvavik.zhuanche.map.MapHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 司机往目的地前进的状态
 * 信息窗口文案：距离终点XX公里，XX分钟
 * 行进路线：司机位置->目的地
 */
public class DriveToArrOverlay extends RouteOverlay {

    public DriveToArrOverlay(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getType() {
        return 30;
    }

    @Override
    public void drawRoute() {
        super.drawRoute();
        if (visible) {
            // Until the first route update driverLocation is null, so the camera falls back to the
            // arrival point.
            MapHelper.moveCamera(map, driverLocation == null ?
                    route.arrPoint.toLatLng() : driverLocation.toLatLng());
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        viewModel.getTipLiveData().setValue("");
        //显示司机信息
        viewModel.getDriverInfoLiveData().setValue(route.driverInfo);
        drawArrMarker();
        drawPassPoints();
    }

    private CarDriverLocation driverLocation;

    @Override
    public void onRouteUpdate(CarDriverLocation driverLocation, CarDriverLocation myLocation) {
        super.onRouteUpdate(driverLocation, myLocation);
        this.driverLocation = driverLocation;
        if (visible) {
            drawRoute();
        }
        // Each driver update starts a new search. A reply that arrives after a newer search has
        // started is ignored.
        planDriveToArr(driverLocation, myLocation);
    }

    /**
     * Incremented once per search; each subscriber captures its own value and compares it with the
     * current one when its reply arrives.
     */
    private int routeRequestSeq;

    private void planDriveToArr(final CarDriverLocation driverLocation, final CarDriverLocation myLocation) {
        //按照策略和路径计算路径
        final int seq = ++routeRequestSeq;
        // requestDriveRoute delivers on the main thread and adds the subscription to the shared
        // disposables, so clear() cancels a pending search.
        requestDriveRoute(driverLocation.toLatLonPoint(), route.arrPoint.toLatLonPoint())
                .subscribe(new RxObserver<DriveRouteResult>() {
                    @Override
                    public void onNext(DriveRouteResult result) {
                        // Example: updates A and B get seq 1 and 2; if A's reply arrives after B
                        // started, 1 differs from 2 and it is dropped.
                        if (seq != routeRequestSeq) {
                            return;
                        }
                        List<LatLng> latLngList = new ArrayList<>();

                        float distance = 0;
                        int duration = 0;
                        // Only the first path is used; the steps' distances and durations are
                        // summed while their polyline points are appended in order.
                        DrivePath drivePath = result.getPaths().get(0);
                        for (DriveStep step : drivePath.getSteps()) {
                            distance += step.getDistance();
                            duration += step.getDuration();
                            List<LatLonPoint> points = step.getPolyline();
                            for (LatLonPoint latLonPoint : points) {
                                latLngList.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                            }
                        }
                        drawRoutePolyline(latLngList);

                        //把距离和时间带入

                        String distanceDesc;
                        // Only sums above 1000 switch to kilometres, e.g. 2500 shows as 2.5公里,
                        // while exactly 1000 stays as 1000.0米.
                        if (distance > 1000) {
                            distanceDesc = String.format(Locale.getDefault(),"距离终点%.1f公里", distance / 1000);
                        } else {
                            distanceDesc = String.format(Locale.getDefault(),"距离终点%.1f米", distance);
                        }
                        // duration / 60 is integer division, so a summed duration of 119 shows as
                        // 1 minute.
                        String info = String.format("%s，%s分钟",
                                distanceDesc,
                                (duration / 60));
                        infoPanel.updateLocation(driverLocation, myLocation, info);

                    }
                });
    }
}
