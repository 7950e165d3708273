/*
 * Refreshes city and province data. A fetch on the io scheduler returns an UpdateInfo, whose city
 * data section is stored as a Gson JSON string in AppSettings. isValid both checks and stores,
 * rejecting payloads that lack city data. The version label is kept in AppSettings, a bundled JSON
 * file serves as the default, Gson parses local text, and serialize returns dver.
 */
package app.update.tasks;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.hb.module.core.data.BaseDataManager;
import com.hb.module.core.entity.general.UpdateInfo;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.app.AppContext;
import com.selvavik.network.CityNetworkApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class CityProvinceUpdateTask extends BaseDataManager<UpdateInfo> {

    @Override
    public String getBizName() {
        return "citys";
    }

    @Override
    public String getTag() {
        return "城市省份数据";
    }

    @Override
    public String getDefaultFileName() {
        return "data/cityProvince.json";
    }

    @Override
    public void saveData(String s) {
        AppSettings.setLabelCityVersion(AppContext.getContext(), s);
    }

    @NonNull
    @Override
    public String getVersionUrl() {
        return AppSettings.getLabelCityVersion(AppContext.getContext());
    }

    @Override
    public Observable<UpdateInfo> fetchRemoteData() {
        return Observable.create(new ObservableOnSubscribe<UpdateInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UpdateInfo> emitter) throws Exception {
                // getData() unwraps the network response so the emitted value is the UpdateInfo
                // itself.
                emitter.onNext(CityNetworkApi.fetchUpdateInfo(AppContext.getContext()).getData());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean isValid(UpdateInfo updateInfo) {
        // A payload without city data is rejected before anything is written.
        if (updateInfo.getCityDataInfo() == null) {
            return false;
        }

        // The whole city data object is replaced by its JSON form; nothing is merged with the
        // earlier value.
        AppSettings.setCityDataInfoJson(AppContext.getContext(), new Gson().toJson(updateInfo.getCityDataInfo()));
        return true;
    }

    @Override
    public UpdateInfo parseData(String data) {
        // Gson maps the text onto UpdateInfo; fields absent from the JSON stay at their defaults.
        return new Gson().fromJson(data, UpdateInfo.class);
    }

    @Override
    public String serialize(UpdateInfo updateInfo) {
        // Only the dver version string is returned.
        return updateInfo.dver;
    }
}
