// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): reverse geocoding, handed on to
// the platform geocoder; the answer comes through the listener on the main thread, a null result when the geocoder has none.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.SearchAnswer;

import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        if (target == null) {
            return;
        }
        SearchAnswer.geocoder(context).getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        answer(target, addresses.isEmpty() ? null : new RegeocodeResult(new RegeocodeAddress(addresses.get(0))));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        answer(target, null);
                    }
                });
    }

    private static void answer(final OnGeocodeSearchListener target, final RegeocodeResult result) {
        SearchAnswer.post(new Runnable() {
            @Override
            public void run() {
                target.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
