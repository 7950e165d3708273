/*
 * Holds the map screen's search context, taken from the launch intent and from app config, and
 * runs the hotel search for a map position. The constructor reads the dates, city, location,
 * coordinates and parameter strings from the intent extras written by HotelMapActivity.start, and
 * reads the detail-page URLs and a flag from config, falling back to built-in defaults.
 * requestHotels sends those stored values together with a location keyword to HotelMapNetwork and
 * hands the response back along with the coordinates and zoom the request was made for. The
 * location keyword is a JSON array that buildLatLngJson writes and that isValidLatLngJson and
 * getLastLatLng read in the same shape.
 */
package com.selvavik.activity.hotelmap;

import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.core.entity.Entity;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.util.url.UrlParamUtils;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.httpdata.hotelmap.HotelMapData;
import com.selvavik.network.HotelMapNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotelMapBiz implements HotelMapModel {

    /**
     * Every field starts as an empty string, so an extra missing from the intent (or a null
     * intent) leaves that field empty instead of null.
     */
    String startDate = "";
    String endDate = "";
    String cityId = "";
    String location = "";
    String latitude = "";
    String longitude = "";
    String params = "";
    String extraParams = "";
    String detailUrl = "";
    String weexDetailUrl = "";
    boolean enableWeexDetail = true;

    public HotelMapBiz(Intent intent) {
        if (intent != null && intent.hasExtra("HotelMapContract.INTENT_EXTRA_START_DATE")) {
            startDate = intent.getStringExtra("HotelMapContract.INTENT_EXTRA_START_DATE");
        }
        if (intent != null && intent.hasExtra("HotelMapContract.INTENT_EXTRA_END_DATE")) {
            endDate = intent.getStringExtra("HotelMapContract.INTENT_EXTRA_END_DATE");
        }
        if (intent != null && intent.hasExtra("HotelMapContract.INTENT_EXTRA_CITY_ID")) {
            cityId = intent.getStringExtra("HotelMapContract.INTENT_EXTRA_CITY_ID");
        }
        if (intent != null && intent.hasExtra("HotelMapContract.INTENT_EXTRA_LOCATION")) {
            location = intent.getStringExtra("HotelMapContract.INTENT_EXTRA_LOCATION");
        }
        if (intent != null && intent.hasExtra("HotelMapContract.INTENT_EXTRA_LATITUDE")) {
            latitude = intent.getStringExtra("HotelMapContract.INTENT_EXTRA_LATITUDE");
        }
        if (intent != null && intent.hasExtra("HotelMapContract.INTENT_EXTRA_LONGITUDE")) {
            longitude = intent.getStringExtra("HotelMapContract.INTENT_EXTRA_LONGITUDE");
        }
        if (intent != null && intent.hasExtra("HotelMapContract.INTENT_EXTRA_PARAMS")) {
            params = intent.getStringExtra("HotelMapContract.INTENT_EXTRA_PARAMS");
        }
        if (intent != null && intent.hasExtra("HotelMapContract.INTENT_EXTRA_EXTRA_PARAMS")) {
            extraParams = intent.getStringExtra("HotelMapContract.INTENT_EXTRA_EXTRA_PARAMS");
        }
        // An empty configured URL falls back to the built-in default, so getHotelDetailUrl never
        // returns an empty value.
        detailUrl = FlightCommonConfigManager.getInstance().getHotelMapDetailUrl();
        if (TextUtils.isEmpty(detailUrl)) {
            detailUrl = "https://hotel.example/detailVue.html?indexPage=weex&naviBarHidden=1&auth=true";
        }

        enableWeexDetail = FlightCommonConfigManager.getInstance().isEnableWeexHotelDetail();
        weexDetailUrl = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getHotelDetail();
        if (TextUtils.isEmpty(weexDetailUrl)) {
            weexDetailUrl = "exampleapp://start?type=weex&hlo_module=exampleapp&product_module=hotel&hlo_path=hoteldetail";
        }
    }

    @Override
    public String getHotelDetailUrl() {
        return detailUrl;
    }

    @Override
    public String getLongitude() {
        return longitude;
    }

    /**
     * Reads the first point of the first entry in the location JSON. For example,
     * [{"latlon":[{"lat":31.2,"lon":121.4}]}] gives LatLng(31.2, 121.4). An empty location or any
     * parse failure returns null.
     */
    @Override
    public LatLng getLastLatLng() {
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(location);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            jsonArray = jsonObject.getJSONArray("latlon");
            jsonObject = jsonArray.getJSONObject(0);
            double lat = ParseUtils.toDouble(String.valueOf(jsonObject.get("lat")));
            double lng = ParseUtils.toDouble(String.valueOf(jsonObject.get("lon")));
            return new LatLng(lat, lng);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns only the config flag read in the constructor.
     */
    @Override
    public boolean isLongRent() {
        return enableWeexDetail;
    }

    @Override
    public String getLongRentUrl() {
        // When params cannot be parsed as a JSON object, the URL is returned unchanged.
        Map<String, Object> ctx = JsonUtil.parseObjectMap(params);
        if (ctx != null) {
            Map<String, String> mapping = new HashMap<>();
            // 需要将所有非String的类型都简单对象化为String类型
            Set<Map.Entry<String, Object>> entrySet = ctx.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                if (entry.getValue() instanceof String) {
                    mapping.put(entry.getKey(), ((String) entry.getValue()));
                } else {
                    mapping.put(entry.getKey(), JsonUtil.toJson(entry.getValue()));
                }
            }
            // The result is written back into the field, so each later call appends the parameters
            // again onto the URL that was already extended.
            weexDetailUrl = UrlParamUtils.appendParams(weexDetailUrl, mapping);
        }
        return weexDetailUrl;
    }

    @Override
    public String getLatitude() {
        return latitude;
    }

    @Override
    public String getKeyword() {
        return location;
    }

    /**
     * Always asks for page 1 with 10 results and search type map, using the dates, city and extra
     * parameters stored by the constructor.
     */
    @Override
    public void requestHotels(final BaseActivity context, String keyword,
                              final double lat, final double lng, final float zoom, String tag, HotelMapCallback callback) {
        String pageIndex = "1";
        String pageSize = "10";
        String searchType = "map";

        String checkInDate = startDate;
        String checkOutDate = endDate;
        String cityCode = cityId;
        String posInfo = extraParams;
        // A keyword that is not already a location JSON is replaced by one built from the
        // coordinates. A value of -1 in either coordinate means there is no position, and the
        // keyword is then sent as given.
        if (!isValidLatLngJson(keyword) && lat != -1 && lng != -1) {
            keyword = buildLatLngJson(lat, lng);
        }

        final HotelMapCallback listener = callback;
        HotelMapNetwork.queryHotelMap(context, pageIndex, pageSize, "0", searchType, checkInDate, checkOutDate,
                keyword, cityCode, posInfo, tag)
                .subscribe(new HotelMapNetwork.HotelObserver(context, "正在加载") {
                    @Override
                    public void onNext(Entity<HotelMapData> response) {
                        if (listener != null) {
                            // The request's own lat, lng and zoom are passed back with the
                            // response, so the caller can match results to the map position that
                            // asked for them.
                            listener.onHotelsLoaded(lat, lng, zoom, response);
                        }
                    }
                });
    }

    /**
     * True only for a non-empty JSON array whose first object has a non-empty "latlon" array. Any
     * parse error counts as false.
     */
    private boolean isValidLatLngJson(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        try {
            JSONArray jsonArray = new JSONArray(keyword);
            if (jsonArray.length() == 0) {
                return false;
            }
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (!jsonObject.has("latlon")) {
                return false;
            }
            jsonArray = jsonObject.getJSONArray("latlon");
            return jsonArray.length() != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes the same shape that isValidLatLngJson accepts and getLastLatLng reads: an array with
     * one object holding "type" and a one-point "latlon" array. If a put fails (org.json rejects
     * NaN and infinite doubles), the array is returned as far as it got, which can be "[]".
     */
    private String buildLatLngJson(double lat, double lng) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = null;
        JSONArray latlngJsonArray = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("type", "4");
            latlngJsonArray = new JSONArray();
            JSONObject latlng = new JSONObject();
            latlng.put("lat", lat);
            latlng.put("lon", lng);
            latlngJsonArray.put(latlng);
            jsonObject.put("latlon", latlngJsonArray);
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }
}
