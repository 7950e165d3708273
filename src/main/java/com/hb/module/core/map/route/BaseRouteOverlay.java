package com.hb.module.core.map.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.hb.module.core.R;
import com.hb.module.core.map.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays: keeps every marker and line a subclass draws, so the route can be
 * removed, its step markers shown or hidden, and the camera fitted to it.
 * Use: removeFromMap(), drawRoute(), then setNodeIconVisibility(..) and zoomToSpan().
 */
public abstract class BaseRouteOverlay {
    protected Context context;
    protected AMap aMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /** Visibility of the step markers; the start and end markers always show. */
    protected boolean markerVisible = true;

    private final List<Marker> stationMarkers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<LatLng> spanPoints = new ArrayList<>();
    private Marker startMarker;
    private Marker endMarker;

    public BaseRouteOverlay(Context context) {
        this.context = context;
    }

    /** Draws the whole route; ends with {@link #completeDrawing()}. */
    public abstract void drawRoute();

    protected void addPolyline(PolylineOptions options) {
        if (options == null || aMap == null) {
            return;
        }
        Polyline polyline = aMap.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
        if (options.getPoints() != null) {
            spanPoints.addAll(options.getPoints());
        }
    }

    protected void addMarker(MarkerOptions options) {
        if (options == null || aMap == null) {
            return;
        }
        Marker marker = aMap.addMarker(options);
        if (marker != null) {
            stationMarkers.add(marker);
        }
    }

    /**
     * Adds one step of a plan: a marker at the step's first point, and the step's points to the
     * route line. A step without points is skipped.
     */
    protected void addStep(List<LatLng> line, List<LatLonPoint> polyline, String road,
                           String instruction, BitmapDescriptor icon) {
        List<LatLng> points = MapUtils.convertToLatLngList(polyline);
        if (points.isEmpty()) {
            return;
        }
        addMarker(new MarkerOptions().position(points.get(0))
                .title(road).snippet(instruction)
                .anchor(0.5f, 0.5f).visible(markerVisible).icon(icon));
        line.addAll(points);
    }

    /** Adds the start and end markers once the steps are drawn. */
    protected void completeDrawing() {
        if (aMap == null) {
            return;
        }
        if (startPoint != null) {
            startMarker = aMap.addMarker(new MarkerOptions().position(startPoint)
                    .title("起点").icon(getNodeIcon()));
        }
        if (endPoint != null) {
            endMarker = aMap.addMarker(new MarkerOptions().position(endPoint)
                    .title("终点").icon(getNodeIcon()));
        }
    }

    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Polyline line : polylines) {
            line.remove();
        }
        stationMarkers.clear();
        polylines.clear();
        spanPoints.clear();
    }

    public void setNodeIconVisibility(boolean visible) {
        markerVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    /** Moves the camera so the start, the end and every drawn line fit on screen. */
    public void zoomToSpan() {
        if (aMap == null || startPoint == null || endPoint == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng point : spanPoints) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    protected float getLineWidth() {
        return 18f;
    }

    protected int getBusColor() {
        return Color.parseColor("#537edc");
    }

    protected int getWalkColor() {
        return Color.parseColor("#6db74d");
    }

    protected int getRailwayColor() {
        return Color.parseColor("#443435");
    }

    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }

    protected BitmapDescriptor getBusIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.route_bus);
    }

    protected BitmapDescriptor getWalkIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.route_walk);
    }

    protected BitmapDescriptor getTaxiIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.route_drive);
    }

    protected BitmapDescriptor getDriveIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.route_drive);
    }

    protected BitmapDescriptor getNodeIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point);
    }
}
