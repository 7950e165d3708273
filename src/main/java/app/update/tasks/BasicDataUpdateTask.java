/*
 * Applies the general base-data payload to local settings. isValid saves the about content and the
 * common config URL, and asks FlightCommonConfigManager to update. It then flattens four lists
 * into the "setting" preferences: cards, extra cards, passenger types and cabins. It also stores
 * the note-trip and proof-type URLs. Each list section runs in its own try/catch with a success
 * flag, and the payload is valid only if all four sections finished. Fetching uses the io
 * scheduler, Gson parses local text, and serialize yields the basic data's dver.
 */
package app.update.tasks;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.core.data.BaseDataManager;
import com.hb.module.core.entity.general.BaseDataUpdate;
import com.hb.module.core.entity.general.BasicData;
import com.hb.module.core.entity.general.Card;
import com.hb.module.core.entity.general.ExtraCard;
import com.hb.module.core.entity.general.psgtypels;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.selvavik.network.StartupDataApi;
import app.startup.StartupLoader;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class BasicDataUpdateTask extends BaseDataManager<BaseDataUpdate> {

    @Override
    public String getBizName() {
        return "base";
    }

    @Override
    public String getTag() {
        return "基础数据";
    }

    @Override
    public String getDefaultFileName() {
        return "data/basic.json";
    }

    @Override
    public void saveData(String s) {
        AppSettings.setLabelBaseVersion(AppContext.getContext(), s);
    }

    @NonNull
    @Override
    public String getVersionUrl() {
        return AppSettings.getLabelBaseVersion(AppContext.getContext());
    }

    @Override
    public Observable<BaseDataUpdate> fetchRemoteData() {
        return Observable.create(new ObservableOnSubscribe<BaseDataUpdate>() {
            @Override
            public void subscribe(ObservableEmitter<BaseDataUpdate> emitter) throws Exception {
                emitter.onNext(StartupDataApi.fetchBaseDataUpdate(AppContext.getContext()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean isValid(BaseDataUpdate t) {
        // The about content is saved before the null check, so it is stored even when basicData is
        // missing and the result is false.
        StartupLoader.saveAboutContent(t.getAboutContent());

        final BasicData basicData = t.getBasicData();
        if (basicData == null) {
            return false;
        }

        if (!TextUtils.isEmpty(basicData.getConfigUrl())) {
            AppSettings.setCommonConfigUrl(basicData.getConfigUrl());
            // update() runs after the new URL is stored. It is skipped entirely when the URL is
            // empty.
            FlightCommonConfigManager.getInstance().update();
        }

        // One editor is shared by every section. Each section commits its own writes, so an
        // exception in a later section does not undo earlier ones.
        final SharedPreferences.Editor e = PrefsStore.getPrefs("setting");

        // The flag is set only when the block completes. A null or empty list therefore still
        // counts as success.
        boolean cardOk = false;
        try {
            List<Card> listCards = basicData.getListCards();
            if (!CollectionUtils.isEmpty(listCards)) {
                String flightcards = "";
                StringBuilder sb = new StringBuilder(flightcards);
                for (Card card : listCards) {
                    // Each card becomes "id,n,type;". For example, cards (1,A,x) and (2,B,y) give
                    // "1,A,x;2,B,y;" before trimming. String.format prints a null field as "null".
                    sb.append(String.format("%s,%s,%s", card.getId(), card.getN(), card.getType()));
                    sb.append(";");
                }

                // Every appended entry is at least ",,;" long, so the trailing ";" is always
                // trimmed. The example above becomes "1,A,x;2,B,y".
                if (sb.length() > 1) {
                    sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                }

                if (!TextUtils.isEmpty(sb.toString())) {
                    e.putString("card", sb.toString());
                    e.commit();
                }
            }
            cardOk = true;
        } catch (Exception ignored) {
        }

        boolean extraCardOk = false;
        try {
            final List<ExtraCard> extraCardList = basicData.getExtraCardList();
            if (!CollectionUtils.isEmpty(extraCardList)) {
                final String extracard = "";
                StringBuilder sb = new StringBuilder(extracard);
                for (ExtraCard card : extraCardList) {
                    // Fields are appended directly, so they are joined the same way as the cards:
                    // "id,name,servicetype;" per entry.
                    sb.append(card.getId()).append(",")
                            .append(card.getName()).append(",")
                            .append(card.getServicetype()).append(";");
                }

                // The extra endsWith check only trims when the last character really is the
                // separator.
                if (sb.length() > 1 && sb.toString().endsWith(";")) {
                    sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                }

                if (!TextUtils.isEmpty(sb.toString())) {
                    e.putString("extra_card", sb.toString()).commit();
                }
            }
            extraCardOk = true;
        } catch (Exception ignored) {
        }

        boolean psgTypeOk = false;
        try {
            final List<psgtypels> psgTypels = basicData.getListPsgTypels();
            if (!CollectionUtils.isEmpty(psgTypels)) {
                final String psgtype = "";
                StringBuilder sb = new StringBuilder(psgtype);
                for (psgtypels psgtypel : psgTypels) {
                    // Passenger types carry four fields, and the boolean from isA is printed as
                    // "true" or "false". An entry with id 1, n N, v V and isA true becomes
                    // "1,N,V,true".
                    sb.append(String.format("%s,%s,%s,%s", psgtypel.getId(), psgtypel.getN(), psgtypel.getV(), psgtypel.isA()));
                    sb.append(";");
                }

                if (sb.length() > 1) {
                    sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                }

                if (!TextUtils.isEmpty(sb.toString())) {
                    e.putString("psgtype", sb.toString());
                    e.commit();
                }
            }
            psgTypeOk = true;
        } catch (Exception ignored) {
        }

        boolean cabinOk = false;
        try {
            if (!CollectionUtils.isEmpty(basicData.getListCabins())) {
                // Cabins are stored as a Gson JSON array under "tag_cabin" rather than as a
                // delimited string.
                String cabins = new Gson().toJson(basicData.getListCabins());
                e.putString("tag_cabin", cabins);
                e.commit();
            }
            cabinOk = true;
        } catch (Exception ignored) {
        }

        // The note-trip and proof-type URLs sit outside any try block and do not affect the
        // result. Each is stored only when non-empty.
        String noteUrl = basicData.getNoteTripUrl();
        if (!TextUtils.isEmpty(noteUrl)) {
            AppSettings.setNoteTripUrl(AppContext.getContext(), noteUrl);
        }

        String proofUrl = basicData.getProofTypeUrl();
        if (!TextUtils.isEmpty(proofUrl)) {
            AppSettings.setProofTypeUrl(AppContext.getContext(), proofUrl);
        }

        // All four list flags must be true. An exception in any one section makes the whole
        // payload invalid even though the other sections were already committed.
        return cardOk && extraCardOk && psgTypeOk && cabinOk;
    }

    @Override
    public BaseDataUpdate parseData(String data) {
        return new Gson().fromJson(data, BaseDataUpdate.class);
    }

    @Override
    public String serialize(BaseDataUpdate baseDataUpdate) {
        // getBasicData() is not null-checked here, unlike in isValid.
        return baseDataUpdate.getBasicData().getDver();
    }
}
