/*
 * Handles an advertising push. It first opens the push's url through dispatchUrl, then resolves
 * the same url with UriRouter. If the url maps to the hotel detail or hotel list route, it records
 * an analytics event whose msgid is parseData. The callback receives true unless something throws,
 * and handle always returns null.
 */
package app.push.handler;

import android.content.Context;
import android.text.TextUtils;

import com.peltemex.componentmanager.router.component.RouteInfo;
import com.peltemex.componentmanager.router.component.UriRouter;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.statistics.AnalyticsAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdMessageHandler extends MessageHandler {

    private Context context;

    public AdMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public List<Map<String, String>> handle(String parseData) {
        try {
            // Navigation comes before route resolution, so the user is already routed even if the
            // lookup or analytics step throws afterwards. That throw still reports false to the
            // callback.
            dispatchUrl(context, url);
            RouteInfo routeInfo = UriRouter.getInstance().resolve(new UriRouteRequest(context, url));
            if (routeInfo != null && routeInfo.isValid()) {
                // Only the route keys "hotel" and "hotellist" are tracked. Any other valid route
                // is navigated to but not recorded.
                if (TextUtils.equals(routeInfo.uriKey, "hotel")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("msgid", parseData);
                    map.put("to", "android.hotel.detail");
                    // Each event gets its own start/end session pair around the tracking call.
                    AnalyticsAgent.startSession();
                    AnalyticsAgent.trackEventWithExtra("android.push.ad.goto", map, "hlsl");
                    AnalyticsAgent.endSession();
                } else if (TextUtils.equals(routeInfo.uriKey, "hotellist")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("msgid", parseData);
                    map.put("to", "android.hotel.list");
                    AnalyticsAgent.startSession();
                    AnalyticsAgent.trackEventWithExtra("android.push.ad.goto", map, "hlsl");
                    AnalyticsAgent.endSession();
                }
            }
            if (callback != null) {
                callback.onResult(true, title, parseData);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                callback.onResult(false, title, parseData);
            }
        }
        return null;
    }
}
