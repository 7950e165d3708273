package com.hb.module.core.map.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.hb.module.core.map.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving plan: a line from the start through every step to the end, a marker at the
 * first point of each step, and one at each via point when there are any.
 */
public class DrivingRouteOverLay extends BaseRouteOverlay {
    private DrivePath drivePath;
    private List<LatLonPoint> throughPoints;

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path,
                               LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context);
        this.aMap = amap;
        this.drivePath = path;
        this.throughPoints = throughPoints;
        startPoint = MapUtils.convertToLatLng(start);
        endPoint = MapUtils.convertToLatLng(end);
    }

    @Override
    public void drawRoute() {
        List<LatLng> line = new ArrayList<>();
        line.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            addStep(line, step.getPolyline(), step.getRoad(), step.getInstruction(), getDriveIcon());
        }
        line.add(endPoint);
        addPolyline(new PolylineOptions().addAll(line)
                .color(getDriveColor()).width(getLineWidth()));
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addMarker(new MarkerOptions().position(MapUtils.convertToLatLng(point))
                        .title("途经点").visible(markerVisible).icon(getNodeIcon()));
            }
        }
        completeDrawing();
    }
}
