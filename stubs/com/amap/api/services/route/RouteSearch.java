// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): route planning; every query answers with no
// result (a null result with CODE_AMAP_SUCCESS) through the listener on the main thread.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchAnswer;

import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        public FromAndTo(LatLonPoint from, LatLonPoint to) {
        }
    }

    public static class DriveRouteQuery {
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
        }
    }

    public static class WalkRouteQuery {
        public WalkRouteQuery(FromAndTo fromAndTo) {
        }

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
        }
    }

    public static class BusRouteQuery {
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** A synchronous search answers with an empty result (no paths). */
    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        return new DriveRouteResult();
    }

    /** A synchronous search answers with an empty result (no paths). */
    public WalkRouteResult calculateWalkRoute(WalkRouteQuery query) throws AMapException {
        return new WalkRouteResult();
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final OnRouteSearchListener target = listener;
        if (target != null) {
            SearchAnswer.post(new Runnable() {
                @Override
                public void run() {
                    target.onDriveRouteSearched(null, AMapException.CODE_AMAP_SUCCESS);
                }
            });
        }
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final OnRouteSearchListener target = listener;
        if (target != null) {
            SearchAnswer.post(new Runnable() {
                @Override
                public void run() {
                    target.onWalkRouteSearched(null, AMapException.CODE_AMAP_SUCCESS);
                }
            });
        }
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final OnRouteSearchListener target = listener;
        if (target != null) {
            SearchAnswer.post(new Runnable() {
                @Override
                public void run() {
                    target.onBusRouteSearched(null, AMapException.CODE_AMAP_SUCCESS);
                }
            });
        }
    }
}
