/*
 * Drives startup data work on RxJava io threads. init registers the data update tasks with
 * DataManager, loads bundled defaults on the first launch and rewrites stored version markers when
 * the stored app version differs from 7.9.4. loadInitialData fetches initial data, applies it,
 * then fetches base data and stores its about content. checkDataVersions fetches the server's data
 * version list, hands it to DataManager and optionally refreshes the server config. Results reach
 * RxObserver subscribers, and AppSettings holds the persisted state they share.
 */
package app.startup;

import android.text.TextUtils;

import app.http.SettingsStore;
import app.update.tasks.AirlineUpdateTask;
import app.update.tasks.AirportUpdateTask;
import app.update.tasks.BasicDataUpdateTask;
import app.update.tasks.CalendarUpdateTask;
import app.update.tasks.CityProvinceUpdateTask;
import app.update.tasks.NationalityUpdateTask;
import app.update.tasks.RoundTripUpdateTask;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.data.DataManager;
import com.hb.module.core.db.CityDatabase;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.general.AboutContent;
import com.hb.module.core.entity.general.BaseDataUpdate;
import com.hb.module.core.entity.general.DataVersionList;
import com.hb.module.core.entity.general.InitialData;
import com.hb.module.core.prefs.AppSettings;
import com.hb.module.core.server.ServerManager;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.BooleanPredicate;
import com.peltemex.module.tool.rx.RxObserver;
import com.selvavik.network.StartupDataApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StartupLoader {
    static {
        String[] nowLineproductRecommendAppIds = new String[]{
                "4004", "4041", "4042", "4043", "4044", "4045", "4046", "4047", "4048", "4049"
        };
    }

    private static void applyInitialData(InitialData initialData) {
        // The version-up popup count is sent as a Long event. An exception on this line is outside
        // the try, so inside loadInitialData's doOnNext it ends the stream with an error and the
        // base-data fetch never runs.
        ComponentManager.getInstance().sendEvent("MODULE_COMMON_EVENT_NEW_VERSION", ComponentEvent.create("ver_pop_count", Long.valueOf(initialData.getVersionUp().getTimes())));

        // The special-date price map is copied only when both the incoming info and the one held
        // by AppDataCenter exist; failures are logged and ignored.
        try {
            if ((initialData.getSpecialDateInfo() != null) && (AppDataCenter.getInstance().getSpecialDateInfo() != null))
                AppDataCenter.getInstance().getSpecialDateInfo().setMapPrice(
                        (HashMap) initialData.getSpecialDateInfo().getMapPrice());
        } catch (Exception e) {
            LoggerTool.e("HBBaseDataUtil", "", e);
        }
    }

    private static void syncAppVersion() {
        // just reads the stored version on the calling thread when the chain is built; only the
        // filter and onNext run on io. A stored value of 7.9.4 is dropped by the filter, so after
        // an update from 7.9.3 this runs once and then stops, because onNext writes 7.9.4.
        Observable
                .just(AppSettings.getLocalCver(AppContext.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String preVersion) {
                        return !TextUtils.equals(preVersion, "7.9.4");
                    }
                })
                .subscribe(new RxObserver<String>() {
                    @Override
                    public void onNext(String preVersion) {
                        // The city data version and timestamp are touched only while the
                        // "city_data_db" file is not in the cache yet.
                        if (!AppDataCenter.getInstance().getCache().contains("city_data_db")) {
                            // The label is set to 2.1 only when compareVersion of 2.1 against the
                            // stored label is negative.
                            if (AppInstallUtil.compareVersion("2.1", AppSettings.getLabelCityVersion(AppContext.getContext())) < 0) {
                                AppSettings.setLabelCityVersion(AppContext.getContext(), "2.1");
                            }
                            AppSettings.setLastUpdateTime(AppContext.getContext(), "1554772783");
                        }
                        // These writes happen whether or not the city cache check passed, so the
                        // next launch skips this migration.
                        AppSettings.setLocalCver(AppContext.getContext(), "7.9.4");
                        SettingsStore.setDataVersion("4.50");
                        AppSettings.setCachedVersion(AppContext.getContext(), "0");
                        AppSettings.setCachedStamp(AppContext.getContext(), "0");
                    }
                });
    }

    /**
     * The list is saved only when the code is 1 and the data is non-null. Otherwise nothing is
     * emitted before completion.
     */
    private static Observable<DataVersionList> fetchDataVersionList() {
        LoggerTool.d("HBBaseDataUtil", "从网络获取DateVersionList");
        return Observable.create(new ObservableOnSubscribe<DataVersionList>() {
            @Override
            public void subscribe(ObservableEmitter<DataVersionList> e) {
                DataVersionList list = null;
                // The network call runs on whichever thread subscribes, which checkDataVersions
                // puts on io; an exception thrown here is routed by create to onError instead of
                // completion.
                Entity<DataVersionList> entity = StartupDataApi.fetchDataVersionList(AppContext.getContext());
                if (entity != null) {
                    if (entity.getCode() == 1 && entity.getData() != null) {
                        list = entity.getData();
                        AppSettings.saveFlightDataVersionList(AppContext.getContext(), list);
                    }
                }

                if (list != null) {
                    e.onNext(list);
                }
                e.onComplete();
            }
        });
    }

    private static void refreshServerConfig() {
        // The server list is updated before the recommended server is chosen from it.
        ServerManager.getInstance().updateServers();
        ServerManager.getInstance().selectRecommendedServer();
    }

    /**
     * Update tasks are registered before first-launch handling, because that step calls
     * DataManager.loadAllDefaults.
     */
    public static void init() {
        registerModules();
        // handleFirstLaunch and syncAppVersion each only subscribe on io and return, so their
        // bodies may run in either order or at the same time.
        handleFirstLaunch();
        syncAppVersion();
    }

    /**
     * 注册数据更新模块
     */
    private static void registerModules() {
        // Each update task is registered with DataManager, which later uses them in updateVersions
        // and loadAllDefaults.
        DataManager.getInstance().register(new AirlineUpdateTask());
        DataManager.getInstance().register(new BasicDataUpdateTask());
        DataManager.getInstance().register(new CityProvinceUpdateTask());
        DataManager.getInstance().register(new NationalityUpdateTask());
        DataManager.getInstance().register(new RoundTripUpdateTask());
        DataManager.getInstance().register(new CalendarUpdateTask());
        DataManager.getInstance().register(new AirportUpdateTask());
    }

    public static void loadInitialData() {
        // Each InitialData item triggers its own base-data request through flatMap, and every
        // BaseDataUpdate received is stored via saveAboutContent.
        StartupDataApi
                .fetchInitialDataAsync(AppContext.getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<InitialData>() {
                    @Override
                    public void accept(InitialData initialData) {
                        applyInitialData(initialData);
                    }
                })
                .flatMap(new Function<InitialData, ObservableSource<BaseDataUpdate>>() {
                    @Override
                    public ObservableSource<BaseDataUpdate> apply(InitialData initialData) {
                        return StartupDataApi.fetchBaseDataUpdateAsync(AppContext.getContext());
                    }
                })
                .subscribe(new RxObserver<BaseDataUpdate>() {
                    @Override
                    public void onNext(BaseDataUpdate baseDataUpdate) {
                        saveAboutContent(baseDataUpdate.getAboutContent());
                    }
                });
    }

    /**
     * updateVersions runs on every successful fetch. needUpdate only decides whether the server
     * config is refreshed afterwards.
     */
    public static void checkDataVersions(final boolean needUpdate) {
        // The subscriber sees nothing when fetchDataVersionList completes empty; an error from the
        // fetch or from updateVersions goes to RxObserver's onError.
        fetchDataVersionList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<DataVersionList>() {
                    @Override
                    public void accept(DataVersionList dataVersionList) {
                        LoggerTool.d("HBBaseDataUtil", "从网络获取DateVersionList成功，开始比对本地数据版本");
                        DataManager.getInstance().updateVersions(dataVersionList);
                    }
                })
                .filter(new Predicate<DataVersionList>() {
                    @Override
                    public boolean test(DataVersionList dataVersionList) {
                        // Returning the captured flag drops the item when it is false, so onNext
                        // and the server refresh never run.
                        return needUpdate;
                    }
                })
                .subscribe(new RxObserver<DataVersionList>() {
                    @Override
                    public void onNext(DataVersionList dataVersionList) {
                        refreshServerConfig();
                    }
                });
    }

    /**
     * 首次安装数据的操作
     */
    private static void handleFirstLaunch() {
        // As in syncAppVersion, the flag is read when the chain is built; BooleanPredicate then
        // decides whether the item reaches onNext.
        Observable
                .just(AppSettings.shouldInitBaseData(AppContext.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new BooleanPredicate())
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isFirstLaunch) {
                        // The flag is cleared before loading, so a failure in the loads below is
                        // not retried on a later launch.
                        AppSettings.setShouldInitBaseData(AppContext.getContext(), false);
                        LoggerTool.d("HBBaseDataUtil", "当前是首次打开App");
                        // Called before loadAllDefaults, with its result discarded.
                        CityDatabase.getInstance();
                        DataManager.getInstance().loadAllDefaults();
                    }
                });
    }

    /**
     * @param aboutContent 关于内容
     */
    public static void saveAboutContent(final AboutContent aboutContent) {

        // Null content leaves every stored value unchanged.
        if (aboutContent == null) {
            return;
        }
        try {
            // The itt label and company recommendation are written as given, while products and
            // contacts below are written only when non-null, so a missing list leaves the stored
            // one untouched.
            AppSettings.setIttLabel(AppContext.getContext(), aboutContent.getItt());

            AppSettings.setCompanyRecommendStr(AppContext.getContext(), aboutContent.getCompanyRecommend());

            List<AboutContent.Product> tjproucts = aboutContent.getTjproucts();

            if (tjproucts != null) {
                AppSettings.saveProducts(AppContext.getContext(), tjproucts);
            }

            ArrayList<AboutContent.Contact> contacts = aboutContent.getContacts();
            if (contacts != null) {
                AppSettings.saveContacts(AppContext.getContext(), contacts);
            }
        } catch (Exception e) {
            // An exception skips the remaining saves; earlier writes stay.
            e.printStackTrace();
        }
    }


}
