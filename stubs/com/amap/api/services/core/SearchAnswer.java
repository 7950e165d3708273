// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): posts a search's answer on the
// main thread, and holds the platform geocoder (android.location.Geocoder, the host's own service) that the searches hand on to.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

public final class SearchAnswer {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Context geocoderContext;
    private static Geocoder geocoder;

    private SearchAnswer() {
    }

    public static void post(Runnable answer) {
        HANDLER.post(answer);
    }

    /** The app's one geocoder, as the SDK keeps one search service for the app. */
    public static synchronized Geocoder geocoder(Context context) {
        Context application = context.getApplicationContext();
        if (geocoder == null || geocoderContext != application) {
            geocoderContext = application;
            geocoder = new Geocoder(application);
        }
        return geocoder;
    }
}
