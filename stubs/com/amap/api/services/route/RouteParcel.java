// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): common Parcelable part of route answers
// (the app passes them through intents). A stand-in answer carries no data, so nothing is written.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

abstract class RouteParcel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
