/*
 * Refreshes special-date calendar information. The fetch runs on the io scheduler. isValid hands
 * the payload to AppDataCenter and persists it through AppSettings, always accepting it. The
 * version label is kept in AppSettings, and serialize returns the payload's dver. There is no
 * default file, and parseData yields nothing, so only fetched data is ever applied.
 */
package app.update.tasks;

import android.support.annotation.NonNull;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.data.BaseDataManager;
import com.hb.module.core.entity.general.SpecialDateInfo;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.app.AppContext;
import com.selvavik.network.StartupDataApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class CalendarUpdateTask extends BaseDataManager<SpecialDateInfo> {

    @Override
    public String getBizName() {
        return "calendar";
    }

    @Override
    public String getTag() {
        return "日历数据";
    }

    @Override
    public String getDefaultFileName() {
        return null;
    }

    @Override
    public void saveData(String s) {
        AppSettings.setLabelCalendarVersion(AppContext.getContext(), s);
    }

    @NonNull
    @Override
    public String getVersionUrl() {
        return AppSettings.getLabelCalendarVersion(AppContext.getContext());
    }

    @Override
    public Observable<SpecialDateInfo> fetchRemoteData() {
        return Observable.create(new ObservableOnSubscribe<SpecialDateInfo>() {
            @Override
            public void subscribe(ObservableEmitter<SpecialDateInfo> emitter) throws Exception {
                // The fetched SpecialDateInfo is emitted as is. An exception thrown by the fetch
                // reaches subscribers as onError.
                emitter.onNext(StartupDataApi.fetchSpecialDateInfo(AppContext.getContext()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean isValid(SpecialDateInfo t) {
        // The payload is set in AppDataCenter first and then saved through AppSettings, with no
        // content check.
        AppDataCenter.getInstance().setSpecialDateInfo(t);
        AppSettings.saveSpecialDate(AppContext.getContext(), t);
        // Any fetched payload is accepted.
        return true;
    }

    @Override
    public String serialize(SpecialDateInfo specialDateInfo) {
        // Only the dver version string is returned.
        return specialDateInfo.getDver();
    }

    @Override
    public SpecialDateInfo parseData(String data) {
        // Local text is never parsed into SpecialDateInfo; null is returned.
        return null;
    }
}
