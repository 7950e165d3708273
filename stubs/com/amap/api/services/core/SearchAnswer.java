// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): posts a search's answer on the main thread.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

public final class SearchAnswer {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private SearchAnswer() {
    }

    public static void post(Runnable answer) {
        HANDLER.post(answer);
    }
}
