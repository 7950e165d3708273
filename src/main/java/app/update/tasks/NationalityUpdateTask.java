/*
 * Refreshes the nationality and phone-code list. The list is fetched on the io scheduler and
 * written into the FlightManagerDatabaseHelper database in one batch. A JSON copy goes into
 * AppSettings only when that insert succeeds, so the two stores change together. The version label
 * sits in AppSettings, a bundled JSON file is the default, Gson parses local text, and serialize
 * returns dver.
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

public class NationalityUpdateTask extends BaseDataManager<UpdateInfo> {

    @Override
    public String getBizName() {
        return "nations-phone";
    }

    @Override
    public String getTag() {
        return "手机数据";
    }

    @Override
    public String getDefaultFileName() {
        return "data/nationPhone.json";
    }

    @Override
    public void saveData(String s) {
        AppSettings.setLabelNationPhoneVersion(AppContext.getContext(), s);
    }

    @NonNull
    @Override
    public String getVersionUrl() {
        return AppSettings.getLabelNationPhoneVersion(AppContext.getContext());
    }

    @Override
    public Observable<UpdateInfo> fetchRemoteData() {
        return Observable.create(new ObservableOnSubscribe<UpdateInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UpdateInfo> emitter) throws Exception {
                // getData() unwraps the network response before the UpdateInfo is emitted.
                emitter.onNext(StartupDataApi.fetchNationalityUpdateInfo(AppContext.getContext()).getData());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean isValid(UpdateInfo updateInfo) {
        // A null or empty nationality list is rejected without touching the database or
        // preferences.
        if (CollectionUtils.isEmpty(updateInfo.getListNationalities())) {
            return false;
        }

        final FlightManagerDatabaseHelper dbHelper = FlightManagerDatabaseHelper.getDatebaseHelper(AppContext.getContext());
        // The batch insert decides validity.
        boolean result = dbHelper.batchInsertNationality(updateInfo.getListNationalities());
        if (result) {
            // The JSON copy is written only after the database accepted the list. A failed insert
            // therefore leaves the earlier preference value in place.
            AppSettings.setNationalityInfoJson(AppContext.getContext(), new Gson().toJson(updateInfo.getListNationalities()));
        }

        // The result mirrors the batch insert, so a database failure rejects the payload.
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
