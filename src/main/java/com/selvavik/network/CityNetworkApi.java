/*
 * Wraps a set of city and airport server calls, and all but fetchNearbyAirports are built the same
 * way. FlightUrlBuilder.buildRequestUrl turns a numeric request code and an optional query map
 * into a URL. The inherited NetworkHelper get or execute then sends it and fills a parser, and the
 * parser's result is returned. GET calls carry their inputs in the URL, while POST calls put them
 * in a UTF-8 form body ending with a sid field that ModuleManager computes from the user token and
 * the request code. The two Observable methods only wrap a blocking call, so nothing is sent until
 * subscription and the work runs on whichever thread subscribes.
 */
package com.selvavik.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.city.CityAirport;
import com.hb.module.core.entity.general.UpdateInfo;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.entity.Group;
import com.selvavik.httpdata.CitySearchResult;
import com.selvavik.httpdata.LocationSimple;
import com.selvavik.httpdata.SearchCity;
import com.selvavik.httpdata.SearchCityResult;
import com.selvavik.httpdata.dynamic.NearbyAirportList;
import com.selvavik.network.request.DynamicApi;
import com.selvavik.network.parser.AirportSearchParser;
import com.selvavik.network.parser.user.CityAirportParser;
import com.selvavik.network.parser.user.CityDataParser;
import com.selvavik.network.parser.user.ParcelableParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class CityNetworkApi extends NetworkHelper {

    public static Observable<Entity<NearbyAirportList>> fetchNearbyAirports(final Context context,
                                                                    final LocationSimple location) {
        return Observable.create(new ObservableOnSubscribe<Entity<NearbyAirportList>>() {
            @Override
            public void subscribe(ObservableEmitter<Entity<NearbyAirportList>> emitter) {
                Map<String, String> params = new HashMap<>();
                // In location mode the query carries the coordinates as lat and lon; otherwise
                // only the city code is sent. Either way the request code stays the same.
                if (location.isLocationMode()) {
                    params.put("lat", location.lat);
                    params.put("lon", location.lng);
                } else {
                    params.put("code", location.cityCode);
                }

                // DynamicApi builds, sends and parses this call itself from the code, the map and
                // the target class, unlike the parser-based methods below.
                Entity<NearbyAirportList> result = DynamicApi.getInstance().requestEntity(311001,
                        params, NearbyAirportList.class);
                if (result != null && result.getData() != null) {
                    // The requesting location is stored on the parsed list so subscribers can tell
                    // which lookup a result belongs to. This step is skipped when the result or
                    // its data is null.
                    result.getData().locationSimple = location;
                }
                // RxJava 2's create emitter turns a null onNext into onError with a
                // NullPointerException, so a null result reaches subscribers as an error rather
                // than as an item.
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    /**
     * Blocking search in which the keyword travels as a query parameter on a GET. The result is
     * whatever AirportSearchParser built from the response.
     */
    public static CitySearchResult searchCityByKeyword(Context context, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", key);
        String url = FlightUrlBuilder.buildRequestUrl(context, 4013, params);
        AirportSearchParser parser = new AirportSearchParser();
        get(url, parser);
        return parser.getResult();
    }

    public static Entity<CityAirport> fetchCityAirportList(Context context) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 4051, null);
        AbstractJsonParser<CityAirport> parser = new CityAirportParser(CityAirport.class);
        get(url, parser);
        return parser.getResult();
    }

    /**
     * Same call shape as fetchCityAirportList, but with its own request code and with the caller's
     * time string sent as the lastUpdateTime query value.
     */
    public static Entity<CityAirport> fetchCityAirportListSince(Context context, String time) {
        Map<String, String> params = new HashMap<>();
        params.put("lastUpdateTime", time);
        String url = FlightUrlBuilder.buildRequestUrl(context, 4052, params);
        AbstractJsonParser<CityAirport> parser = new CityAirportParser(CityAirport.class);
        get(url, parser);
        return parser.getResult();
    }

    public static Entity<UpdateInfo> fetchUpdateInfo(Context context) {
        String url = FlightUrlBuilder.buildRequestUrl(context,
                103015, null);
        // Unlike the GET methods, this POST sends a form body that holds nothing but the sid
        // field.
        HttpPost request = new HttpPost(url);
        List<NameValuePair> nvps = new ArrayList<>();
        try {
            // The request code appears both in the URL and in the sid input array, next to the
            // user token.
            String[] params = new String[]{RequestParamUtils.getUserToken(),
                    Integer.toString(103015)};
            nvps.add(new BasicNameValuePair("sid",
                    ModuleManager.getInstance().computeSid(RequestParamUtils
                            .isGatewayPath(url), params)));
            request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
        } catch (Exception e) {
            // If building the body throws, the stack trace is printed and the request is still
            // executed, without a form entity.
            e.printStackTrace();
        }
        AbstractJsonParser<UpdateInfo> parser = new CityDataParser(UpdateInfo.class);
        execute(request, parser);
        return parser.getResult();
    }

    public static Observable<Group<SearchCity>> searchCitiesAsync(final String keyword,
                                                                     final String guoneiflag,
                                                                     final String isInternal,
                                                                     final String isquery) {
        return Observable.create(new ObservableOnSubscribe<Group<SearchCity>>() {
            @Override
            public void subscribe(ObservableEmitter<Group<SearchCity>> emitter) throws Exception {
                // TextUtils.isEmpty covers both null and "", and such keywords get an empty Group
                // without any network call. A keyword of only spaces passes this check and is sent
                // trimmed, as an empty content value.
                if (TextUtils.isEmpty(keyword)) {
                    emitter.onNext(new Group<SearchCity>());
                    emitter.onComplete();
                    return;
                }
                String url = FlightUrlBuilder.buildRequestUrl(
                        AppContext.getContext(),
                        213012, null);
                HttpPost request = new HttpPost(url);
                List<NameValuePair> nvps = new ArrayList<>();
                try {
                    nvps.add(new BasicNameValuePair("content", keyword.trim()));
                    // Form field names differ from the parameter names: guoneiflag goes out as
                    // isDep, isInternal as searchtype and isquery as tripType.
                    nvps.add(new BasicNameValuePair("isDep", guoneiflag));
                    nvps.add(new BasicNameValuePair("searchtype", isInternal));
                    nvps.add(new BasicNameValuePair("tripType", isquery));
                    String[] params = new String[]{RequestParamUtils.getUserToken(),
                            Integer.toString(213012)};
                    nvps.add(new BasicNameValuePair("sid", ModuleManager.getInstance()
                            .computeSid(RequestParamUtils.isGatewayPath(url), params)));
                    request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
                } catch (Exception e) {

                }
                AbstractJsonParser<SearchCityResult> parser =
                        new ParcelableParser<>(new GsonBuilder(), SearchCityResult.class);
                // If execute throws, the exception leaves subscribe, and Observable.create
                // delivers it to subscribers as onError.
                execute(request, parser);
                Entity<SearchCityResult> searchCityResultEntity = parser.getResult();
                // A list is emitted only when the envelope code is 1 and the data holds a
                // non-empty list. A null result, any other code or an empty list all yield an
                // empty Group, so this path never emits null.
                if (searchCityResultEntity != null && searchCityResultEntity.getCode()==1&&searchCityResultEntity.getData() != null && searchCityResultEntity.getData().getListData() != null && searchCityResultEntity.getData().getListData().size() != 0) {
                    emitter.onNext(searchCityResultEntity.getData().getListData());
                }else{
                    emitter.onNext(new Group<SearchCity>());
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Blocking POST with request code 213010 that sends pro as type, pro2 as tripType and pro1 as
     * org, the last only when it is non-empty. It returns the raw parsed envelope, with none of
     * the code or list checks that searchCitiesAsync applies.
     */
    public static Entity<SearchCityResult> buildErrorStream(final String pro, final String pro1, final String pro2) {
        String url = FlightUrlBuilder.buildRequestUrl(
                AppContext.getContext(),
                213010, null);
        HttpPost request = new HttpPost(url);
        List<NameValuePair> nvps = new ArrayList<>();
        try {
            nvps.add(new BasicNameValuePair("type", pro));
            if(!TextUtils.isEmpty(pro1)){
                nvps.add(new BasicNameValuePair("org", pro1));
            }
            nvps.add(new BasicNameValuePair("tripType", pro2));
            String[] params = new String[]{RequestParamUtils.getUserToken(),
                    Integer.toString(213010)};
            nvps.add(new BasicNameValuePair("sid", ModuleManager.getInstance().computeSid(
                    RequestParamUtils.isGatewayPath(url), params)));
            request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
        } catch (Exception e) {

        }
        AbstractJsonParser<SearchCityResult> parser =
                new ParcelableParser<>(new GsonBuilder(), SearchCityResult.class);
        execute(request, parser);
        return parser.getResult();
    }
}
