// Stand-in for AMap (com.amap.api, Gaode maps SDK; not served, its map engine is native): the map controller, kept as plain state: the overlays
// added, the camera position and the listeners. Nothing is drawn; the map counts as loaded once its MapView is laid out, and no gesture or other
// map event happens by itself.
package com.amap.api.maps;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_SATELLITE = 2;
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    public interface OnMapLoadedListener { void onMapLoaded(); }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMapTouchListener { void onTouch(MotionEvent event); }

    public interface OnMapClickListener { void onMapClick(LatLng latLng); }

    public interface OnMapLongClickListener { void onMapLongClick(LatLng latLng); }

    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }

    public interface OnMyLocationChangeListener { void onMyLocationChange(Location location); }

    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private boolean loaded;
    int width;
    int height;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options);
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(options);
    }

    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public List<Marker> getMapScreenMarkers() {
        List<Marker> visible = new ArrayList<>();
        for (Marker marker : markers) {
            if (!marker.isRemoved()) {
                visible.add(marker);
            }
        }
        return visible;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    /** Metres per screen pixel at the camera's zoom and latitude (Web Mercator). */
    public float getScalePerPixel() {
        double lat = Math.toRadians(cameraPosition.target.latitude);
        return (float) (156543.03392d * Math.cos(lat) / Math.pow(2, cameraPosition.zoom));
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        applyCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    private void applyCamera(CameraUpdate update) {
        LatLng target = cameraPosition.target;
        float zoom = cameraPosition.zoom + update.zoomDelta;
        if (update.bounds != null && update.bounds.southwest != null) {
            target = new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
                    (update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
        }
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        cameraPosition = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
            cameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setMapType(int type) {
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    /** Called by the MapView after each layout; tells the listener once, as the SDK does when the map has loaded. */
    void onLaidOut() {
        if (!loaded && mapLoadedListener != null) {
            loaded = true;
            mapLoadedListener.onMapLoaded();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }
}
