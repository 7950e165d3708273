package com.hb.module.core.map.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.hb.module.core.map.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one walking plan: a line from the start through every step to the end, with a marker at
 * the first point of each step.
 */
public class WalkRouteOverlay extends BaseRouteOverlay {
    private WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path,
                            LatLonPoint start, LatLonPoint end) {
        super(context);
        this.aMap = amap;
        this.walkPath = path;
        startPoint = MapUtils.convertToLatLng(start);
        endPoint = MapUtils.convertToLatLng(end);
    }

    @Override
    public void drawRoute() {
        List<LatLng> line = new ArrayList<>();
        line.add(startPoint);
        for (WalkStep step : walkPath.getSteps()) {
            addStep(line, step.getPolyline(), step.getRoad(), step.getInstruction(), getWalkIcon());
        }
        line.add(endPoint);
        addPolyline(new PolylineOptions().addAll(line)
                .color(getWalkColor()).width(getLineWidth()));
        completeDrawing();
    }
}
