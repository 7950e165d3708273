/*
 * Drives an AMap hotel map by wiring touch, click, long-press, camera-change and location
 * listeners to the map. It asks the model for hotels around a point and turns each loaded result
 * into markers and a camera move. Searches start after the map loads, on each location fix, on a
 * long press, and when a finger drag ends with few hotel markers in view. Shared flags decide how
 * each request is built. initMap must run before anything draws, since map is assigned only there.
 */
package com.selvavik.activity.hotelmap;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.map.location.LocationData;
import com.hb.module.core.map.location.LocationListener;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.map.location.LocationUtil;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.Base64Codec;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.rx.ObserverLife;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.httpdata.hotelmap.HotelData;
import com.selvavik.httpdata.hotelmap.HotelMapData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelMapPresenter implements HotelMapPresenterApi, HotelMapCallback {

    HotelMapView view;
    HotelMapModel model;

    AMap map;
    boolean useCurrentLocation = false; // 是否定位到自己当前的位置
    /**
     * Set only by the touch listener, so camera stops caused by animateCamera alone never start a
     * search.
     */
    boolean cameraMoved = false; // 是否移动过地图
    /**
     * Set by a double tap or a second finger; when true, the next camera search keeps the current
     * zoom instead of fitting the camera to the results.
     */
    boolean userGestured = false; // 是否是用户手势操作
    Circle accuracyCircle;
    /**
     * Own-position marker, created on the first location fix and only moved afterwards.
     */
    Marker locationMarker;
    /**
     * Markers of the latest result, null until the first result; the camera listener counts how
     * many of them are visible.
     */
    List<Marker> hotelMarkers;
    /**
     * The marker currently drawn with the selected icon, or null; clearSelectedMarker restores its
     * normal icon.
     */
    Marker selectedMarker;
    GestureDetector gestureDetector = null;

    public HotelMapPresenter(HotelMapView view) {
        this.view = view;
        this.model = new HotelMapBiz(view.getContext().getIntent());
        // Long press is turned off in the detector, which only needs to report double taps; map
        // long presses go to mapLongClickListener.
        gestureDetector = new GestureDetector(view.getContext(), gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * A double tap counts as a user gesture, so the next camera search keeps the map's zoom.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            userGestured = true;
            return super.onDoubleTap(e);
        }

    };

    /**
     * Records where a touch started so a drag can be told from a tap; the fields persist across
     * the events of one gesture.
     */
    AMap.OnMapTouchListener touchListener = new AMap.OnMapTouchListener() {
        float downX;
        float downY;
        int touchSlop;
        @Override
        public void onTouch(MotionEvent event) {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    // 此处必须记录开始按下屏幕的点，后面才可以方便的计算滑动了多少距离
                    downX = event.getRawX();
                    downY = event.getRawY();
                    // Slop is read on each press; a move within it on both axes does not count as
                    // a drag.
                    touchSlop = ViewConfiguration.get(
                            view.getContext().getApplicationContext()).getScaledTouchSlop();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downX = 0;
                    downY = 0;
                    break;
                // A second finger marks a pinch or other multi-finger gesture.
                case MotionEvent.ACTION_POINTER_DOWN:
                    userGestured = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float mX = event.getRawX() - downX;
                    float mY = event.getRawY() - downY;
                    // Either axis is enough: with a slop of 16 px, a move of 10 px across and 20
                    // px down sets cameraMoved.
                    if(Math.abs(mX) > touchSlop || Math.abs(mY) > touchSlop){
                        cameraMoved = true;
                    }
                    break;
            }
            // Every event, whatever its action, is passed on so double taps are detected.
            gestureDetector.onTouchEvent(event);
        }
    };

    /**
     * Tapping empty map closes the hotel card and restores the selected marker's icon.
     */
    AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            view.dismissHotelCard();
            clearSelectedMarker();
        }
    };

    AMap.OnMapLoadedListener mapLoadedListener = new AMap.OnMapLoadedListener() {

        @Override
        public void onMapLoaded() {
            searchNearbyHotels(); // 地图加载完成后搜索酒店
        }
    };

    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Only hotel markers carry HotelData; for those the click is consumed by returning
            // true, while others such as the location marker return false and keep the map's
            // default handling.
            if (marker != null && marker.getObject() instanceof HotelData) {
                // The earlier selection is restored first, so at most one marker shows the
                // selected icon.
                clearSelectedMarker();
                // 重置图标
                marker.getIcons().clear();
                HotelData hotelData = (HotelData) marker.getObject();
                marker.setIcon(view.getHotelIcon(hotelData, true));
                view.onHotelSelected(hotelData);
                selectedMarker = marker;
                return true;
            }
            return false;
        }
    };

    AMap.OnMapLongClickListener mapLongClickListener = new AMap.OnMapLongClickListener() {
        @Override
        public void onMapLongClick(LatLng point) {
            // Searches around the pressed point with no keyword and zoom -1, so the camera fits
            // the results; userGestured is reset so an earlier pinch does not keep the zoom.
            if (point != null) {
                userGestured = false;
                view.dismissHotelCard();
                clearSelectedMarker();
                model.requestHotels(view.getContext(), "", point.latitude, point.longitude,
                        -1, view.getSearchParam(), HotelMapPresenter.this);
            }
        }
    };

    AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            if (cameraPosition == null) {
                return;
            }
            // Camera stops not preceded by a finger drag are ignored; the flag is cleared so one
            // drag leads to at most one search.
            if (!cameraMoved) {
                return;
            }
            cameraMoved = false;
            // A missing projection, region or bounds ends the handler with no search.
            Projection projection = map.getProjection();
            if (projection == null) {
                return;
            }
            VisibleRegion region = projection.getVisibleRegion();
            if (region == null) {
                return;
            }
            LatLngBounds bounds = region.latLngBounds;
            if (bounds == null) {
                return;
            }

            // Counts down from 10 for each hotel marker inside the visible bounds, and a search
            // runs only while it stays above 5. For example, 3 visible markers give 7 and search,
            // 5 visible give 5 and do not, and with no markers it stays 10.
            int hotelCount = 10; // 每有一个酒店在地图范围内就减一
            if (hotelMarkers != null && !hotelMarkers.isEmpty()) {
                for (Marker hotelMarker : hotelMarkers) {
                    if (bounds.contains(hotelMarker.getPosition())) {
                        hotelCount--;
                    }
                }
            }
            if (hotelCount > 5) {
                // 地图移动, 则以当前地图中心搜索数据
                view.dismissHotelCard();
                clearSelectedMarker();
                // After a pinch or double tap the new zoom is kept; after a plain drag, zoom -1
                // makes showHotelMarkers fit the camera to the results.
                if (userGestured) {
                    model.requestHotels(view.getContext(), "", cameraPosition.target.latitude,
                            cameraPosition.target.longitude, cameraPosition.zoom,
                            view.getSearchParam(), HotelMapPresenter.this);
                } else {
                    model.requestHotels(view.getContext(), "", cameraPosition.target.latitude,
                            cameraPosition.target.longitude, -1, view.getSearchParam(),
                            HotelMapPresenter.this);
                }
            }
        }
    };

    LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(LocationData location) {
            // Runs on every fix: the own-position marker and accuracy circle are moved, then
            // hotels are requested.
            if (location != null) {
                drawLocationMarker(new LatLng(location.getLatitude(), location.getLongitude()));
                drawAccuracyCircle(new LatLng(location.getLatitude(), location.getLongitude()), location.getAccuracy());
                // 调接口
                if (useCurrentLocation) {
                    model.requestHotels(view.getContext(), "", location.getLatitude(), location.getLongitude(), -1, view.getSearchParam(), HotelMapPresenter.this);
                } else {
                    String latitude = model.getLatitude();
                    String longitude = model.getLongitude();
                    String keyword = model.getKeyword();

                    // Model coordinates are used only when both strings are non-empty.
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        double lat = ParseUtils.toDouble(latitude);
                        double lng = ParseUtils.toDouble(longitude);
                        model.requestHotels(view.getContext(), keyword, lat, lng, -1, view.getSearchParam(), HotelMapPresenter.this);
                    } else if (!TextUtils.isEmpty(keyword)) {
                        LatLng latLng = model.getLastLatLng();

                        if(latLng != null) {
                            model.requestHotels(view.getContext(), keyword, latLng.latitude, latLng.longitude, -1, view.getSearchParam(), HotelMapPresenter.this);
                        } else {
                            model.requestHotels(view.getContext(), keyword, -1, -1, -1, view.getSearchParam(), HotelMapPresenter.this);
                        }
                    } else {
                        model.requestHotels(view.getContext(), "", -1, -1, -1, view.getSearchParam(), HotelMapPresenter.this);
                    }
                }
                // After each fix the card is closed, the selection cleared and userGestured reset,
                // so the new result starts unselected.
                view.dismissHotelCard();
                clearSelectedMarker();
                userGestured = false;
            }
        }

    };

    /**
     * Returns false and opens login when the user is logged out. After the login screen returns
     * with the user logged in, locate runs again with the same flag.
     */
    private boolean checkPermission() {
        // Only login state is checked here; no runtime location permission is requested.
        boolean isLogin = !AppDataCenter.isNotLogin();
        if (!isLogin) {
            view.startLogin(new ActivityResultCallback() {

                @Override
                public void onResult(boolean isActivityResultOK,
                                     Intent data, int requestCode) {
                    if (!AppDataCenter.isNotLogin()) {
                        locate(useCurrentLocation);
                    }
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Logged-in users get a location fix first through locate(false), so model coordinates win
     * over the fix. Logged-out users search at once with the listener's fallback order and get no
     * location fix or own-position marker.
     */
    private void searchNearbyHotels( ) {
        if (!AppDataCenter.isNotLogin()) {
            locate(false);
        } else {
            String latitude = model.getLatitude();
            String longitude = model.getLongitude();
            String keyword = model.getKeyword();
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                double lat = ParseUtils.toDouble(latitude);
                double lng = ParseUtils.toDouble(longitude);
                model.requestHotels(view.getContext(), keyword, lat, lng, -1, view.getSearchParam(), HotelMapPresenter.this);
            } else if (!TextUtils.isEmpty(keyword)) {
                LatLng latLng = model.getLastLatLng();
                if (latLng != null) {
                    model.requestHotels(view.getContext(), keyword, latLng.latitude, latLng.longitude, -1, view.getSearchParam(), HotelMapPresenter.this);
                } else {
                    model.requestHotels(view.getContext(), keyword, -1, -1, -1, view.getSearchParam(), HotelMapPresenter.this);
                }
            } else {
                model.requestHotels(view.getContext(), "", -1, -1, -1, view.getSearchParam(), HotelMapPresenter.this);
            }
        }
    }

    /**
     * Restores the normal icon of the selected marker and forgets it, and does nothing when none
     * is selected. The cast holds because only markers carrying HotelData are ever selected.
     */
    private void clearSelectedMarker() {
        if (selectedMarker != null) {
            // 重置图标
            selectedMarker.getIcons().clear();
            HotelData hotelData = (HotelData) selectedMarker.getObject();
            selectedMarker.setIcon(view.getHotelIcon(hotelData, false));
            selectedMarker = null;
        }
    }

    @Override
    public void release() {
        // Stops location updates, so locationListener issues no further searches.
        LocationUtil.stopLocation();
    }

    @Override
    public void setMapOptions() {
        // 通过反射设置地图的初始参数
        try {
            AMapOptions amapOptions = new AMapOptions();
            String latitude = model.getLatitude();
            String longitude = model.getLongitude();
            // A camera at zoom 18, tilt 0 and bearing 0 is set only when both model coordinates
            // are present; otherwise the options carry no camera.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                amapOptions.camera(new CameraPosition(new LatLng(ParseUtils.toDouble(latitude),
                        ParseUtils.toDouble(longitude)), 18, 0, 0));
            }
            // MapView's non-public delegate getter is reached by reflection, and setOptions is
            // then called on the delegate it returns.
            Method method = MapView.class.getDeclaredMethod("getMapFragmentDelegate", new Class[]{});
            method.setAccessible(true);

            Object o = method.invoke(view.getMapView());
            Method method1 = o.getClass().getDeclaredMethod("setOptions", AMapOptions.class);
            method1.setAccessible(true);
            method1.invoke(o, amapOptions);
        } catch (Throwable e) {
            // Any failure is printed and swallowed, leaving the map at its default start.
            e.printStackTrace();
        }
    }

    @Override
    public void initMap() {
        // The map is fetched once and kept; calling initMap again only re-registers the same
        // listeners.
        if (map == null) {
            map = view.getMapView().getMap();
        }

        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);

        map.setOnMapTouchListener(touchListener);
        map.setOnMapClickListener(mapClickListener);
        map.setOnMapLoadedListener(mapLoadedListener);
        map.setOnMarkerClickListener(markerClickListener);
        map.setOnMapLongClickListener(mapLongClickListener);
        map.setOnCameraChangeListener(cameraChangeListener);
    }

    @Override
    public void locate(boolean push) {
        // The flag is stored before the login check, so the retry that runs after login reuses it.
        useCurrentLocation = push;
        if (checkPermission()) {
            // Any running location request is stopped first, so each call restarts updates with
            // locationListener.
            LocationUtil.stopLocation();
            LocationUtil.startLocation(view.getContext(), locationListener);
        }
    }

    @Override
    public void openHotelDetail(String hotelId) {
        // A null or empty id opens nothing.
        if (TextUtils.isEmpty(hotelId)){
            return;
        }
        // Long-rent hotels open a URL whose single parameter carries the hotel id and
        // naviBarHidden=1 as Base64-encoded JSON; other hotels get hotelId appended to the detail
        // URL.
        if (model.isLongRent()) {
            // Both subscribeOn and observeOn use the main thread, so building, encoding and
            // opening all run there; ObserverLife is given the activity.
            Observable.just(hotelId).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<String, ObservableSource<Map<String, Object>>>() {

                @Override
                public ObservableSource<Map<String, Object>> apply(String s) throws Exception {
                    final String hotelId = s;
                    return Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                            Map<String, Object> params = new HashMap<String, Object>();
                            params.put("hotelId", hotelId);
                            params.put("naviBarHidden", "1");
                            emitter.onNext(params);
                            emitter.onComplete();
                        }
                    });
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {

                @Override
                public ObservableSource<String> apply(Map<String, Object> contextParams) throws Exception {
                    final Map<String, Object> params = contextParams;
                    return Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            emitter.onNext(Base64Codec.encode(JsonUtil.toJson(params)));
                            emitter.onComplete();
                        }
                    });
                }
            }).subscribe(new ObserverLife<String>(view.getContext()) {

                @Override
                public void onNext(String base64Context) {
                    Map<String, String> params = new HashMap<>();
                    params.put("hlo_context_params", base64Context
                    );
                    String longRentUrl = UrlParamUtils.appendParams(model.getLongRentUrl(), params);
                    // The built URL is passed with the activity to ModuleManager's
                    // canHandleScheme; its boolean result is not used.
                    ModuleManager.getInstance().canHandleScheme(longRentUrl, view.getContext());
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("hotelId", hotelId);
            String hotelDetailUrl = UrlParamUtils.appendParams(model.getHotelDetailUrl(), params);

            ModuleManager.getInstance().canHandleScheme(hotelDetailUrl, view.getContext());
        }
    }

    /**
     * The outline is blue at alpha 180 of 255, and the fill's alpha of 10 keeps the circle nearly
     * transparent.
     */
    private static final int strokeColor = Color.argb(180, 3, 145, 255);

    private static final int fillColor = Color.argb(10, 0, 0, 180);

    /**
     * Creates the circle on the first fix and afterwards only moves and resizes it, so a single
     * circle exists; accuracy is used directly as the radius.
     */
    private void drawAccuracyCircle(LatLng latlng, double accuracy) {
        if (accuracyCircle == null) {
            CircleOptions options = new CircleOptions();
            options.strokeWidth(1);
            options.fillColor(fillColor);
            options.strokeColor(strokeColor);
            options.center(latlng);
            options.radius(accuracy);
            accuracyCircle = map.addCircle(options);
        } else {
            accuracyCircle.setCenter(latlng);
            accuracyCircle.setRadius(accuracy);
        }
    }

    private void drawLocationMarker(LatLng latLng) {
        if (locationMarker == null) {
            MarkerOptions options = new MarkerOptions();
            // 当前位置图标
            options.icon(BitmapDescriptorFactory.fromResource(2131231741));
            options.position(latLng);
            options.visible(true);
            // An anchor of 0.5, 0.5 centers the icon on the position.
            options.anchor(0.5f, 0.5f);
            locationMarker = map.addMarker(options);
        } else {
            locationMarker.setPosition(latLng);
        }
    }

    /**
     * Replaces the previous markers with one per non-null hotel, then moves the camera. With zoom
     * below 0 it fits all hotels with a 70 dp margin on each side; otherwise it centers on target
     * at that zoom.
     */
    private void showHotelMarkers(List<HotelData> hotelDatas, LatLng target, float zoom) {
        if (hotelMarkers == null) {
            hotelMarkers = new ArrayList<>();
        } else {
            for (Marker marker : hotelMarkers) {
                marker.remove();
            }
            // Markers are also taken out of the map's screen-marker list, not only removed from
            // the map.
            map.getMapScreenMarkers().removeAll(hotelMarkers);
            hotelMarkers.clear();
        }

        if (hotelDatas == null || hotelDatas.isEmpty()) {
            // With no hotels the camera still moves to target, keeping the current zoom when zoom
            // is negative.
            if (zoom < 0) {
                map.animateCamera(CameraUpdateFactory.newLatLng(target));
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
            }
            return;
        }

        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (HotelData hotelData : hotelDatas) {
            if (hotelData != null) {
                // Hotel coordinates arrive as strings and are parsed here.
                LatLng hotelLatLng = new LatLng(ParseUtils.toDouble(hotelData.getLat()), ParseUtils.toDouble(hotelData.getLon()));
                builder.include(hotelLatLng);

                MarkerOptions options = new MarkerOptions();
                options.icon(view.getHotelIcon(hotelData, false));
                options.title(hotelData.getHotelName());

                options.position(hotelLatLng);
                options.visible(true);

                final Marker marker = map.addMarker(options);
                // A marker is tracked only if the map returned one; the attached HotelData lets
                // marker clicks identify the hotel.
                if (marker != null) {
                    marker.setObject(hotelData);
                    hotelMarkers.add(marker);
                }
            }
        }

        if (zoom < 0) {
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                    DensityUtils.dp2px(view.getContext(), 70), DensityUtils.dp2px(view.getContext(), 70), DensityUtils.dp2px(view.getContext(), 70), DensityUtils.dp2px(view.getContext(), 70)));
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
        }
    }

    @Override
    public void onHotelsLoaded(double lat, double lng, float zoom,
                               Entity<HotelMapData> entity) {
        // lat and lng become the camera target, and zoom chooses fit-to-bounds (negative) or a
        // fixed zoom; a response without data is drawn as an empty list.
        LatLng targetLatLng = new LatLng(lat, lng);
        if (entity.getData() == null) {
            showHotelMarkers(null, targetLatLng, zoom);
        } else {
            List<HotelData> hotels = entity.getData().getHits();
            showHotelMarkers(hotels, targetLatLng, zoom);
        }
    }

}
