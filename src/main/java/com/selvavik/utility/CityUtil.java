/*
 * Finds the user's nearest airport and city, and keeps the local city-airport database current. A
 * location fix from LocationUtil goes to the nearby-airports request on an IO thread. The first
 * airport returned is saved as the current position and emitted as its code, and locateCityInfo
 * turns that code into a CityInfo from CityDatabase. Separately, the remote airport data version
 * is compared with the stored one. updateAirportData then downloads and replaces the cities and
 * reports start, success or failure to observers of the shared UpdateCityObservable.
 */
package com.selvavik.utility;

import android.app.Activity;
import android.text.TextUtils;

import com.hb.module.core.db.CityDatabase;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.city.CityAirport;
import com.hb.module.core.entity.city.CityInfo;
import com.hb.module.core.entity.general.DataVersionList;
import com.hb.module.core.map.location.LocationData;
import com.hb.module.core.map.location.LocationUtil;
import com.hb.module.core.prefs.AppSettings;
import com.hb.module.core.prefs.position.AirportPosition;
import com.hb.module.core.util.HttpResultHelper;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.base.dialog.ButtonDialogCallback;
import com.peltemex.module.tool.rx.ObserverLife;
import com.peltemex.module.tool.rx.RxObserver;
import com.selvavik.activity.base.ActivityDelegate;
import com.selvavik.httpdata.LocationSimple;
import com.selvavik.httpdata.dynamic.NearbyAirport;
import com.selvavik.httpdata.dynamic.NearbyAirportList;
import com.selvavik.network.CityNetworkApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CityUtil {
    private static final Map<String, CityInfo> threeLetterCodeMap = new HashMap<>();
    private static final Map<String, CityInfo> cityNameMap = new HashMap<>();
    private static final Map<String, CityInfo> airportCodeMap = new HashMap<>();
    /**
     * Stays null until getUpdateObservable is first called; until then updateAirportData runs
     * without notifying anyone.
     */
    private static UpdateCityObservable updateObservable;

    /**
     * Runs the location chain with an optional loading dialog and resolves the airport code to its
     * city on an IO thread, delivering the result on the main thread.
     */
    public static Observable<CityInfo> locateCityInfo(Activity ctx, boolean isNeedDialog, String loadText) {
         return locateAirportCodeForCity(ctx, isNeedDialog, loadText)
                            .map(new Function<String, CityInfo>() {
                                @Override
                                public CityInfo apply(String airportCode) throws Exception {
                                    CityInfo cityInfo = CityDatabase.getInstance().findCityByAirportSimple(airportCode);
                                    // An airport missing from the database yields an empty
                                    // CityInfo instead of null, since RxJava 2 rejects null values
                                    // from map and would end the stream in an error.
                                    if(cityInfo == null) cityInfo = new CityInfo();
                                    return cityInfo;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the needsAirportUpdate result once and completes; the work runs on an IO thread, and
     * with no observeOn here so does the subscriber unless it switches threads.
     */
    public static Observable<Boolean> checkAirportUpdateAsync() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(needsAirportUpdate());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());

    }
    
    public static boolean needsAirportUpdate() {
        boolean needsUpdate = false;

        DataVersionList dataVersionList = AppSettings.getFlightDataVersionList(AppContext.getContext());
        if (dataVersionList != null && !TextUtils.isEmpty(dataVersionList.getAirport())) {
            String localVersion = AppSettings.getAirportVersion(AppContext.getContext());
            // A blank local version counts as "0", so a first run with remote version "5" reports
            // an update as long as compareVersion ranks "5" above "0".
            localVersion = TextUtils.isEmpty(localVersion) ? "0" : localVersion;
            if (AppInstallUtil.compareVersion(dataVersionList.getAirport(), localVersion) > 0) {
                needsUpdate = true;
            }
        }

        return needsUpdate;
    }

    /**
     * Subscribes to itself, so callers learn the outcome only through the UpdateCityObservable
     * from getUpdateObservable.
     */
    public static void updateAirportData() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean succ = false;
                DataVersionList dataVersionList = AppSettings.getFlightDataVersionList(AppContext.getContext());
                if (dataVersionList != null) {
                    String localVersion = AppSettings.getAirportVersion(AppContext.getContext());
                    String remoteVersion = dataVersionList.getAirport();
                    // The download happens only when a non-empty remote version ranks above the
                    // stored one; otherwise succ stays false and any observers are told the update
                    // failed.
                    if (!TextUtils.isEmpty(remoteVersion) && AppInstallUtil.compareVersion(remoteVersion, localVersion) > 0) {
                        long curTime = System.currentTimeMillis();
                        Entity<CityAirport> cityAirportEntity = CityNetworkApi.fetchCityAirportList(AppContext.getContext());
                        long useTime = System.currentTimeMillis() - curTime;
                        System.out.println("ckp->log-> fetchAirport dur : " + useTime);
                        // A response counts only when its code is 1 and it carries data; anything
                        // else, including a null response, leaves succ false.
                        if (cityAirportEntity != null && cityAirportEntity.getCode() == 1 && cityAirportEntity.getData() != null) {
                            curTime = System.currentTimeMillis();
                            succ = com.hb.module.core.db.CityDatabase.getInstance().replaceCities(cityAirportEntity.getData().getCityInfos());
                            useTime = System.currentTimeMillis() - curTime;
                            System.out.println("ckp->log-> batchInsertCityAirport dur : " + useTime);
                            // The new version is stored only after replaceCities succeeds, so a
                            // failed write keeps the old version and the next check tries again.
                            if (succ) {
                                AppSettings.setAirportVersion(AppContext.getContext(), remoteVersion);
                            }
                        }
                    }
                }

                // When nothing above throws, exactly one value reaches onNext; an exception goes
                // to the error path instead, and onNext below never runs.
                e.onNext(succ);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (updateObservable != null) {
                            updateObservable.setUpdateType(aBoolean ? UpdateCityObservable.UpdateType.UPDATE_SUCCESS :
                                    UpdateCityObservable.UpdateType.UPDATE_FAIL);
                            updateObservable.notifyObservers();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing thread before the IO work starts, so
                        // UPDATE_START reaches observers ahead of the result.
                        super.onSubscribe(d);
                        if (updateObservable != null) {
                            updateObservable.setUpdateType(UpdateCityObservable.UpdateType.UPDATE_START);
                            updateObservable.notifyObservers();
                        }
                    }
                });
    }

    /**
     * Turns one locate attempt into an app broadcast: the success action when an airport code
     * arrives, and the fail action on any error, such as no nearby airports.
     */
    public static void broadcastLocatingResult(final Activity context) {
        locateAirportCode(context, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverLife<String>(context) {
                    @Override
                    public void onNext(String value) {
                        IntentUtil.sendBroadcast(context, "com.selvavik.action.locating.success", null, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IntentUtil.sendBroadcast(context, "com.selvavik.action.locating.fail", null, null);
                    }
                });
    }

    /**
     * 根据经度纬度在服务器查找城市, 耗时, 使用后台线程执行
      */
    public static Observable<String> locateAirportCode(Activity ctx, boolean neddLoadView) {
        return locateAirportCodeForCity(ctx, neddLoadView, null);
    }

    /**
     * Creates the shared observable on first call; observers registered on it receive every later
     * status from updateAirportData.
     */
    public static UpdateCityObservable getUpdateObservable() {
        if (updateObservable == null) {
            updateObservable = new UpdateCityObservable();
        }
        return updateObservable;
    }
    
    /**
     * Emits the code of the nearest airport for the current location, or fails with
     * LocationException when the server returns none; neddLoadView is passed through to
     * LocationUtil.locate.
     */
    public static Observable<String> locateAirportCodeForCity(Activity ctx, final boolean neddLoadView, String loadMsg) {
        final boolean hasLoadMsg = !TextUtils.isEmpty(loadMsg);
        // openPage runs at once when the chain is built, not on subscription, and its result is
        // cast to ButtonDialogCallback for the show and dismiss calls below.
        final ButtonDialogCallback cb = (ButtonDialogCallback)
                ModuleManager.getInstance().openPage(loadMsg, true, ctx, hasLoadMsg, ActivityDelegate.class);
        // Switches to the main thread before the dialog is shown and back to an IO thread before
        // the nearby-airports request, since UI calls and network calls need different threads.
        return LocationUtil.getInstance()
                            .locate(ctx,neddLoadView)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<LocationData>() {
                                  @Override
                                  public void accept(LocationData locationData) throws Exception {
                                      if(hasLoadMsg) 
                                          cb.show();
                                  }
                            })
                            .observeOn(Schedulers.io())
                            .flatMap(new Function<LocationData, ObservableSource<Entity<NearbyAirportList>>>() {
                                @Override
                                public ObservableSource<Entity<NearbyAirportList>> apply(LocationData locationData) throws Exception {
                                    return CityNetworkApi.fetchNearbyAirports(AppContext.getContext(),
                                        LocationSimple.newLocation(locationData.getLatitude(), locationData.getLongitude()));
                                }
                            })
                            .filter(new Predicate<Entity<NearbyAirportList>>() {
                                @Override
                                public boolean test(Entity<NearbyAirportList> nearbyAirportListEntity) throws Exception {
                                    // A failed answer or one without airports ends in an error, so the locate is reported as failed.
                                    if (!(HttpResultHelper.isSuccess(nearbyAirportListEntity) && nearbyAirportListEntity.getData() != null && !CollectionUtils.isEmpty(nearbyAirportListEntity.getData().airports))) {
                                        throw new LocationUtil.LocationException("定位失败：没有附近机场");
                                    }
                                    return true;
                                }
                            })
                            .map(new Function<Entity<NearbyAirportList>, String>() {
                                @Override
                                public String apply(Entity<NearbyAirportList> nearbyAirportListEntity) throws Exception {
                                    // The filter above guarantees a non-empty list, so index 0
                                    // always exists; the first entry is the one used.
                                    NearbyAirport nearByAirport = nearbyAirportListEntity.getData().airports.get(0);
                                    // Saves the city and the chosen airport as the current
                                    // position before emitting, so readers of AirportPosition see
                                    // it even if the subscriber ignores the value.
                                    AirportPosition.savePosition(AppContext.getContext(), nearbyAirportListEntity.getData().city, nearByAirport.code, nearByAirport.name);

                                    return nearByAirport.code;
                                }
                            }).doFinally(new Action() {
                        @Override
                        public void run() {
                            // doFinally runs on completion, error or disposal, so the dialog shown
                            // in doOnNext is dismissed on every path; hasLoadMsg guards it just as
                            // it guarded show.
                            if (hasLoadMsg) {
                                cb.dismiss();
                            }
                        }
                    });
    }

    /**
     * Marks itself changed in every notifyObservers call, so each status set by updateAirportData
     * reaches observers without a separate setChanged call.
     */
    public static class UpdateCityObservable extends java.util.Observable {
        /**
         * Starts as UPDATE_READY and keeps the last status, so a late observer can call
         * getUpdateType to see where an update stands.
         */
        private UpdateType updateType = UpdateType.UPDATE_READY;

        public UpdateType getUpdateType() {
            return updateType;
        }

        @Override
        public void notifyObservers(Object data) {
            // java.util.Observable notifies only when changed is set; the no-argument
            // notifyObservers used above delegates here, so overriding this one method covers
            // both.
            setChanged();
            super.notifyObservers(data);
        }

        void setUpdateType(UpdateType updateType) {
            this.updateType = updateType;
        }

        public enum UpdateType {
            UPDATE_READY, UPDATE_START, UPDATE_SUCCESS, UPDATE_FAIL
        }
    }
}
