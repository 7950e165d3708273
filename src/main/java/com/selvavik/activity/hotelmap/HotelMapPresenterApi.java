/*
 * Map screen actions a view can trigger: setup, locating, opening details and release.
 */
package com.selvavik.activity.hotelmap;

public interface HotelMapPresenterApi {

    void locate(boolean push);

    void openHotelDetail(String hotelId);

    void setMapOptions();

    void initMap();

    void release();
}
