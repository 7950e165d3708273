/*
 * Shows an AMap satellite map and draws a car route on it: one polyline through the supplied
 * points, plus departure and arrival markers whose icons are decoded from Base64 PNG strings. The
 * host calls initView first, which finds the MapView, runs its onCreate and sets up the map. It
 * then forwards its own lifecycle through mapResume, mapPause and mapDestroy. setPoint draws the
 * line and fits the camera to the points' bounding box. The height of the last decoded marker icon
 * is shared state that sets the camera's vertical padding.
 */
package com.selvavik.weex.component.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.selvavik.httpdata.carmap.CarArrPosition;
import com.selvavik.httpdata.carmap.CarDepPosition;
import com.selvavik.httpdata.carmap.CarLine;
import com.selvavik.httpdata.carmap.CarPoints;

import java.util.ArrayList;
import java.util.List;
import com.selvavik.hltmc.R;

public class CarMapView extends LinearLayout {
    public final String BASE64_PREFIX = "data:image/png;base64,";
    private Context myContext;
    private MapView mapView;
    private AMap aMap;
    private CarLine carLine;
    private Polyline actualPolyline;
    /**
     * Pixel height of the most recently decoded marker icon, used as camera padding; stays 0 until
     * an icon decodes.
     */
    private int bitmapMapHight = 0;

    public CarMapView(Context context) {
        super(context);
        this.myContext = context;
        LayoutInflater.from(myContext).inflate(R.layout.wx_ali_map_view_container, this);
    }

    /**
     * Keeps at most one route line on the map by removing the previous polyline first; the style
     * is applied only once setLine has stored one.
     */
    private void addLine(List<LatLng> list) {
        if (aMap != null) {
            if (actualPolyline != null) {
                actualPolyline.remove();
            }
            actualPolyline = aMap.addPolyline(new PolylineOptions().addAll(list));
            if (actualPolyline != null && carLine != null) {
                actualPolyline.setColor(ColorUtil.parseColor(carLine.getStrokeColor()));
                actualPolyline.setWidth(carLine.getStrokeWidth());
            }
        }
    }

    /**
     * Needs a non-empty list, since it seeds the bounds from index 0; setPoint only calls it with
     * two or more points.
     */
    private void dealDataAirRoute(ArrayList<CarPoints> carPointlist) {

        List<LatLng> latLngList = new ArrayList<LatLng>();

        double maxLatitude = carPointlist.get(0).getLatitude();
        double maxLongitude = carPointlist.get(0).getLongitude();

        double minLatitude = carPointlist.get(0).getLatitude();
        double minLongitude = carPointlist.get(0).getLongitude();

        // Builds the line and the bounding box in one pass, e.g. points (30, 120) and (31, 119)
        // give max (31, 120) and min (30, 119).
        for (int i = 0; i < carPointlist.size(); i++) {
            double lat = carPointlist.get(i).getLatitude();
            double lon = carPointlist.get(i).getLongitude();
            latLngList.add(new LatLng(lat, lon));

            if (lat > maxLatitude) {
                maxLatitude = lat;
            }
            if (lat < minLatitude) {
                minLatitude = lat;
            }

            if (lon > maxLongitude) {
                maxLongitude = lon;
            }
            if (lon < minLongitude) {
                minLongitude = lon;
            }
        }
        addLine(latLngList);
        moveCameraToBounds(new LatLng(maxLatitude, maxLongitude), new LatLng(minLatitude, minLongitude));
    }

    /**
     * 移动视图，以最佳视角展示坐标点
     */
    private void moveCameraToBounds(
            final LatLng maxGeoPoint, final LatLng minGeoPoint) {

        // The Handler posts to the calling thread's looper, so the camera move runs 500 ms later,
        // after the current work on that thread; it is skipped if the map is still null then.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (aMap != null) {
                    LatLngBounds bounds = new LatLngBounds.Builder().include(
                            maxGeoPoint).include(minGeoPoint).build();
                    // The left and right padding are 0, while the top and bottom padding are the
                    // icon height plus 10 px, so markers anchored at their bottom edge above a
                    // point stay in view.
                    aMap.moveCamera(CameraUpdateFactory
                            .newLatLngBoundsRect(bounds, 0, 0, bitmapMapHight + 10, bitmapMapHight + 10));
                }
            }
        }, 500);
    }

    /**
     * Strips the data-URI prefix before decoding. On any exception it prints the stack trace and
     * returns whatever was decoded, possibly null; bitmapMapHight is updated only when decoding
     * succeeds.
     */
    public Bitmap GenerateImage(String data) {
        Bitmap bit = null;
        try {
            byte[] bytes = Base64.decode(data.replace(BASE64_PREFIX, ""), Base64.NO_WRAP);
            bit = ImageUtils.decodeByteArray(bytes);
            bitmapMapHight = bit.getHeight();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bit;

    }

    public void initView() {

        // Any exception during setup is swallowed, leaving aMap possibly null, so later marker and
        // line calls do nothing.
        try {
            mapView = (MapView) this.findViewById(R.id.wx_ali_mapview);
            mapCreate();
            if (aMap == null) {
                aMap = mapView.getMap();
            }

            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);

            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
        } catch (Exception ignore) {
        }
    }

    public void mapCreate() {
        // Passes no saved state, so the map always starts fresh.
        mapView.onCreate(null);
    }

    public void mapDestroy() {
        mapView.onDestroy();
    }

    public void mapPause() {
        mapView.onPause();
    }

    public void mapResume() {
        mapView.onResume();
    }

    public void setArrPosition(CarArrPosition arrPosition) {
        if (aMap != null && arrPosition != null) {
            LatLng latlng = new LatLng(arrPosition.getArrLatitude(), arrPosition.getArrLongitude());
            // Anchor (0.5, 1) puts the icon's bottom-centre on the coordinate; z-index 9 keeps the
            // marker drawn above the route line. Each call adds another marker and never removes
            // earlier ones.
            Marker marker = aMap.addMarker(new MarkerOptions().
                    anchor(0.5f, 1).
                    draggable(false).
                    position(latlng).
                    icon(BitmapDescriptorFactory.fromBitmap(GenerateImage(arrPosition.getArrIcon()))));
            marker.setClickable(false);
            marker.setZIndex(9);
        }

    }

    public void setDepPosition(CarDepPosition depPosition) {
        if (aMap != null && depPosition != null) {
            LatLng latlng = new LatLng(depPosition.getDepLatitude(), depPosition.getDepLongitude());
            Marker marker = aMap.addMarker(new MarkerOptions().
                    anchor(0.5f, 1).
                    draggable(false).
                    position(latlng).
                    icon(BitmapDescriptorFactory.fromBitmap(GenerateImage(depPosition.getDepIcon()))));
            marker.setClickable(false);
            marker.setZIndex(9);
        }
    }

    /**
     * Stores the style for lines drawn later and restyles the current line right away, so setLine
     * and setPoint can be called in either order.
     */
    public void setLine(CarLine line) {
        this.carLine = line;
        if (actualPolyline != null && line != null) {
            actualPolyline.setColor(ColorUtil.parseColor(line.getStrokeColor()));
            actualPolyline.setWidth(line.getStrokeWidth());
        }
    }

    public void setPoint(ArrayList<CarPoints> carPoints) {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // A single point draws nothing, because a line needs at least two.
        if (carPoints != null && carPoints.size() != 0) {
            if (carPoints != null && carPoints.size() > 1) {
                dealDataAirRoute(carPoints);
            }
        }
    }
}
