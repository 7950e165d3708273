/*
 * Stores the pop-up ad list as a Gson JSON string in the "loadingAd" preference store, alongside
 * an "id,detailIndex" cursor that lets the selector continue from the last shown ad. The list
 * methods and the cursor methods use separate keys.
 */
package com.selvavik.utility.ad.pop;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.module.core.ad.entity.PopAd;
import com.peltemex.common.tool.storage.prefs.PrefsStore;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ApplySharedPref"})
public class PopAdCache extends PrefsStore {
    public static void saveAds(List<PopAd> ads) {
        // An empty list also clears the cursor, so the next selection starts again from the first
        // available ad. A null list skips the reset.
        if (ads != null && ads.size() == 0) {
            resetIndex();
        }
        PrefsStore.putString("loadingAd", "PopAdNew_startad_list_new", new Gson().toJson(ads));
    }

    public static List<PopAd> loadAds() {
        return (List) new Gson().fromJson(loadAdsJson(), new TypeToken<ArrayList<PopAd>>() {
        }.getType());
    }

    public static Observable<List<PopAd>> loadAdsObservable() {
        return Observable.just(loadAds());
    }

    public static String loadAdsJson() {
        // A missing entry reads as "[]", so loadAds then gives an empty list.
        return PrefsStore.getString("loadingAd", "PopAdNew_startad_list_new", "[]");
    }

    public static void resetIndex() {
        // A lone comma splits to an empty array, which leaves selectAds with no saved id.
        PrefsStore.putString("loadingAd", "PopAdNew_ad_id_index", ",");
    }

    public static void saveIndex(String adId, String detailIndex) {
        PrefsStore.putString("loadingAd", "PopAdNew_ad_id_index", adId + "," + detailIndex);
    }

    public static String loadIndex() {
        return PrefsStore.getString("loadingAd", "PopAdNew_ad_id_index", "");
    }
}
