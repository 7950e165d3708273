/*
 * Reads and writes an integer source marker carried as an extra on a RouteRequest under one fixed
 * key; reads default to 2 when it is unset, and setFrom ignores a null request.
 */
package com.peltemex.componentmanager.router.component;

import android.support.annotation.NonNull;

import com.peltemex.componentmanager.router.RouteRequest;

public class RouterFromUtil {

    public static int getFrom(@NonNull RouteRequest uri) {
        return getFromOrDefault(uri, 2);
    }

    public static void setFrom(RouteRequest uri, int from) {
        if (uri != null)
            uri.putExtra("com.peltemex.componentmanager.router.from", Integer.valueOf(from));
    }

    public static int getFromOrDefault(@NonNull RouteRequest uri, int defaultValue) {
        return uri.getIntField("com.peltemex.componentmanager.router.from", defaultValue);
    }

}
