/*
 * Refreshes the round-trip list. An UpdateInfo is fetched on the io scheduler, and its round-trip
 * entries are inserted in one batch into the FlightManagerDatabaseHelper database. A JSON copy is
 * stored in AppSettings only when that insert succeeds. The version label lives in AppSettings, a
 * bundled JSON file is the default, Gson parses local text, and serialize returns dver.
 */
package app.update.tasks;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.hb.module.core.data.BaseDataManager;
import com.hb.module.core.db.FlightManagerDatabaseHelper;
import com.hb.module.core.entity.general.UpdateInfo;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.CollectionUtils;
import com.selvavik.network.StartupDataApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class RoundTripUpdateTask extends BaseDataManager<UpdateInfo> {

    @Override
    public String getBizName() {
        return "rounds";
    }

    @Override
    public String getTag() {
        return "往返数据";
    }

    @Override
    public String getDefaultFileName() {
        return "data/round.json";
    }

    @Override
    public void saveData(String s) {
        AppSettings.setLabelRoundVersion(AppContext.getContext(), s);
    }

    @NonNull
    @Override
    public String getVersionUrl() {
        return AppSettings.getLabelRoundVersion(AppContext.getContext());
    }

    @Override
    public Observable<UpdateInfo> fetchRemoteData() {
        return Observable.create(new ObservableOnSubscribe<UpdateInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UpdateInfo> emitter) throws Exception {
                // The fetched UpdateInfo is emitted directly. A thrown exception reaches
                // subscribers as onError.
                emitter.onNext(StartupDataApi.fetchLatestUpdateInfo(AppContext.getContext()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean isValid(UpdateInfo updateInfo) {
        // A null or empty round-trip list is rejected before any write.
        if (CollectionUtils.isEmpty(updateInfo.getListRoundTrips())) {
            return false;
        }

        final FlightManagerDatabaseHelper dbHelper = FlightManagerDatabaseHelper.getDatebaseHelper(AppContext.getContext());
        // The batch insert decides validity.
        boolean result = dbHelper.batchInsertRoundTrip(updateInfo.getListRoundTrips());
        if (result) {
            // The JSON copy is saved only after a successful insert. After a failed insert the
            // preference keeps its previous value.
            AppSettings.setRoundTripInfoJson(AppContext.getContext(), new Gson().toJson(updateInfo.getListRoundTrips()));
        }

        // A database failure makes the payload invalid.
        return result;
    }

    @Override
    public UpdateInfo parseData(String data) {
        // Gson maps local text onto UpdateInfo; fields absent from the JSON stay at their
        // defaults.
        return new Gson().fromJson(data, UpdateInfo.class);
    }

    @Override
    public String serialize(UpdateInfo updateInfo) {
        // Only the dver version string is returned.
        return updateInfo.dver;
    }
}
