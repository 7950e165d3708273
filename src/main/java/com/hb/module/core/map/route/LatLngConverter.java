/*
 * Converts AMap search-service LatLonPoint values into map LatLng values, one at a time or as a
 * whole list.
 */
package com.hb.module.core.map.route;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

class LatLngConverter {
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Builds a new list in input order; an empty input gives an empty list.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> points) {
        ArrayList<LatLng> latLngs = new ArrayList<LatLng>();
        for (LatLonPoint point : points) {
            LatLng latLng = toLatLng(point);
            latLngs.add(latLng);
        }
        return latLngs;
    }
}
