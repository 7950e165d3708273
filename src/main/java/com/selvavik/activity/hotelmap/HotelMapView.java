/*
 * Screen side of the hotel map: it supplies the activity, map view, search parameter and marker
 * icons, and shows or hides the hotel card and the login screen for the presenter.
 */
package com.selvavik.activity.hotelmap;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.peltemex.module.host.ActivityResultCallback;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.httpdata.hotelmap.HotelData;

public interface HotelMapView {

    void onHotelSelected(HotelData hotelData);

    BitmapDescriptor getHotelIcon(HotelData hotelData, boolean selected);

    void dismissHotelCard();

    BaseActivity getContext();

    MapView getMapView();

    void startLogin(ActivityResultCallback resultCallback);

    String getSearchParam();
}
