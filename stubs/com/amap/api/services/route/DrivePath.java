// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): one drive route.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DrivePath extends RouteParcel {
    public static final Parcelable.Creator<DrivePath> CREATOR = new Parcelable.Creator<DrivePath>() {
        @Override
        public DrivePath createFromParcel(Parcel source) {
            return new DrivePath();
        }

        @Override
        public DrivePath[] newArray(int size) {
            return new DrivePath[size];
        }
    };

    private final List<DriveStep> steps = new ArrayList<>();
    private float distance;
    private long duration;

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
