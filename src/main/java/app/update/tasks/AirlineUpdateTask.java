/*
 * Keeps the airline list current by plugging airline-specific steps into BaseDataManager. It reads
 * and writes the version label in AppSettings, and names a bundled default file. The remote
 * UpdateInfo is fetched on the RxJava io scheduler, and Gson parses local text into the same type.
 * When a fetched payload carries an airline list, isValid writes the icon URL and the airline
 * entries into the "setting" preferences, then clears AirlineCache. serialize reduces a payload to
 * its dver field.
 */
package app.update.tasks;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.module.core.data.BaseDataManager;
import com.hb.module.core.entity.general.AirlineList;
import com.hb.module.core.entity.general.UpdateInfo;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.selvavik.network.StartupDataApi;
import com.selvavik.utility.AirlineCache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class AirlineUpdateTask extends BaseDataManager<UpdateInfo> {

    @Override
    public String getBizName() {
        return "airlines";
    }

    @Override
    public String getTag() {
        return "航司数据";
    }

    @Override
    public String getDefaultFileName() {
        return "data/airlineList.json";
    }

    @Override
    public void saveData(String s) {
        AppSettings.setLabelAirlineVersion(AppContext.getContext(), s);
    }

    @NonNull
    @Override
    public String getVersionUrl() {
        return AppSettings.getLabelAirlineVersion(AppContext.getContext());
    }

    @Override
    public Observable<UpdateInfo> fetchRemoteData() {
        // The blocking fetch runs inside subscribe, so subscribeOn(io) moves it off the caller's
        // thread. An exception it throws is delivered to subscribers as onError instead of
        // escaping.
        return Observable.create(new ObservableOnSubscribe<UpdateInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UpdateInfo> emitter) throws Exception {
                emitter.onNext(StartupDataApi.fetchUpdateInfo(AppContext.getContext()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean isValid(UpdateInfo airlineInfo) {
        final AirlineList airlineList = airlineInfo.airlineList;
        // A missing inner list rejects the payload before any preference is touched.
        if (airlineList == null) {
            return false;
        }

        // AirlineList.isEmpty() answers true when the list has items.
        if (airlineList.isEmpty()) {
            final SharedPreferences.Editor e = PrefsStore.getPrefs("setting");
            // The icon URL is written only when non-empty, so a blank value keeps the previously
            // stored URL.
            if (!TextUtils.isEmpty(airlineList.planeCompanyIconUrl)) {
                e.putString("planeiconurl", airlineList.planeCompanyIconUrl);
            }
            // The entries are stored as Gson JSON under "planeicon". commit writes them
            // synchronously before the cache is cleared.
            String jsonStr = new Gson().toJson(airlineList.airlineList);
            e.putString("planeicon", jsonStr);
            e.commit();

            // AirlineCache is cleared only after the new entries are committed.
            AirlineCache.getInstance().clearCache();
        }

        // The result is true whenever the list object exists, whichever way the isEmpty check
        // went.
        return true;
    }

    @Override
    public UpdateInfo parseData(String data) {
        return new Gson().fromJson(data, UpdateInfo.class);
    }

    @Override
    public String serialize(UpdateInfo updateInfo) {
        // Only the dver version string is returned, not the payload's content.
        return updateInfo.dver;
    }
}
