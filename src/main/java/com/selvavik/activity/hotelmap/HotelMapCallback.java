/*
 * Receives a hotel search result with the map center and zoom to show it at.
 */
package com.selvavik.activity.hotelmap;

import com.hb.module.core.entity.Entity;
import com.selvavik.httpdata.hotelmap.HotelMapData;

public interface HotelMapCallback {

    void onHotelsLoaded(double lat, double lng, float zoom, Entity<HotelMapData> entity);
}
