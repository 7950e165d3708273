/*
 * Exposes four order-related backend requests as cold RxJava Observables. Each subscription builds
 * a string parameter map, calls requestEntity on the shared CarApiClient singleton with a numeric
 * request id and the class to parse into, emits that one Entity and completes. The request runs
 * synchronously on whichever thread subscribes, so callers choose the thread with subscribeOn, and
 * an exception thrown inside subscribe reaches the subscriber through onError.
 */
package com.selvavik.zhuanche.map;

import android.text.TextUtils;

import com.hb.module.core.entity.Entity;
import com.selvavik.zhuanche.entity.CarBasicRoute;
import com.selvavik.zhuanche.entity.CarDriverLocation;
import com.selvavik.zhuanche.entity.CarMsgCount;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class CarApi {

    /**
     * Fetches the basic route for an order; orderId is put into the map as given, even when it is
     * null or empty.
     */
    public static Observable<Entity<CarBasicRoute>> getBasicRoute(final String orderId) {
        return Observable.create(new ObservableOnSubscribe<Entity<CarBasicRoute>>() {
            @Override
            public void subscribe(ObservableEmitter<Entity<CarBasicRoute>> e) {
                Map<String, String> params = new HashMap<>();
                params.put("orderId", orderId);
                // A single onNext followed by onComplete makes the stream one-shot, so polling
                // again needs a new subscription.
                e.onNext(CarApiClient.getInstance().requestEntity(301228, params, CarBasicRoute.class));
                e.onComplete();
            }
        });
    }

    /**
     * Unlike getBasicRoute, each argument is sent only when non-empty, so a call with just a
     * ticket sends pTicket alone and a call with both empty sends an empty map.
     */
    public static Observable<Entity<CarBasicRoute>> getRouteByTicket(final String orderId, final String pTicket) {
        return Observable.create(new ObservableOnSubscribe<Entity<CarBasicRoute>>() {
            @Override
            public void subscribe(ObservableEmitter<Entity<CarBasicRoute>> e) {
                Map<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(orderId)) {
                    params.put("orderId", orderId);
                }
                if (!TextUtils.isEmpty(pTicket)) {
                    params.put("pTicket", pTicket);
                }
                e.onNext(CarApiClient.getInstance().requestEntity(301258, params, CarBasicRoute.class));
                e.onComplete();
            }
        });
    }

    /**
     * Both orderId and routeTag are added unconditionally, including null values, which HashMap
     * accepts.
     */
    public static Observable<Entity<CarDriverLocation>> getDriverLocation(final String orderId, final String routeTag) {
        return Observable.create(new ObservableOnSubscribe<Entity<CarDriverLocation>>() {
            @Override
            public void subscribe(ObservableEmitter<Entity<CarDriverLocation>> e) {
                Map<String, String> params = new HashMap<>();
                params.put("orderId", orderId);
                params.put("routeTag", routeTag);
                e.onNext(CarApiClient.getInstance().requestEntity(301229, params, CarDriverLocation.class));
                e.onComplete();
            }
        });
    }

    public static Observable<Entity<CarMsgCount>> getMsgCount(final String orderId) {
        return Observable.create(new ObservableOnSubscribe<Entity<CarMsgCount>>() {
            @Override
            public void subscribe(ObservableEmitter<Entity<CarMsgCount>> e) {
                Map<String, String> params = new HashMap<>();
                params.put("orderId", orderId);
                e.onNext(CarApiClient.getInstance().requestEntity(301094, params, CarMsgCount.class));
                e.onComplete();
            }
        });
    }
}
