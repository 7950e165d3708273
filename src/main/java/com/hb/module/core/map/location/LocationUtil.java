/*
 * Singleton that turns a permission request plus one location fix into an RxJava Observable, and
 * keeps the last good LocationData for the coordinate getters. locate asks for fine and coarse
 * location and fails with LocationException if refused. Otherwise it subscribes to a source that
 * registers a LocationListener with the NavigationUtils provider and emits at most one fix. The
 * shared int state is 1 while a fix is pending, 2 after a fix, 3 after an error and 0 after an
 * early cancel. startLocation is a callback path that bypasses the Observable and state.
 */
package com.hb.module.core.map.location;

import android.Manifest;
import android.app.Activity;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.log.LoggerTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * 描述 定位工具
 */
public class LocationUtil {
    private final String TAG = "LocationUtil";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LocationUtil instance = null;
    private LocationData lastLocation;
    private int state = 0;

    public static LocationUtil getInstance() {
        if (instance == null) {
            synchronized (LocationUtil.class) {
                if (instance == null) {
                    instance = new LocationUtil();
                }
            }
        }
        return instance;
    }

    private LocationUtil() {

    }

    /**
     * 开始定位
     *
     * @param activity        activity
     * @param showPermissions 是否开启权限
     * @return 位置数据
     */
    public Observable<LocationData> locate(Activity activity, boolean showPermissions) {
        return requestPermission(activity, showPermissions)
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        // Throwing here, instead of returning false, turns a denial into onError,
                        // so subscribers see an error rather than a silent completion.
                        if (!aBoolean) {
                            throw new LocationException("定位失败：没有权限");
                        }
                        return true;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<LocationData>>() {
                    @Override
                    public ObservableSource<LocationData> apply(Boolean aBoolean) throws Exception {
                        return createLocationObservable();
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This handler sits downstream of create and runs before the emitter
                        // disposes itself. State is therefore already 3 when the cancel action
                        // checks it, so that action does not reset state.
                        state = 3;
                        LoggerTool.v(TAG, throwable.getMessage());
                        stopLocation();
                    }
                }).doOnNext(new Consumer<LocationData>() {
                    @Override
                    public void accept(LocationData locationData) throws Exception {
                        // Runs synchronously inside emitter.onNext, so state is 2 before
                        // onComplete disposes the emitter. The cancel action then leaves state
                        // alone.
                        state = 2;
                        LoggerTool.v(TAG, "定位成功：lat:" + locationData.getLatitude());
                        LoggerTool.v(TAG, "定位成功：lng:" + locationData.getLongitude());
                        LocationTimeStore.saveLastUpdateTime(AppContext.getContext());
                        stopLocation();
                    }
                });
    }

    public static class LocationException extends NullPointerException {
        public LocationException(String errorMessage) {
            super(errorMessage);
        }
    }

    private Observable<LocationData> createLocationObservable() {
        return Observable.create(new ObservableOnSubscribe<LocationData>() {
            @Override
            public void subscribe(final ObservableEmitter<LocationData> emitter) throws Exception {
                // A second subscription while a fix is pending completes at once without emitting,
                // so that caller gets no LocationData. The earlier emitter still receives the fix.
                if (state == 1) {
                    LoggerTool.v(TAG, "上次定位还没完，不用重新开始");
                    emitter.onComplete();
                } else {
                    LoggerTool.v(TAG, "开始定位");
                    state = 1;
                    // Only a dispose while state is still 1 resets state to 0 and stops the
                    // provider. This keeps an abandoned request from blocking the next locate
                    // call.
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() throws Exception {
                            if (state == 1) {
                                state = 0;
                                stopLocation();
                            }
                        }
                    });
                    startLocating(new LocationListener() {
                        @Override
                        public void onLocationChanged(LocationData locationData) {
                            // A null result becomes an error. Error code 0 stores the fix as
                            // lastLocation and then emits it and completes. Any other code becomes
                            // an error carrying the provider's message.
                            if (locationData == null) {
                                emitter.onError(new LocationException("定位失败：没有得到经纬度"));
                            } else if (locationData.getErrorCode() == 0) {
                                lastLocation = locationData;
                                emitter.onNext(locationData);
                                emitter.onComplete();
                            } else {
                                emitter.onError(new LocationException("定位失败:" + locationData.getErrorInfo()));
                            }
                        }
                    });
                }
            }
        });
    }

    private static Observable<Boolean> requestPermission(Activity activity, boolean showPermissions) {
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        return PermissionHelper.observePermissions(activity, null, null, permissions, showPermissions, "");
    }

    private static void startLocating(LocationListener locationListener) {
        // A fix is started by registering the listener with the provider NavigationUtils returns
        // for 1. stopLocation stops that same provider.
        NavigationUtils.getProvider(1).setCallback(locationListener);
    }

    public static void stopLocation() {
        NavigationUtils.getProvider(1).stop();
    }

    public void setLocationData(LocationData data) {
        // Null is ignored, so the previous fix stays available to the getters.
        if (data == null) {
            return;
        }
        this.lastLocation = data;
    }

    public String getLongitude() {
        // Returns null before any fix has been stored. Otherwise it returns the double as text,
        // for example 116.4 becomes "116.4". getLatitude works the same way.
        return lastLocation == null ? null : String.valueOf(lastLocation.getLongitude());
    }

    public String getLatitude() {
        return lastLocation == null ? null : String.valueOf(lastLocation.getLatitude());
    }

    /**
     * 定位
     *
     * @param activity 对象
     * @param locationListener 回调
     */
    public static void startLocation(Activity activity, final LocationListener locationListener) {
        // Only fine location is requested here. On denial the listener is never called, so the
        // caller gets no signal. Fixes from this path do not update lastLocation or state.
        PermissionHelper.requestPermissions(activity, null, new PermissionCallbacks.PermissionResultCallback() {
            @Override
            public void onGranted(List<String> grantedList) {
                startLocating(locationListener);
            }

            @Override
            public void onDenied(List<String> deniedList) {
            }
        }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }
}
