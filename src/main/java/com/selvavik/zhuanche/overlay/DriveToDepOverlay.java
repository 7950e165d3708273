/*
 * Shows the passenger waiting for the driver. refresh posts driver info, turns on the passenger's
 * own location display when the route allows it, and draws the departure marker. Each
 * onRouteUpdate stores the driver location, fits the camera around the passenger's last fix, the
 * driver and the departure point while visible, then searches a driving route from the driver to
 * the departure point. The newest reply becomes the route polyline and a distance-and-minutes
 * label in the info panel. onLocationChanged keeps the last passenger fix for both camera moves.
 */
package com.selvavik.zhuanche.overlay;

import android.location.Location;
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
 * 乘客等待司机到达
 * 在地图上绘制司机到出发点的路线，在信息窗口中给出距离和时间
 */
public class DriveToDepOverlay extends RouteOverlay {

    public DriveToDepOverlay(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public void drawRoute() {
        super.drawRoute();
        if (visible) {
            // Before the first fix and the first route update, lastLocation and driverLocation are
            // still null and are passed to fitBounds as they are.
            MapHelper.fitBounds(map, lastLocation, driverLocation, route.depPoint);
        }
    }

    @Override
    public void onDriverUpdate() {
        super.onDriverUpdate();
        // Without a passenger fix there is nothing to centre on, so the camera is left where it
        // is.
        if (lastLocation == null) return;
        MapHelper.moveCamera(map,
                new com.amap.api.maps.model.LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
    }

    @Override
    public void refresh() {
        super.refresh();

        viewModel.getTipLiveData().setValue("");
        //显示司机信息
        viewModel.getDriverInfoLiveData().setValue(route.driverInfo);

        //显示自己
        enableMyLocation();
        //显示出发点
        drawDepMarker();
    }

    private CarDriverLocation driverLocation;
    private Location lastLocation;

    /**
     * Fed by the my-location listener that enableMyLocation installs; the stored fix is read by
     * drawRoute and onDriverUpdate.
     */
    @Override
    protected void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        lastLocation = location;
    }

    @Override
    public void onRouteUpdate(CarDriverLocation driverLocation, CarDriverLocation myLocation) {
        super.onRouteUpdate(driverLocation, myLocation);
        this.driverLocation = driverLocation;
        if (visible) {
            drawRoute();
        }
        planDriveRoute(driverLocation, myLocation);
    }

    /**
     * Incremented per search; a reply whose captured seq no longer matches, e.g. seq 3 returning
     * after seq 4 started, is ignored.
     */
    private int routeRequestSeq;

    /**
     * 计算司机到出发点的交通线路
     */
    private void planDriveRoute(final CarDriverLocation driverLocation, final CarDriverLocation myLocation) {
        //按照策略和路径计算路径
        final int seq = ++routeRequestSeq;

        // Searches from the driver's current position to the departure point using
        // route.routeStrategy; the subscription joins disposables, so clear() cancels it.
        requestDriveRoute(driverLocation.toLatLonPoint(), route.depPoint.toLatLonPoint())
                .subscribe(new RxObserver<DriveRouteResult>() {
                    @Override
                    public void onNext(DriveRouteResult result) {
                        if (seq != routeRequestSeq) return;
                        List<LatLng> latLngList = new ArrayList<>();

                        float distance = 0;
                        int duration = 0;
                        // Only the first path is read; distance and duration are summed over its
                        // steps while their polyline points are appended in order.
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
                        // Above 1000 the distance is shown in kilometres, e.g. 1500 gives 距离1.5公里;
                        // up to 1000 it stays in metres with one decimal.
                        if (distance > 1000) {
                            distanceDesc = String.format(Locale.getDefault(),"距离%.1f公里", distance / 1000);
                        } else {
                            distanceDesc = String.format(Locale.getDefault(),"距离%.1f米", distance);
                        }
                        // Integer division truncates, so a summed duration of 150 shows as 2
                        // minutes.
                        String info = String.format("%s，%s分钟",
                                distanceDesc,
                                (duration / 60));
                        infoPanel.updateLocation(driverLocation, myLocation, info);

                    }
                });

    }
}
