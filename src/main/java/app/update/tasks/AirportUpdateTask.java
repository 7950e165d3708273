/*
 * Refreshes city and airport data by pulling records changed since a stored time and replacing
 * them in CityDatabase. The time lives in AppSettings, and when it is unset-like it falls back to
 * the database's own last update time. Writing into the database happens inside isValid, so
 * validation and storing are one step. There is no default file, and parsing and serializing both
 * return null.
 */
package app.update.tasks;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.hb.module.core.data.BaseDataManager;
import com.hb.module.core.db.CityDatabase;
import com.hb.module.core.entity.city.CityAirport;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.app.AppContext;
import com.selvavik.network.CityNetworkApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class AirportUpdateTask extends BaseDataManager<CityAirport> {

    @Override
    public String getBizName() {
        return "airport-update-time";
    }

    @Override
    public String getTag() {
        return "机场数据";
    }

    @Override
    public String getDefaultFileName() {
        return null;
    }

    @Override
    public void saveData(String s) {
        AppSettings.setLastUpdateTime(AppContext.getContext(), s);
    }

    @NonNull
    @Override
    public String getVersionUrl() {
        String time = AppSettings.getLastUpdateTime(AppContext.getContext());
        // A stored "0" falls back to the database's last update time
        if (TextUtils.equals("0", time)) {
            return CityDatabase.getInstance().getLastUpdateTime();
        }
        return time;
    }

    @Override
    public Observable<CityAirport> fetchRemoteData() {
        return Observable.create(new ObservableOnSubscribe<CityAirport>() {
            @Override
            public void subscribe(ObservableEmitter<CityAirport> emitter) throws Exception {
                // getVersionUrl is read when the Observable is subscribed, on the io thread, so
                // the request uses the time stored at that moment. getData() unwraps the response
                // before it is emitted.
                emitter.onNext(CityNetworkApi.fetchCityAirportListSince(AppContext.getContext(), getVersionUrl()).getData());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean isValid(CityAirport cityAirport) {
        // The payload counts as valid exactly when CityDatabase accepts the replacement, so a
        // failed write rejects it.
        return CityDatabase.getInstance().replaceCities(cityAirport.getCityInfos());
    }

    @Override
    public CityAirport parseData(String data) {
        // No local text is ever turned into a CityAirport here; null is returned.
        return null;
    }

    @Override
    public String serialize(CityAirport cityAirport) {
        // No version string is derived from the payload; null is returned.
        return null;
    }
}
