/*
 * Builds the Intent that opens HbRouteActivity after a navigation request, turning the request's
 * query parameters into named extras. Each known key (location, destname, destcity,
 * navigationtype, showcar) is copied to its own extra and then removed from the parsed map.
 * Whatever keys are left travel together as a single map extra, so the activity receives every
 * parameter exactly once.
 */
package com.selvavik.app.router;

import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.componentmanager.router.RouteRequest;
import com.selvavik.activity.HbRouteActivity;

import java.util.HashMap;

/**
 * @Description: 导航后跳转的router
 */
@Keep
public class HotelModuleRouter extends RouterParamUtils{

    @Keep
    public static Intent handleHotelRouteNavigation(RouteRequest request) {
        Intent intent = new Intent(request.getContext(), HbRouteActivity.class);
        // Parses the whole request string into a mutable map. The handled keys are removed from it
        // below, which is why the map must be parsed before any of the checks run.
        HashMap<String, Object> otherParams = UrlParamUtils.parseParams(request.toString());
        if (otherParams.containsKey("location")) {//经纬度
            String location = MapUtil.getStringValue(otherParams, "location");
            if (!TextUtils.isEmpty(location)) {
                try {
                    // The location is expected as "lat,lon". For example, "31.2,121.4" gives
                    // ROUTE_LAT "31.2" and ROUTE_LON "121.4". A value without a comma still sets
                    // ROUTE_LAT, then latLon[1] throws and the catch leaves ROUTE_LON unset.
                    String[] latLon = location.split(",");
                    intent.putExtra("ROUTE_LAT", latLon[0]);
                    intent.putExtra("ROUTE_LON", latLon[1]);
                } catch (Exception e) {
                }
            }
            // Removed even when it was empty or malformed, so a raw location never reaches the
            // leftover map.
            otherParams.remove("location");
        }
        if (otherParams.containsKey("destname")) {//目的地名称
            intent.putExtra("AIRPORT_NAME", MapUtil.getStringValue(otherParams, "destname"));
            otherParams.remove("destname");
        }

        if (otherParams.containsKey("destcity")) {//目的地
            intent.putExtra("ROUTE_SEACHE_CITY", MapUtil.getStringValue(otherParams, "destcity"));
            otherParams.remove("destcity");
        }
        if (otherParams.containsKey("navigationtype")) {
            intent.putExtra("ROUTE_FLAG", MapUtil.getStringValue(otherParams, "navigationtype"));
            otherParams.remove("navigationtype");
        }

        if (otherParams.containsKey("showcar")) {
            intent.putExtra("SHOW_CAR_FLAG", MapUtil.getStringValue(otherParams, "showcar"));
            otherParams.remove("showcar");
        }
        // The leftover map holds only the keys not mapped above. HashMap is Serializable, so it
        // goes in through putExtra(String, Serializable).
        intent.putExtra("DYC_OTHER_FLAG", otherParams);
        return intent;
    }
}
