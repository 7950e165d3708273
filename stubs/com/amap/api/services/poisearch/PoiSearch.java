// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): POI search, handed on to the
// platform geocoder: a keyword search looks the keyword up by name, a search with no keyword looks up the places at the centre of its bound.
// The answer comes through the listener on the main thread, a null result when the geocoder has none.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SearchAnswer;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
        }
    }

    private final Context context;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        final Query asked = query;
        Geocoder.GeocodeListener answer = new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (Address address : addresses) {
                    PoiItem item = new PoiItem("", new LatLonPoint(address.getLatitude(), address.getLongitude()), address.getFeatureName(),
                            address.getMaxAddressLineIndex() < 0 ? "" : address.getAddressLine(0));
                    item.setCityName(address.getLocality());
                    pois.add(item);
                }
                answer(target, pois.isEmpty() ? null : new PoiResult(asked, pois));
            }

            @Override
            public void onError(String errorMessage) {
                answer(target, null);
            }
        };
        if (!TextUtils.isEmpty(asked.keyword)) {
            SearchAnswer.geocoder(context).getFromLocationName(asked.keyword, asked.pageSize, answer);
        } else if (bound != null) {
            SearchAnswer.geocoder(context).getFromLocation(bound.center.getLatitude(), bound.center.getLongitude(), asked.pageSize, answer);
        } else {
            answer(target, null);
        }
    }

    private static void answer(final OnPoiSearchListener target, final PoiResult result) {
        SearchAnswer.post(new Runnable() {
            @Override
            public void run() {
                target.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
