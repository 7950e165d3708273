/*
 * Guides the passenger on foot to the departure point while the driver approaches. Each passenger
 * fix is stored, signals a throttled redraw and, when shouldWalk allows, starts a walking-route
 * search whose first path is drawn as the drive line. Each driver update moves the driver marker,
 * stores the driver location and signals the same redraw. The constructor wires that redraw
 * stream: once signals pause for 2 seconds, one drawRoute runs on the main thread if the overlay
 * is visible, fitting the camera around passenger, driver and departure point.
 */
package com.selvavik.zhuanche.overlay;

import android.location.Location;
import android.support.v4.app.FragmentActivity;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.peltemex.module.tool.rx.BooleanPredicate;
import com.peltemex.module.tool.rx.RxObserver;
import com.selvavik.zhuanche.entity.CarDriverLocation;
import com.selvavik.zhuanche.map.MapHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WalkRouteOverlay extends RouteOverlay {
    public WalkRouteOverlay(FragmentActivity activity) {
        super(activity);

        // The emitter is captured when the constructor subscribes, so locationEmitter is set
        // before any update uses it; signals at 0, 1 and 1.5 seconds yield one redraw at 3.5
        // seconds.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                locationEmitter = emitter;
            }
        }).debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        // Checked when the debounced signal fires, so hiding the overlay in the
                        // meantime suppresses the redraw.
                        return visible;
                    }
                }).subscribe(new RxObserver<Boolean>() {
            @Override
            public void onNext(Boolean bValue) {
                drawRoute();
            }
        });
    }

    private Observable<Boolean> shouldWalk(Location myLocation) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Case 0 walks only if the straight-line distance from the passenger to the
                // departure point exceeds minDistanceToDriver, e.g. 350 against 200 gives true; 1
                // always walks, 2 never does, and any other value emits nothing and just
                // completes.
                switch (route.showPassengerScheduledRoute) {
                    case 0:
                        double distanceToDriver = AMapUtils.calculateLineDistance(
                                new com.amap.api.maps.model.LatLng(myLocation.getLatitude(),
                                        myLocation.getLongitude()), route.depPoint.toLatLng());
                        emitter.onNext(distanceToDriver > route.minDistanceToDriver);
                        break;
                    case 1:
                        emitter.onNext(true);
                        break;
                    case 2:
                        emitter.onNext(false);
                }
               emitter.onComplete();
            }
        });

    }

    /**
     * Set by the constructor's subscription; each onNext on it queues a debounced redraw.
     */
    private ObservableEmitter<Boolean> locationEmitter;

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public void onDriverUpdate() {
        super.onDriverUpdate();
        //刷新地图
        MapHelper.fitBounds(map, myLocation, null, null);
    }

    @Override
    public void drawRoute() {
        super.drawRoute();
        if (visible) {
            // myLocation and driverLocation stay null until the first fix and the first route
            // update respectively.
            MapHelper.fitBounds(map, myLocation, driverLocation, route.depPoint);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        viewModel.getTipLiveData().setValue("");
        //显示司机信息
        viewModel.getDriverInfoLiveData().setValue(route.driverInfo);

        drawDepMarker();
        // Opens the departure marker's info window right away, showing the pick-station title when
        // drawDepMarker set one.
        showDepInfo();

        // The whole walking flow depends on this: fixes only arrive after permission is granted
        // and showPassengerLocation is 1.
        enableMyLocation();
    }

    private CarDriverLocation driverLocation;
    private Location myLocation;
    /**
     * Holds the latest walk-plan subscription so the next plan can cancel it.
     */
    private Disposable walkDisposable;
    @Override
    protected void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        myLocation = location;

        // Each fix asks for a throttled redraw and starts a new walk plan. Earlier walk
        // requests are cancelled.
        locationEmitter.onNext(true);
        planWalkRoute(location);

    }

    /**
     * The decision and the search start off the main thread; false decisions are filtered out so
     * no search runs, and results come back on the main thread for drawing.
     */
    private void planWalkRoute(Location location) {
        //1.判断是否需要步行
        //2.执行步行路径计算
        shouldWalk(location)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new BooleanPredicate())
                .flatMap(new Function<Boolean, ObservableSource<WalkRouteResult>>() {
                    @Override
                    public ObservableSource<WalkRouteResult> apply(Boolean aBoolean) {
                        return requestWalkRoute(new LatLonPoint(location.getLatitude(), location.getLongitude()),
                                route.depPoint.toLatLonPoint());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<WalkRouteResult>() {
                    //处理路线
                    @Override
                    public void onNext(WalkRouteResult result) {
                        List<LatLng> latLngList = new ArrayList<>();
                        // Only the first path is used; its steps' polyline points are appended in
                        // order.
                        WalkPath walkPath = result.getPaths().get(0);
                        for (WalkStep step : walkPath.getSteps()) {
                            List<LatLonPoint> points = step.getPolyline();
                            for (LatLonPoint latLonPoint : points) {
                                latLngList.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                            }
                        }
                        // The walking line goes into the driveLine slot, so it is drawn through
                        // updateRoutePolyline and removed by clear().
                        drawDriveLine(latLngList);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Cancelling the previous plan first keeps a slow earlier search from
                        // overwriting the newer line.
                        if (walkDisposable != null) {
                            walkDisposable.dispose();
                        }
                        walkDisposable = d;
                        // Also added to disposables so clear() cancels a plan still in flight.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onRouteUpdate(CarDriverLocation driverLocation, CarDriverLocation myLocation) {
           super.onRouteUpdate(driverLocation, myLocation);
           // The driver marker moves on every update, while the camera redraw waits for the
           // debounce.
           drawDriverMarker(driverLocation);
           this.driverLocation = driverLocation;
           // Uses the same signal as a location fix, so driver and passenger updates share one
           // 2-second debounce.
           locationEmitter.onNext(true);
    }
}
