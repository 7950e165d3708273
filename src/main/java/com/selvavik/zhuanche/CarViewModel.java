package com.selvavik.zhuanche;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.util.HttpResultHelper;
import com.peltemex.module.tool.rx.RxObserver;
import com.selvavik.zhuanche.entity.CarBasicRoute;
import com.selvavik.zhuanche.entity.CarDriverLocation;
import com.selvavik.zhuanche.entity.CarMsgCount;
import com.selvavik.zhuanche.map.CarApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Holds the state of one car order: route, driver position and unread message count. Call
 * setParams before loadRoute.
 */
public class CarViewModel extends ViewModel implements LifecycleObserver {
    private String orderId;
    private String orderNo;
    private int routeMode;
    private String routeTag;
    private MutableLiveData<CarBasicRoute> routeLiveData;
    private MutableLiveData<CarDriverLocation> driverLocationLiveData;
    private MutableLiveData<CarMsgCount> msgCountLiveData;
    private MutableLiveData<String> errorLiveData;
    private MutableLiveData<CarBasicRoute.DriverInfo> driverInfoLiveData;
    private MutableLiveData<String> tipLiveData;
    private Disposable routeDisposable;
    private Disposable locationDisposable;
    private Disposable msgDisposable;

    /**
     * Retries loading the route after 5 seconds. The subscription is not tracked, so onDestroy
     * cannot cancel this pending retry.
     */
    private void scheduleRouteRefresh() {
        Observable.timer(5L, TimeUnit.SECONDS)
                .subscribe(new RxObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        loadRoute();
                    }
                });
    }

    /**
     * Polls the message count right away and then every 5 seconds until disposed.
     */
    private void startMsgCountPolling() {
        Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<Entity<CarMsgCount>>>() {
                    @Override
                    public ObservableSource<Entity<CarMsgCount>> apply(Long aLong) {
                        return CarApi.getMsgCount(orderId);
                    }
                })
                .compose(new com.selvavik.utility.observer.EntityTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Entity<CarMsgCount>>() {
                    @Override
                    public void onNext(Entity<CarMsgCount> countEntity) {
                        getMsgCountLiveData().setValue(countEntity.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposeIfActive(msgDisposable);
                        msgDisposable = d;
                    }
                });
    }

    /**
     * Stops route loading, location polling and message polling once the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        disposeIfActive(routeDisposable);
        disposeIfActive(locationDisposable);
        disposeIfActive(msgDisposable);
    }

    public MutableLiveData<CarDriverLocation> getDriverLocationLiveData() {
        if (driverLocationLiveData == null) {
            driverLocationLiveData = new MutableLiveData<CarDriverLocation>();
        }
        return driverLocationLiveData;
    }

    public MutableLiveData<CarBasicRoute.DriverInfo> getDriverInfoLiveData() {
        if (driverInfoLiveData == null) {
            driverInfoLiveData = new MutableLiveData<CarBasicRoute.DriverInfo>();
        }
        return driverInfoLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        if (errorLiveData == null) {
            errorLiveData = new MutableLiveData<String>();
        }
        return errorLiveData;
    }

    public MutableLiveData<String> getTipLiveData() {
        if (tipLiveData == null) {
            tipLiveData = new MutableLiveData<String>();
        }
        return tipLiveData;
    }

    public void loadRoute() {
        Observable<Entity<CarBasicRoute>> observable;
        // Mode 2 looks up the route by ticket using orderNo; every other mode uses orderId only.
        if(routeMode == 2) {
            observable = CarApi.getRouteByTicket(orderId, orderNo);
        } else {
            observable = CarApi.getBasicRoute(orderId);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Entity<CarBasicRoute>>() {
                    @Override
                    public void onNext(Entity<CarBasicRoute> carBasicRouteEntity) {
                        if (HttpResultHelper.isSuccess(carBasicRouteEntity) && carBasicRouteEntity.getData() != null) {
                            CarBasicRoute carBasicRoute = carBasicRouteEntity.getData();
                            // The location requests that follow send this routeTag, so it must be
                            // stored before location polling is scheduled.
                            routeTag = carBasicRoute.routeTag;
                            getRouteLiveData().setValue(carBasicRoute);
                            if (carBasicRoute.refreshRealtimePoint == 1) {
                                scheduleLocationRefresh(0);
                            }
                            if (null != carBasicRoute.driverInfo && carBasicRoute.driverInfo.showChat == 1) {
                                startMsgCountPolling();
                            }
                        } else {
                            // An error is shown only when no route has ever loaded. Once a route
                            // is on screen, failures are retried quietly every 5 seconds.
                            if (getRouteLiveData().getValue() == null) {
                                getErrorLiveData().setValue(carBasicRouteEntity.getDesc());
                            } else {
                                scheduleRouteRefresh();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposeIfActive(routeDisposable);
                        routeDisposable = d;
                    }
                });
    }

    /**
     * Chained one-shot polling: each response decides the delay before the next request, or asks
     * for a full route reload instead.
     */
    private void scheduleLocationRefresh(long delayTime) {
        Observable.timer(delayTime, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<Entity<CarDriverLocation>>>() {
                    @Override
                    public ObservableSource<Entity<CarDriverLocation>> apply(Long aLong) {
                        return CarApi.getDriverLocation(orderId, routeTag);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Entity<CarDriverLocation>>() {
                    @Override
                    public void onNext(Entity<CarDriverLocation> carDriverLocationEntity) {
                        if (HttpResultHelper.isSuccess(carDriverLocationEntity) && carDriverLocationEntity.getData() != null) {
                            CarDriverLocation driverLocation = carDriverLocationEntity.getData();
                            getDriverLocationLiveData().setValue(driverLocation);
                            // A reload request ends this polling chain; loadRoute starts it again
                            // if refreshRealtimePoint is still 1.
                            if (driverLocation.refreshRoute == 1) {
                                loadRoute();
                            } else {
                                scheduleLocationRefresh(driverLocation.refreshInterval);
                            }
                        } else {
                            // A failed or empty response retries after a fixed 5 seconds.
                            scheduleLocationRefresh(5);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Replacing the previous subscription keeps only one location chain alive
                        // at a time.
                        disposeIfActive(locationDisposable);
                        locationDisposable = d;
                    }
                });
    }

    public MutableLiveData<CarBasicRoute> getRouteLiveData() {
        if (routeLiveData == null) {
            routeLiveData = new MutableLiveData<CarBasicRoute>();
        }
        return routeLiveData;
    }

    public MutableLiveData<CarMsgCount> getMsgCountLiveData() {
        if (msgCountLiveData == null) {
            msgCountLiveData = new MutableLiveData<CarMsgCount>();
        }
        return msgCountLiveData;
    }

    public void setParams(String orderId, String orderNo, int routeMode) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.routeMode = routeMode;
    }

    private void disposeIfActive(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
