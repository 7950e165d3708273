// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): geocoding; every query answers with no result
// (a null result with CODE_AMAP_SUCCESS) through the listener on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.SearchAnswer;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        if (target == null) {
            return;
        }
        SearchAnswer.post(new Runnable() {
            @Override
            public void run() {
                target.onRegeocodeSearched(null, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
