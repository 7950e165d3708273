package com.selvavik.zhuanche.overlay;

import android.support.v4.app.FragmentActivity;

/**
 * Makes the overlay for a trip status: 0 planned route with distance and time, 10 driver on the way
 * to the pick-up point, 20 walk to the pick-up point, 30 driving to the destination, 40 whole
 * route without a driver. Any other status has no overlay (null).
 */
public final class RouteViewFactory {
    private RouteViewFactory() {
    }

    public static RouteOverlay create(FragmentActivity activity, int status) {
        switch (status) {
            case 0:
                return new TextRouteOverlay(activity);
            case 10:
                return new DriveToDepOverlay(activity);
            case 20:
                return new WalkRouteOverlay(activity);
            case 30:
                return new DriveToArrOverlay(activity);
            case 40:
                return new BasicRouteOverlay(activity);
            default:
                return null;
        }
    }
}
