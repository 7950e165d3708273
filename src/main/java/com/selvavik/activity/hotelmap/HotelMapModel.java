/*
 * Issues hotel searches that report back through a callback, and exposes the starting position,
 * keyword and detail URLs. Coordinates are returned as strings that callers test for emptiness and
 * parse.
 */
package com.selvavik.activity.hotelmap;

import com.amap.api.maps.model.LatLng;
import com.selvavik.activity.base.BaseActivity;

public interface HotelMapModel {

    /**
     * 根据条件搜索酒店
     */
    void requestHotels(BaseActivity activity, String key, double latitude, double longitude,
                        float zoom, String searchParam, HotelMapCallback callback);

    String getHotelDetailUrl();

    String getLongitude();

    String getLongRentUrl();

    LatLng getLastLatLng();

    /**
     * 为 true 时通过 {@link #getLongRentUrl()} 打开酒店详情
     */
    boolean isLongRent();

    String getKeyword();

    String getLatitude();
}
