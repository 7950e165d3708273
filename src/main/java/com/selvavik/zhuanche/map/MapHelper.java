/*
 * Creates, updates and removes AMap overlays for a car order: the driver marker, stop,
 * current-point and numbered pass-point markers, the remaining and passed route polylines, and
 * camera framing. Each update method takes the overlay the caller holds, or null, and returns the
 * one to keep, so callers must store the result for the next call. Point markers are removed and
 * recreated from an inflated view on every update, while the driver marker and polylines are
 * changed in place. Custom map style data is read from assets as raw bytes.
 */
package com.selvavik.zhuanche.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.hb.module.core.util.Constants;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.selvavik.zhuanche.R;
import com.selvavik.zhuanche.entity.CarBasicRoute;
import com.selvavik.zhuanche.entity.CarDriverLocation;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MapHelper {
    /**
     * Creates the driver marker on the first call, anchored at its bottom centre and rotated to
     * the bearing; later calls move and rotate the same marker. A null location returns the passed
     * marker untouched.
     */
    public static Marker updateDriverMarker(AMap map, Marker marker, CarDriverLocation driverLocation) {
        if (driverLocation == null) {
            return marker;
        }

        if (marker == null) {
            marker = map.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1f)
                    .rotateAngle(driverLocation.bearing)
                    .position(driverLocation.toLatLng())
                    .title("test")
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(AppContext.getContext().getResources(),
                            R.drawable.car_driver_marker))));
        } else {
            marker.setPosition(driverLocation.toLatLng());
            marker.setRotateAngle(driverLocation.bearing);
        }

        return marker;
    }

    /**
     * Replaces rather than moves: the old stop marker is removed and a new view-based one is
     * created.
     */
    public static Marker updateStopMarker(AMap map, Marker marker, CarBasicRoute.Point stop) {
        if (stop == null) {
            return marker;
        }

        return replaceMarker(map, marker, stop, R.drawable.car_map_stop);
    }

    /**
     * Draws the remaining route as a 60-pixel-wide textured line on first use and afterwards only
     * swaps its points; an empty list keeps the previous line unchanged.
     */
    public static Polyline updateRoutePolyline(AMap map, Polyline polyline, List<LatLng> latLngs) {
        if (map == null || CollectionUtils.isEmpty(latLngs)) {
            return polyline;
        }

        if (polyline == null) {
            polyline = map.addPolyline(new PolylineOptions()
                    .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                    .addAll(latLngs)
                    .width(60)
                    .setCustomTexture(BitmapDescriptorFactory
                            .fromResource(R.drawable.car_map_route_line)));
        } else {
            polyline.setPoints(latLngs);
        }

        return polyline;
    }

    /**
     * Rebuilds every pass-point marker: all old markers are removed first, then one marker per
     * point is added under keys 0 to n-1. An empty or null list returns early and leaves existing
     * markers on the map.
     */
    public static SparseArray<Marker> updatePassPointMarkers(AMap map, SparseArray<Marker> passPointMarkers, List<CarBasicRoute.Point> passPoints) {
        if (CollectionUtils.isEmpty(passPoints)) {
            return passPointMarkers;
        }
        if (passPointMarkers == null) {
            passPointMarkers = new SparseArray<>();
        }
        while (passPointMarkers.size() > 0) {
            MapHelper.removeMarker(passPointMarkers.valueAt(0));
            passPointMarkers.removeAt(0);
        }
        // Pass point icons are numbered drawables starting at 1
        for (int i = 0, size = passPoints.size(); i < size; i++) {
            CarBasicRoute.Point point = passPoints.get(i);
            Resources resources = AppContext.getContext().getResources();
            // Point i uses the drawable named car_pass_point_(i+1), so the third point gets
            // car_pass_point_3; getIdentifier returns 0 when no such drawable exists.
            passPointMarkers.put(i, MapHelper.createPointMarker(map, point, resources
                    .getIdentifier("car_pass_point_" + (i + 1), "drawable", Constants.PACKAGE_PREFIX)));
        }
        return passPointMarkers;
    }

    /**
     * Returns the main custom map style bytes, or null if the asset cannot be read.
     */
    public static byte[] readMapStyle(Context context) {
        return readAssetBytes(context, "custom_map/style.data");
    }

    /**
     * Same replace-on-update behaviour as updateStopMarker, using the current-location icon.
     */
    public static Marker updatePointMarker(AMap map, Marker marker, CarBasicRoute.Point point) {
        if (point == null) {
            return marker;
        }
        return replaceMarker(map, marker, point, R.drawable.car_map_current_location);
    }

    private static Marker replaceMarker(AMap map, Marker marker, CarBasicRoute.Point point, int imageRes) {
        if (marker != null) {
            removeMarker(marker);
        }
        return createPointMarker(map, point, imageRes);
    }

    private static Marker createPointMarker(AMap map, CarBasicRoute.Point point, int imageRes) {
        if (map == null || point == null) {
            return null;
        }

        // The icon is rendered from an inflated layout showing the point's name and image, so each
        // marker is a bitmap of that view.
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(createPointView(point.position, imageRes));
        // Anchor the marker 28dp below the top of its view
        float offset = DensityUtils.dpToPx(AppContext.getContext(), 28.0f) / (float) markerIcon.getHeight();
        return map.addMarker(new MarkerOptions()
                .anchor(0.5f, offset)
                .position(point.toLatLng())
                .icon(markerIcon));
    }

    private static View createPointView(String name, int imageRes) {
        View root = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.car_view_map_marker, null);
        ((TextView) root.findViewById(R.id.tv_name)).setText(name);
        ((ImageView) root.findViewById(R.id.iv_img)).setImageResource(imageRes);
        return root;
    }

    /**
     * Skips markers that are null or already removed, so it can be called repeatedly on the same
     * marker.
     */
    public static void removeMarker(Marker marker) {
        if (marker != null && !marker.isRemoved()) {
            marker.remove();
        }
    }

    /**
     * Same create-or-update pattern as updateRoutePolyline, but with the passed-route texture so
     * the travelled part is drawn differently.
     */
    public static Polyline updatePassedPolyline(AMap map, Polyline polyline, List<LatLng> latLngs) {
        if (map == null || CollectionUtils.isEmpty(latLngs)) {
            return polyline;
        }

        if (polyline == null) {
            polyline = map.addPolyline(new PolylineOptions()
                    .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                    .addAll(latLngs)
                    .width(60)
                    .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.car_map_route_line_passed)));
        } else {
            polyline.setPoints(latLngs);
        }

        return polyline;
    }

    public static void removePolyline(Polyline polyline) {
        if (polyline != null) {
            polyline.remove();
        }
    }

    /**
     * Frames whichever of the user location, driver location and next point are non-null, with
     * 400px padding; with none, it returns before building bounds and the camera stays where it
     * is.
     */
    public static void fitBounds(AMap map, Location lastCurrentLocation, CarDriverLocation lastDriverLocation, CarBasicRoute.Point nextPoint) {
        boolean hasPoint = false;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (lastCurrentLocation != null) {
            hasPoint = true;
            builder.include(new LatLng(lastCurrentLocation.getLatitude(),
                    lastCurrentLocation.getLongitude()));
        }
        if (lastDriverLocation != null) {
            hasPoint = true;
            builder.include(lastDriverLocation.toLatLng());
        }
        if (nextPoint != null) {
            hasPoint = true;
            builder.include(nextPoint.toLatLng());
        }

        if (!hasPoint) {
            return;
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 400));
    }

    /**
     * Frames all route points with the same 400px padding; an empty or null list does nothing.
     */
    public static void fitPoints(AMap map, List<CarBasicRoute.Point> points) {
        if (CollectionUtils.isEmpty(points)) {
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (CarBasicRoute.Point point : points) {
            builder.include(point.toLatLng());
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 400));
    }

    public static void moveCamera(AMap map, LatLng target) {
        if (target == null) {
            return;
        }

        // Centres on the target at zoom level 15; a null target is ignored.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 15));
    }

    /**
     * Companion to readMapStyle for the extra style asset, with the same null-on-failure result.
     */
    public static byte[] readExtraMapStyle(Context context) {
        return readAssetBytes(context, "custom_map/style_extra.data");
    }


    /**
     * Reads an asset into an array sized by available(), returning null when opening or reading
     * throws; the stream is closed in finally either way.
     */
    private static byte[] readAssetBytes(Context context, String path) {
        InputStream inputStream = null;
        byte[] buff;
        try {
            inputStream = context.getAssets().open(path);
            buff = new byte[inputStream.available()];
            inputStream.read(buff);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buff;
    }

}
