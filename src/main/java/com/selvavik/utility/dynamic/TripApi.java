/*
 * Builds argument maps for three server requests and runs them. The route-ad and POI calls turn
 * their arguments into a URL with FlightUrlBuilder and a numeric code. They then pass a parser to
 * the inherited get and return that parser's result. The dynamic-message call goes through
 * TravelNetworkApi and saves the returned since-id for the next sync.
 */
package com.selvavik.utility.dynamic;

import android.content.Context;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.NetworkHelper;
import com.selvavik.httpdata.MapPoiSearchResult;
import com.selvavik.httpdata.RouteFootAd;
import com.selvavik.httpdata.dynamicmessage.DynamicTripMessageList;
import com.selvavik.network.FlightUrlBuilder;
import com.selvavik.network.api.TravelNetworkApi;
import com.selvavik.network.parser.MapPoiSearchParser;
import com.selvavik.network.parser.RouteFootAdParser;

import data.prefs.dynamic.SinceIdPrefs;

import java.util.HashMap;
import java.util.Map;

public class TripApi extends NetworkHelper
{
    public static RouteFootAd getRouteFootAd(Context context, String carType, String from_lat, String from_lon, String to_lat, String to_lon, Map<String, String> params)
    {
        Map<String, String> arguments = new HashMap<String, String>();
        // params is copied first, so the fixed keys put below replace any keys of the same name in
        // it. A null params throws NullPointerException from putAll.
        arguments.putAll(params);

        arguments.put("carType", carType);
        // mapType is always sent as "2", whatever the caller passed.
        arguments.put("mapType", "2");

        arguments.put("depLat", from_lat);
        arguments.put("depLng", from_lon);
        arguments.put("arrLat", to_lat);
        arguments.put("arrLng", to_lon);

        String url = FlightUrlBuilder.buildRequestUrl(context, 4354, arguments);
        RouteFootAdParser parser = new RouteFootAdParser();
        get(url, parser);
        return parser.getResult();
    }

    public static MapPoiSearchResult searchPoi(Context context, String key, String city, String geolat, String geolong, String num, String param, String scaling, String oldgeolat, String oldgeolong)
    {
        Map<String, String> arguments = new HashMap<String, String>();
        // All nine values go in as given, and HashMap accepts null values for any of them.
        arguments.put("key", key);
        arguments.put("city", city);
        arguments.put("geolat", geolat);
        arguments.put("geolong", geolong);
        arguments.put("num", num);
        arguments.put("param", param);
        arguments.put("scaling", scaling);
        arguments.put("oldgeolat", oldgeolat);
        arguments.put("oldgeolong", oldgeolong);

        String url = FlightUrlBuilder.buildRequestUrl(context, 4841, arguments);
        MapPoiSearchParser parser = new MapPoiSearchParser();
        get(url, parser);
        return parser.getResult();
    }

    public static Entity<DynamicTripMessageList> getDynamicMessages(Context context, String sinceId)
    {
        HashMap<String, String> arguments = new HashMap<>();
        // On a first sync sinceId is empty, which DynamicMessageUtil treats as a request for the
        // full list.
        arguments.put("sinceid", sinceId);
        Entity<DynamicTripMessageList> entity = TravelNetworkApi.getInstance().requestEntityByClass(612002, arguments, DynamicTripMessageList.class);
        // The since-id is saved whenever a payload is present, without checking getCode, so it is
        // stored before the caller looks at the result code.
        if (entity.getData() != null && entity.getData().data != null)
        {
            SinceIdPrefs.saveSinceId(context, entity.getData().data.sinceid);
        }

        return entity;
    }
}
