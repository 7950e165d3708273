// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): one walk route.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WalkPath extends RouteParcel {
    public static final Parcelable.Creator<WalkPath> CREATOR = new Parcelable.Creator<WalkPath>() {
        @Override
        public WalkPath createFromParcel(Parcel source) {
            return new WalkPath();
        }

        @Override
        public WalkPath[] newArray(int size) {
            return new WalkPath[size];
        }
    };

    private final List<WalkStep> steps = new ArrayList<>();
    private float distance;
    private long duration;

    public List<WalkStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
