/*
 * Base for the trip map overlays. It holds the map, the route, the shared CarViewModel, an info
 * panel and a CompositeDisposable, and keeps the markers and polylines it drew so each draw call
 * updates them through MapHelper and clear() can remove them. setup must run before refresh or any
 * drawing, since only setup assigns map and route. Subclasses override getType, drawRoute, refresh
 * and the update hooks. The base supplies driving and walking route searches that run on an io
 * thread, deliver on the main thread and register with disposables.
 */
package com.selvavik.zhuanche.overlay;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.location.Location;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.rx.BooleanPredicate;
import com.peltemex.module.tool.rx.RxObserver;
import com.selvavik.zhuanche.CarViewModel;
import com.selvavik.zhuanche.R;
import com.selvavik.zhuanche.entity.CarBasicRoute;
import com.selvavik.zhuanche.entity.CarDriverLocation;
import com.selvavik.zhuanche.map.DriverMoveMarker;
import com.selvavik.zhuanche.map.MapHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class RouteOverlay {
    /**
     * Needed to build RouteSearch instances and to request the location permission.
     */
    private FragmentActivity activity;
    AMap map;
    CarViewModel viewModel;
    DriverMoveMarker infoPanel;
    /**
     * Every route search subscription is added here; once clear() disposes it, anything added
     * later is disposed at once.
     */
    CompositeDisposable disposables;

    CarBasicRoute route;
    /**
     * Starts true; setVisible changes it, and the subclasses only move the camera while it is set.
     */
    boolean visible = true;

    //常驻的点
    private Marker depMarker, arrMarker, driverMarker;
    //常驻的线
    private Polyline routePolyline, driveLine;
    //可能会有的点
    private SparseArray<Marker> passMarkers;
    /**
     * The view model is scoped to the activity, so overlays created for the same activity share
     * one CarViewModel and its LiveData.
     */
    RouteOverlay(FragmentActivity activity) {
        this.activity = activity;
        viewModel = ViewModelProviders.of(activity).get(CarViewModel.class);
        disposables = new CompositeDisposable();
    }

    /**
     * May be called again with another map or route, but the info panel is created only on the
     * first call and stays bound to the first map.
     */
    public void setup(AMap map, CarBasicRoute route) {
        this.map = map;
        this.route = route;
        if (infoPanel == null) {
            infoPanel = new DriverMoveMarker(this.map);
        }
    }

    void drawDepMarker() {
        // The previous marker is passed in and the returned one stored, so clear() removes
        // whatever was drawn last.
        depMarker = MapHelper.updateStopMarker(map, depMarker, route.depPoint);
        CarBasicRoute.PickStationInfo pickStationInfo = route.pickStationInfo;
        // The pick station is applied only when both title and url are non-empty; the title gets
        // ">" appended and the url is kept as the marker's object.
        if (pickStationInfo != null && !TextUtils.isEmpty(pickStationInfo.title) && !TextUtils.isEmpty(route.pickStationInfo.url)){
            depMarker.setTitle(route.pickStationInfo.title + ">");
            depMarker.setObject(route.pickStationInfo.url);
        }
    }

    void drawArrMarker() {
        arrMarker = MapHelper.updatePointMarker(map, arrMarker, route.arrPoint);
    }

    void drawPassPoints() {
        passMarkers = MapHelper.updatePassPointMarkers(map, passMarkers, route.passPoints);
    }

    void drawDriverMarker(CarDriverLocation driverLocation) {
        driverMarker = MapHelper.updateDriverMarker(map, driverMarker, driverLocation);
    }

    void drawRoutePolyline(List<LatLng> latLngList) {
        routePolyline = MapHelper.updatePassedPolyline(map, routePolyline, latLngList);
    }

    void drawDriveLine(List<LatLng> latLngList) {
        driveLine = MapHelper.updateRoutePolyline(map, driveLine, latLngList);
    }

    /**
     * TextRouteOverlay returns 0, DriveToDepOverlay 10, WalkRouteOverlay 20, DriveToArrOverlay 30
     * and BasicRouteOverlay 40.
     */
    public abstract int getType();

    public void drawRoute() {

    }

    public void onDriverUpdate() {

    }

    public void refresh() {
        // Subclasses call super.refresh first, so the camera is placed before they post view-model
        // data and draw markers.
        drawRoute();
    }

    public void setVisible(boolean show) {
        visible = show;
        // Redraws at once so a subclass can move the camera when shown; when hidden, the subclass
        // overrides skip the camera move.
        drawRoute();
    }

    /**
     * 洗清界面之前的状态
     */
    public void clear() {
        MapHelper.removeMarker(depMarker);
        MapHelper.removeMarker(arrMarker);
        MapHelper.removeMarker(driverMarker);
        MapHelper.removePolyline(routePolyline);
        MapHelper.removePolyline(driveLine);
        if (passMarkers != null) {
            for (int i = 0, len = passMarkers.size(); i < len; i++) {
                MapHelper.removeMarker(passMarkers.get(i));
            }
        }
        // Turns off the my-location layer that enableMyLocation may have turned on.
        map.setMyLocationEnabled(false);
        // Cancels pending route searches so their replies no longer draw on the map.
        disposables.dispose();
        // Requires setup to have run, since infoPanel is only created there.
        infoPanel.release();
    }

    void showDepInfo() {
        if (depMarker != null) {
            depMarker.showInfoWindow();
        }
    }

    /**
     * 计算封装用于规划路线
     * 步行路线，用于规划乘客到出发点的路径
     */
    Observable<WalkRouteResult> requestWalkRoute(LatLonPoint from, LatLonPoint to) {
        // The RouteSearch is built on the calling thread when this method runs, and its
        // AMapException is rethrown as a RuntimeException to the caller rather than to the
        // subscriber.
        RouteSearch search;
        try {
            search = new RouteSearch(activity);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        return Observable.create(new ObservableOnSubscribe<WalkRouteResult>() {
            @Override
            public void subscribe(ObservableEmitter<WalkRouteResult> emitter) throws AMapException {
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
                // The blocking calculateWalkRoute call runs on an io thread; an AMapException it
                // throws reaches the subscriber's onError through Observable.create.
                emitter.onNext(search.calculateWalkRoute(query));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                // Registering here ties every search to clear(), which disposes all of them
                // together.
                disposables.add(disposable);
            }
        });
    }

    /**
     * 驾车路线，用于司机到达目的地的路径
     */
    Observable<DriveRouteResult> requestDriveRoute(LatLonPoint from, LatLonPoint to) {
        RouteSearch search;
        try {
            search = new RouteSearch(activity);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        return Observable.create(new ObservableOnSubscribe<DriveRouteResult>() {
            @Override
            public void subscribe(ObservableEmitter<DriveRouteResult> emitter) throws AMapException {
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
                // The strategy is read from route.routeStrategy when the search runs, not when
                // this method is called.
                RouteSearch.DriveRouteQuery query =
                        new RouteSearch.DriveRouteQuery(fromAndTo, route.routeStrategy, null, null, "");
                emitter.onNext(search.calculateDriveRoute(query));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    /**
     * Hook for driver updates carrying both the driver's and the passenger's location; the base
     * does nothing.
     */
    public void onRouteUpdate(CarDriverLocation driverLocation, CarDriverLocation myLocation) {

    }

    /**
     * Receives each passenger fix from the listener installed in enableMyLocation.
     */
    protected void onLocationChanged(Location location) {
        //子类去搞一些
    }

    void enableMyLocation() {
        // Only a value of 1 turns on the passenger location; any other value leaves the layer off
        // and no fixes arrive.
        if (route.showPassengerLocation != 1) {
            return;
        }
        // The filter passes only granted results, so a denied permission leaves the map unchanged.
        PermissionHelper.requestPermissionsObservable(activity, "",
                Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new BooleanPredicate())
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        MyLocationStyle locationStyle = new MyLocationStyle();
                        //定位模式
                        locationStyle.myLocationType(5);
                        locationStyle.showMyLocation(true);
                        //地图每多少毫秒定位一次
                        locationStyle.interval(2000);
                        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_mine));
                        //去除系统自带圈圈
                        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
                        //去除中间部分
                        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
                        map.setMyLocationStyle(locationStyle);
                        //显示我的位置
                        map.setMyLocationEnabled(true);
                        // Each fix is forwarded to onLocationChanged, where the departure and
                        // walking overlays pick it up.
                        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                            @Override
                            public void onMyLocationChange(Location location) {
                                RouteOverlay.this.onLocationChanged(location);
                            }
                        });
                    }
                });
    }
}
