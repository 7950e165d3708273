/*
 * Fetches startup and reference data with plain GET requests. Each method asks FlightUrlBuilder
 * for the URL of its request code, runs it through the inherited NetworkHelper.get with a
 * dedicated parser, and returns what the parser built. Some parsers yield a bare object and others
 * an Entity envelope, so callers must check the return type of the method they use. The two
 * Observable methods put off the blocking work until subscription, then emit one item and
 * complete. The subscriber's scheduler decides which thread makes the network call.
 */
package com.selvavik.network;

import android.content.Context;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.general.BaseDataUpdate;
import com.hb.module.core.entity.general.DataVersionList;
import com.hb.module.core.entity.general.InitialData;
import com.hb.module.core.entity.general.SpecialDateInfo;
import com.hb.module.core.entity.general.UpdateInfo;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.selvavik.network.parser.AboutContentParser;
import com.selvavik.network.parser.AirlineUpdateParser;
import com.selvavik.network.parser.BaseDataUpdateParser;
import com.selvavik.network.parser.SpecialDateInfoParser;
import com.selvavik.network.parser.UpdateInfoParser;
import com.selvavik.network.parser.user.DataVersionParser;
import com.selvavik.network.parser.user.NationalityParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class StartupDataApi extends NetworkHelper {

    public static BaseDataUpdate fetchBaseDataUpdate(final Context context) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 4041, null);
        BaseDataUpdateParser parser = new BaseDataUpdateParser();
        NetworkHelper.get(url, parser);
        return parser.getResult();
    }

    public static Observable<BaseDataUpdate> fetchBaseDataUpdateAsync(final Context context) {
        return Observable.create(new ObservableOnSubscribe<BaseDataUpdate>() {
            @Override
            public void subscribe(ObservableEmitter<BaseDataUpdate> emitter) {
                // This reuses the blocking method, so both paths send the same request. RxJava 2's
                // create emitter turns a null parse result into onError instead of emitting it.
                emitter.onNext(fetchBaseDataUpdate(context));
                emitter.onComplete();
            }
        });
    }

    public static Observable<InitialData> fetchInitialDataAsync(final Context context) {
        return Observable.create(new ObservableOnSubscribe<InitialData>() {
            @Override
            public void subscribe(ObservableEmitter<InitialData> emitter) {
                Map<String, String> params = new HashMap<>();
                // All three query values are constants, so every subscription sends an identical
                // request.
                params.put("type", "start");
                params.put("product", "0");
                params.put("clientplatform", "1");
                String url = FlightUrlBuilder.buildRequestUrl(context, 4001, params);
                AboutContentParser parser = new AboutContentParser();
                get(url, parser);
                // A null result from AboutContentParser reaches subscribers as onError, just as in
                // fetchBaseDataUpdateAsync.
                emitter.onNext(parser.getResult());
                emitter.onComplete();
            }
        });
    }

    public static Entity<DataVersionList> fetchDataVersionList(final Context context) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 4006, null);
        // Returns an Entity envelope, unlike the bare results of fetchBaseDataUpdate and
        // fetchSpecialDateInfo.
        AbstractJsonParser<DataVersionList> parser = new DataVersionParser(DataVersionList.class);
        get(url, parser);
        return parser.getResult();
    }

    public static SpecialDateInfo fetchSpecialDateInfo(final Context context) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 4049, null);
        SpecialDateInfoParser parser = new SpecialDateInfoParser();
        get(url, parser);
        return parser.getResult();
    }

    public static UpdateInfo fetchUpdateInfo(final Context context) {
        // Code 4042 with AirlineUpdateParser yields a bare UpdateInfo. fetchLatestUpdateInfo
        // reaches the same type through code 4046 and UpdateInfoParser, while
        // CityNetworkApi.fetchUpdateInfo returns it wrapped in an Entity from a POST.
        String url = FlightUrlBuilder.buildRequestUrl(context, 4042, null);
        AirlineUpdateParser parser = new AirlineUpdateParser();
        get(url, parser);
        return parser.getResult();
    }

    /**
     * This is synchronous; it returns the parsed entity directly and does not return an
     * Observable.
     */
    public static Entity<UpdateInfo> fetchNationalityUpdateInfo(final Context context) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 40441, null);
        AbstractJsonParser<UpdateInfo> parser = new NationalityParser(UpdateInfo.class);
        get(url, parser);
        return parser.getResult();
    }

    public static UpdateInfo fetchLatestUpdateInfo(final Context context) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 4046, null);
        UpdateInfoParser parser = new UpdateInfoParser();
        get(url, parser);
        return parser.getResult();
    }
}
