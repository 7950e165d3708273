// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): a walk route answer.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult extends RouteParcel {
    public static final Parcelable.Creator<WalkRouteResult> CREATOR = new Parcelable.Creator<WalkRouteResult>() {
        @Override
        public WalkRouteResult createFromParcel(Parcel source) {
            return new WalkRouteResult();
        }

        @Override
        public WalkRouteResult[] newArray(int size) {
            return new WalkRouteResult[size];
        }
    };

    private final List<WalkPath> paths = new ArrayList<>();
    private LatLonPoint startPos;
    private LatLonPoint targetPos;

    public List<WalkPath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}
