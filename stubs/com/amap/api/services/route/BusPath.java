// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): one bus route.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BusPath extends RouteParcel {
    public static final Parcelable.Creator<BusPath> CREATOR = new Parcelable.Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel source) {
            return new BusPath();
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };

    private final List<BusStep> steps = new ArrayList<>();
    private float distance;
    private long duration;

    public List<BusStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
