/*
 * Shows alternative routes between two places on an AMap map, with a horizontally paged card for
 * each route below it. Trip parameters come from intent extras. Once the map reports loaded,
 * requestRoutes fetches products and flattens their routes into the shared routes list, which the
 * adapter reads directly. It then draws a dot for each stop and a grey base line for each route. A
 * swipe, the indicator, a tap on a base line or the first pick in showRoutes all go through
 * selectRoute, which swaps the highlight markers and segment lines and refits the camera; MapView
 * lifecycle calls are forwarded from the activity.
 */
package com.selvavik.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.hb.module.core.entity.Entity;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.image.ImageLoaderFactory;
import com.peltemex.module.tool.rx.ObserverLife;
import com.peltemex.widget.IndicatorView;
import com.peltemex.widget.LoadingView;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.httpdata.ticket.NoDirectData;
import com.selvavik.network.FlightNetworkApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class HbRouteRcdActivity extends BaseActivity implements AMap.OnMapLoadedListener {
    /**
     * Trip parameters read by initConfig and passed unchanged to every request. The codes, date
     * and price start as empty strings, so a missing extra is sent as empty; the two city names
     * stay null when absent.
     */
    private String depCode = "";
    private String arrCode = "";
    private String depCityName;
    private String arrCityName;
    private String travelDate = "";
    private String price = "";

    /**
     * placeholderView is shown while loading and hidden only when a response carries products;
     * retryView appears for any failed or empty response.
     */
    private View placeholderView;
    private View retryView;
    private IndicatorView routeIndicator;
    private RecyclerView routeList;
    private AMap aMap;
    private TextView routeTypeText;
    private LoadingView routeLoadingView;
    private TextView fitButton;
    private MapView mapView;

    /**
     * Routes flattened from every product, in response order. The adapter holds this same list
     * object, so it is cleared and refilled in place rather than replaced, and its indices match
     * card positions and routePolylines entries.
     */
    private List<NoDirectData.ProductListBean.RouteBean> routes = new ArrayList<>();
    private RouteAdapter routeAdapter;
    /**
     * One grey base line per routes entry, with null where a route had no coordinates, so the
     * index of a tapped line is the index of its route.
     */
    private List<Polyline> routePolylines = new ArrayList<>();
    /**
     * Blue and green highlight lines of the selected route, removed and refilled on every
     * selectRoute call.
     */
    private List<Polyline> segmentPolylines = new ArrayList<>();
    /**
     * Pins, name tags and dots of the selected route only. The stop dots from addRouteMarkers are
     * not kept here, so they stay on the map across selections.
     */
    private List<Marker> routeMarkers = new ArrayList<>();


    /**
     * Copies each extra only when present, so absent ones keep the field defaults. A missing
     * intent calls finish(), but canCreate still returns true.
     */
    private void initConfig() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        if (intent.hasExtra("dep")) {
            depCode = intent.getStringExtra("dep");
        }
        if (intent.hasExtra("arr")) {
            arrCode = intent.getStringExtra("arr");
        }
        if (intent.hasExtra("date")) {
            travelDate = intent.getStringExtra("date");
        }
        if (intent.hasExtra("price")) {
            price = intent.getStringExtra("price");
        }
        if (intent.hasExtra("depCityName")) {
            depCityName = intent.getStringExtra("depCityName");
        }
        if (intent.hasExtra("arrCityName")) {
            arrCityName = intent.getStringExtra("arrCityName");
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        initConfig();
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131427689;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View root) {
        super.onViewCreated(savedInstanceState, root);
        placeholderView = findViewById(2131297143);
        retryView = findViewById(2131298006);
        mapView = findViewById(2131297348);
        routeTypeText = findViewById(2131298291);
        fitButton = findViewById(2131298039);
        routeLoadingView = findViewById(2131297283);
        routeList = findViewById(2131297543);
        routeIndicator = findViewById(2131296988);

        // Rotation gestures and zoom buttons are switched off. The camera starts at a fixed point
        // at zoom 3.5 until the route bounds animation replaces it.
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.078538, 116.587100), 3.5f));

        // Routes are requested from onMapLoaded rather than here, so markers, lines and camera
        // fitting happen only on a loaded map.
        aMap.setOnMapLoadedListener(this);

        // Horizontal list with a snap helper, so each fling settles on one card. The indicator
        // bound to the list turns the settled position into an index.
        routeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        routeIndicator.bindRecyclerView(routeList);
        new PagerSnapHelper().attachToRecyclerView(routeList);

        // The adapter gets the routes field itself, so later in-place changes show up after
        // notifyDataSetChanged.
        routeAdapter = new RouteAdapter(getSelfContext(), routes);
        routeList.setAdapter(routeAdapter);

        // A card change selects that route on the map. The list is not scrolled here because the
        // change came from the list itself.
        routeIndicator.setOnIndexChangeListener(new IndicatorView.OnIndexChangeListener() {
            @Override
            public void onIndexChanged(int index) {
                selectRoute(index, false);
            }
        });
        // Refits the camera to every stop of every route, not only the selected one.
        fitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fitAllRoutes();
            }
        });

        initPolylineClickListener();
        // Retry restores the loading state and repeats the same request with view type "2", as
        // onMapLoaded does.
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeholderView.setVisibility(View.VISIBLE);
                retryView.setVisibility(View.GONE);
                requestRoutes(depCityName, arrCityName, depCode, arrCode, travelDate, price, "2");
            }
        });
    }

    @Override
    protected void onViewClicked(View v) {
    }

    @Override
    public void onMapLoaded() {
        // Any throwable from starting the request is caught and ignored, which leaves the
        // placeholder showing.
        try {
            placeholderView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
            requestRoutes(depCityName, arrCityName, depCode, arrCode, travelDate, price, "2");
        } catch (Throwable e) {

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is dereferenced right after super.onCreate, so it must be assigned by then. The
        // overrides below each forward their lifecycle call to the MapView after the superclass
        // handles it.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    //把镜头移到能看到所有航线站点的范围
    private void fitAllRoutes() {
        // Gathers every coordinate of every non-null route that has coordinates; when there are
        // none, the camera is left where it is.
        if (CollectionUtils.isEmpty(routes)) {
            return;
        }

        List<NoDirectData.ProductListBean.RouteBean.CoordBean> coordList = new ArrayList<>();
        for (int i = 0; i < routes.size(); i++) {
            NoDirectData.ProductListBean.RouteBean routeBean = routes.get(i);
            if (routeBean == null) {
                continue;
            }
            if (CollectionUtils.isEmpty(routeBean.getCoord())) {
                continue;
            }
            coordList.addAll(routeBean.getCoord());
        }

        if (CollectionUtils.isEmpty(coordList)) {
            return;
        }

        LatLngBounds.Builder builder = LatLngBounds.builder();
        // The HashSet drops entries that CoordBean equality treats as the same stop. The bounds
        // would be the same either way, because including a point twice does not widen them.
        final Set<NoDirectData.ProductListBean.RouteBean.CoordBean> coordSet = new HashSet<>(coordList);
        ArrayList<NoDirectData.ProductListBean.RouteBean.CoordBean> newCoordList = new ArrayList<>(coordSet);
        for (int i = 0; i < newCoordList.size(); i++) {
            NoDirectData.ProductListBean.RouteBean.CoordBean coordBean = newCoordList.get(i);
            if (coordBean == null) {
                continue;
            }
            LatLng latLng = new LatLng(ParseUtils.toDouble(coordBean.getLat()), ParseUtils.toDouble(coordBean.getLon()));
            builder.include(latLng);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                builder.build(),
                DensityUtils.dpToPxInt(getSelfContext(), 70),
                DensityUtils.dpToPxInt(getSelfContext(), 70),
                DensityUtils.dpToPxInt(getSelfContext(), 70),
                DensityUtils.dpToPxInt(getSelfContext(), 70)), 500, null);
    }

    //优先选中直飞航线，没有直飞则选中第一条
    private void showRoutes(List<NoDirectData.ProductListBean.RouteBean> routes) {
        // With an empty list nothing is selected, and the map keeps only the base lines and dots.
        if (CollectionUtils.isEmpty(routes)) {
            return;
        }


        boolean existDirectFlight = false;
        for (int i = 0; i < routes.size(); i++) {
            if (routes.get(i) == null) {
                continue;
            }
            if (CollectionUtils.isEmpty(routes.get(i).getCoord())) {
                continue;
            }
            // A route with exactly two coordinates counts as direct, and the first one found wins.
            // Example: coordinate counts [3, none, 2, 2] select index 2.
            if (routes.get(i).getCoord().size() == 2) {
                existDirectFlight = true;
                selectRoute(i,true);
                routeList.scrollToPosition(i);
                showRouteLabel(routes.get(i));
                break;
            }
        }
        // Fallback to index 0, but only when that route has coordinates; otherwise no route is
        // highlighted and the label keeps its text.
        if (!existDirectFlight) {
            if (routes.get(0) != null) {
                if (!CollectionUtils.isEmpty(routes.get(0).getCoord())) {
                    selectRoute(0,true);
                    routeList.scrollToPosition(0);
                    showRouteLabel(routes.get(0));
                }
            }
        }
    }

    private void showRouteLabel(NoDirectData.ProductListBean.RouteBean routeBean) {
        // The label is chosen in two steps: product type code "1" to "6" becomes viewType 0 to 5,
        // which picks a fixed label. Any other code leaves viewType at -1 and the previous text in
        // place. Example: type "3" gives viewType 2 and the third label.
        int viewType = -1;
        switch (routeBean.getLocalType()) {
            case "1":
                viewType = 0;
                break;
            case "2":
                viewType = 1;
                break;
            case "3":
                viewType = 2;
                break;
            case "4":
                viewType = 3;
                break;
            case "5":
                viewType = 4;
                break;
            case "6":
                viewType = 5;
                break;
        }
        switch (viewType) {
            case 0:
                routeTypeText.setText("\u8fd1\u671f\u76f4\u98de");
                break;
            case 1:
                routeTypeText.setText("\u90bb\u8fd1\u822a\u7ebf");
                break;
            case 2:
                routeTypeText.setText("\u4e2d\u8f6c");
                break;
            case 3:
                routeTypeText.setText("\u98de\u673a+\u706b\u8f66");
                break;
            case 4:
                routeTypeText.setText("\u706b\u8f66");
                break;
            case 5:
                routeTypeText.setText("\u5f53\u65e5\u76f4\u98de");
                break;
        }

        // A non-empty product title, copied onto the route in requestRoutes, overrides the fixed
        // label.
        if (!TextUtils.isEmpty(routeBean.getLocalTtl())) {
            routeTypeText.setText(routeBean.getLocalTtl());
        }
    }

    /**
     * Redraws the highlight for routes[currentIndex] and then refits the camera. Any throwable,
     * such as one from an index outside routes, is caught and ignored.
     */
    private void selectRoute(int currentIndex, boolean isDirect) {
        try {
            NoDirectData.ProductListBean.RouteBean routeBean = routes.get(currentIndex);
            showRouteLabel(routeBean);

            // Markers and segment lines from the previous selection are removed from the map
            // before the new ones are added, so they do not stay behind.
            for (Marker marker : routeMarkers) {
                if (marker == null) {
                    continue;
                }
                marker.remove();
            }
            routeMarkers.clear();

            for (Polyline polyline : segmentPolylines) {
                if (polyline == null) {
                    continue;
                }
                polyline.remove();
            }
            segmentPolylines.clear();

            // Exactly two coordinates draw one blue segment. Three or more draw only the first
            // three, as two legs. A single coordinate draws nothing new, but the old highlight is
            // still cleared.
            if (routeBean.getCoord().size() == 2) {
                //直飞，仅一条航线
                LatLng startLatLng = new LatLng(ParseUtils.toDouble(routeBean.getCoord().get(0).getLat()), ParseUtils.toDouble(routeBean.getCoord().get(0).getLon()));
                LatLng endLatLng = new LatLng(ParseUtils.toDouble(routeBean.getCoord().get(1).getLat()), ParseUtils.toDouble(routeBean.getCoord().get(1).getLon()));

                //起点
                MarkerOptions startOptions = new MarkerOptions();
                // Each endpoint gets three markers from one reused MarkerOptions. They are a pin
                // anchored at its bottom centre on z 10, a name tag anchored at (0.5, -0.5) so it
                // hangs below the point, and a centred dot on z 9. Each addMarker call uses
                // whatever position, icon and anchor were set just before it.
                startOptions.position(startLatLng);
                startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2131231785)));
                startOptions.draggable(false);
                startOptions.anchor(0.5f, 1);
                Marker startMarker = aMap.addMarker(startOptions);
                startMarker.setZIndex(10);
                routeMarkers.add(startMarker);

                View startMarkerView = LayoutInflater.from(getSelfContext()).inflate(2131427688, null);
                TextView startTag = startMarkerView.findViewById(2131298014);
                startTag.setText(routeBean.getCoord().get(0).getName());
                // The tag icon is rendered from an inflated layout whose text is the stop name.
                startOptions.icon(BitmapDescriptorFactory.fromView(startMarkerView));
                startOptions.anchor(0.5f, -0.5f);
                Marker startMarkerTag = aMap.addMarker(startOptions);
                routeMarkers.add(startMarkerTag);

                startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2131231780)));
                startOptions.anchor(0.5f, 0.5f);
                Marker startMakerRedPoint = aMap.addMarker(startOptions);
                startMakerRedPoint.setZIndex(9);
                routeMarkers.add(startMakerRedPoint);

                //终点
                startOptions.position(endLatLng);
                // The end point repeats the same three markers with its own pin and dot icons.
                startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2131231781)));
                startOptions.anchor(0.5f, 1);
                Marker endMarker = aMap.addMarker(startOptions);
                endMarker.setZIndex(10);
                routeMarkers.add(endMarker);

                View endEndMarkerView = LayoutInflater.from(getSelfContext()).inflate(2131427688, null);
                TextView endMarkerTag = endEndMarkerView.findViewById(2131298014);
                endMarkerTag.setText(routeBean.getCoord().get(1).getName());
                startOptions.icon(BitmapDescriptorFactory.fromView(endEndMarkerView));
                startOptions.anchor(0.5f, -0.5f);
                Marker endMarkerTag1 = aMap.addMarker(startOptions);
                routeMarkers.add(endMarkerTag1);

                startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2131231783)));
                startOptions.anchor(0.5f, 0.5f);
                Marker endMakerRedPoint = aMap.addMarker(startOptions);
                endMakerRedPoint.setZIndex(9);
                routeMarkers.add(endMakerRedPoint);

                for (Polyline polyline : segmentPolylines) {
                    if (polyline == null) {
                        continue;
                    }
                    polyline.remove();
                }
                segmentPolylines.clear();

                // The highlight line sits on the same z index 8 as the grey base line, with every
                // marker drawn above it.
                List<LatLng> latLngs = new ArrayList<>();
                latLngs.add(startLatLng);
                latLngs.add(endLatLng);

                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(0xFF1188FF);
                polylineOptions.addAll(latLngs);
                polylineOptions.width(14);
                Polyline polyline = aMap.addPolyline(polylineOptions);
                polyline.setZIndex(8);
                segmentPolylines.add(polyline);

            } else if (routeBean.getCoord().size() >= 3) {
                //执行到这里是有两段航线

                //起点-中点-终点
                LatLng point1 = new LatLng(ParseUtils.toDouble(routeBean.getCoord().get(0).getLat()), ParseUtils.toDouble(routeBean.getCoord().get(0).getLon()));
                // Leg one joins coordinates 0 and 1, and leg two joins 1 and 2; any coordinates
                // after index 2 are ignored.
                LatLng point2 = new LatLng(ParseUtils.toDouble(routeBean.getCoord().get(1).getLat()), ParseUtils.toDouble(routeBean.getCoord().get(1).getLon()));
                LatLng point3 = new LatLng(ParseUtils.toDouble(routeBean.getCoord().get(2).getLat()), ParseUtils.toDouble(routeBean.getCoord().get(2).getLon()));

                // The station type strings decide, through isDottedType, whether each leg is
                // dashed.
                String type1 = routeBean.getCoord().get(0).getType();
                String type2 = routeBean.getCoord().get(1).getType();
                String type3 = routeBean.getCoord().get(2).getType();

                List<LatLng> latLngs1 = new ArrayList<>();
                List<LatLng> latLngs2 = new ArrayList<>();

                latLngs1.add(point1);
                latLngs1.add(point2);

                latLngs2.add(point2);
                latLngs2.add(point3);

                //起点
                MarkerOptions startOptions = new MarkerOptions();
                startOptions.position(point1);
                startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2131231785)));
                startOptions.draggable(false);
                startOptions.anchor(0.5f, 1);
                Marker startMarker = aMap.addMarker(startOptions);
                startMarker.setZIndex(10);
                routeMarkers.add(startMarker);

                View startMarkerView = LayoutInflater.from(getSelfContext()).inflate(2131427688, null);
                TextView startTag = startMarkerView.findViewById(2131298014);
                startTag.setText(routeBean.getCoord().get(0).getName());
                startOptions.icon(BitmapDescriptorFactory.fromView(startMarkerView));
                startOptions.anchor(0.5f, -0.5f);
                Marker startMarkerTag = aMap.addMarker(startOptions);
                startMarkerTag.setZIndex(10);
                routeMarkers.add(startMarkerTag);

                startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2131231780)));
                startOptions.anchor(0.5f, 0.5f);
                Marker startMakerRedPoint = aMap.addMarker(startOptions);
                startMakerRedPoint.setZIndex(9);
                routeMarkers.add(startMakerRedPoint);

                //中点
                startOptions.position(point2);
                // The midpoint reuses the options as the start dot left them, so it gets the
                // start's dot icon and centre anchor, then its own name tag below.
                Marker midMarker = aMap.addMarker(startOptions);
                midMarker.setZIndex(9);
                routeMarkers.add(midMarker);

                View midMarkerView = LayoutInflater.from(getSelfContext()).inflate(2131427688, null);
                TextView midMarkerTag = (TextView) midMarkerView.findViewById(2131298014);
                midMarkerTag.setText(routeBean.getCoord().get(1).getName());
                startOptions.icon(BitmapDescriptorFactory.fromView(midMarkerView));
                startOptions.anchor(0.5f, -0.5f);
                Marker endMarkerTag = aMap.addMarker(startOptions);
                endMarkerTag.setZIndex(9);
                routeMarkers.add(endMarkerTag);

                //终点
                startOptions.position(point3);
                startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2131231781)));
                startOptions.anchor(0.5f, 1);
                Marker endMarker = aMap.addMarker(startOptions);
                endMarker.setZIndex(10);
                routeMarkers.add(endMarker);

                View endEndMarkerView = LayoutInflater.from(getSelfContext()).inflate(2131427688, null);
                TextView endEndMarkerTag = endEndMarkerView.findViewById(2131298014);
                endEndMarkerTag.setText(routeBean.getCoord().get(2).getName());
                startOptions.icon(BitmapDescriptorFactory.fromView(endEndMarkerView));
                startOptions.anchor(0.5f, -0.5f);
                Marker endEndMarkerTagMarker = aMap.addMarker(startOptions);
                endEndMarkerTagMarker.setZIndex(10);
                routeMarkers.add(endEndMarkerTagMarker);

                startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2131231783)));
                startOptions.anchor(0.5f, 0.5f);
                Marker endMakerRedPoint = aMap.addMarker(startOptions);
                endMakerRedPoint.setZIndex(9);
                routeMarkers.add(endMakerRedPoint);

                PolylineOptions polylineOptions1 = new PolylineOptions();
                // Example: types "1", "3", "1" make both legs dashed, since each leg touches the
                // "3" midpoint.
                if(isDottedType(type1,type2)){
                    polylineOptions1.setDottedLine(true);
                }else{
                    polylineOptions1.setDottedLine(false);
                }

                // The first leg is blue and the second green, so the two legs can be told apart.
                polylineOptions1.color(0xFF1188FF);
                polylineOptions1.width(14);
                polylineOptions1.addAll(latLngs1);
                Polyline polyline1 = aMap.addPolyline(polylineOptions1);
                polyline1.setZIndex(8);
                segmentPolylines.add(polyline1);

                PolylineOptions polylineOptions2 = new PolylineOptions();
                if(isDottedType(type2,type3)){
                    polylineOptions2.setDottedLine(true);
                }else{
                    polylineOptions2.setDottedLine(false);
                }

                polylineOptions2.color(0xFF00BE4C);
                polylineOptions2.width(14);
                polylineOptions2.addAll(latLngs2);
                Polyline polyline2 = aMap.addPolyline(polylineOptions2);
                polyline2.setZIndex(8);
                segmentPolylines.add(polyline2);
            }
            // The camera goes to the bounds of all routes, not just this one, so selecting a route
            // does not zoom into it alone.
            fitAllRoutes();
        } catch (Throwable e) {

        }
    }

    //任一端站点类型为"3"时该段画成虚线
    private boolean isDottedType(String type1,String type2){
        // Compares either end with "3" by string equality; both arguments must be non-null.
        if(type1.equals("3") || type2.equals("3")){
            return true;
        }else{
            return false;
        }
    }

    //给所有站点打点，并把镜头移到它们的范围
    private void addRouteMarkers(List<NoDirectData.ProductListBean.RouteBean> routes) {
        // Gathers coordinates the same way as fitAllRoutes, but also gives each remaining
        // coordinate a non-clickable centred dot. These markers are not tracked in routeMarkers,
        // so selectRoute leaves them in place.
        if (CollectionUtils.isEmpty(routes)) {
            return;
        }

        List<NoDirectData.ProductListBean.RouteBean.CoordBean> coordList = new ArrayList<>();
        for (int i = 0; i < routes.size(); i++) {
            NoDirectData.ProductListBean.RouteBean routeBean = routes.get(i);
            if (routeBean == null) {
                continue;
            }
            if (CollectionUtils.isEmpty(routeBean.getCoord())) {
                continue;
            }
            coordList.addAll(routeBean.getCoord());
        }

        if (CollectionUtils.isEmpty(coordList)) {
            return;
        }

        LatLngBounds.Builder builder = LatLngBounds.builder();
        final Set<NoDirectData.ProductListBean.RouteBean.CoordBean> coordSet = new HashSet<>(coordList);
        ArrayList<NoDirectData.ProductListBean.RouteBean.CoordBean> newCoordList = new ArrayList<>(coordSet);
        for (int i = 0; i < newCoordList.size(); i++) {
            NoDirectData.ProductListBean.RouteBean.CoordBean coordBean = newCoordList.get(i);
            if (coordBean == null) {
                continue;
            }

            LatLng latLng = new LatLng(ParseUtils.toDouble(coordBean.getLat()), ParseUtils.toDouble(coordBean.getLon()));

            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2131231782)));
            options.draggable(false);
            options.anchor(0.5f, 0.5f);
            builder.include(latLng);
            Marker marker = aMap.addMarker(options);
            marker.setClickable(false);
        }
        // Uses the same padded 500 ms animation as fitAllRoutes. The later fit from selectRoute
        // replaces it when a route gets selected.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                builder.build(),
                DensityUtils.dpToPxInt(getSelfContext(), 70),
                DensityUtils.dpToPxInt(getSelfContext(), 70),
                DensityUtils.dpToPxInt(getSelfContext(), 70),
                DensityUtils.dpToPxInt(getSelfContext(), 70)), 500, null);
    }


    //给每条航线画一条底线
    private void drawRoutePolylines(List<NoDirectData.ProductListBean.RouteBean> routes) {
        if (CollectionUtils.isEmpty(routes)) {
            return;
        }
        for (int i = 0; i < routes.size(); i++) {
            NoDirectData.ProductListBean.RouteBean routeBean = routes.get(i);

            // A null placeholder is added for each skipped route, so positions in routePolylines
            // line up with positions in routes.
            if (routeBean == null) {
                routePolylines.add(null);
                continue;
            }
            if (CollectionUtils.isEmpty(routeBean.getCoord())) {
                routePolylines.add(null);
                continue;
            }

            List<LatLng> latLngs = new ArrayList<>();
            // Null coordinates inside a route are skipped, so the line joins the remaining stops
            // in order.
            for (int j = 0; j < routeBean.getCoord().size(); j++) {
                NoDirectData.ProductListBean.RouteBean.CoordBean coordBean = routeBean.getCoord().get(j);
                if (coordBean == null) {
                    continue;
                }
                latLngs.add(new LatLng(ParseUtils.toDouble(coordBean.getLat()), ParseUtils.toDouble(coordBean.getLon())));
            }

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(0xFFC5C9CC);
            polylineOptions.addAll(latLngs);
            polylineOptions.width(14);
            Polyline polyline = aMap.addPolyline(polylineOptions);
            polyline.setZIndex(8);
            routePolylines.add(polyline);
        }
    }

    private void initPolylineClickListener() {
        aMap.setOnPolylineClickListener(new AMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
                if (CollectionUtils.isEmpty(routePolylines)) {
                    return;
                }

                // Position starts at 0, so a tap on a line that is not a base line, such as a
                // highlight segment drawn over it, selects the first route.
                int position = 0;
                for (int i = 0; i < routePolylines.size(); i++) {
                    // 遍历routePolylines 如果和clickPolyline是同一个就获取当前索引
                    if (polyline.equals(routePolylines.get(i))) {
                        position = i;
                        break;
                    }
                }
                // The card list is scrolled so it shows the same route as the map.
                selectRoute(position,false);
                routeList.scrollToPosition(position);
            }
        });
    }

    /**
     * Reads the activity's routes list directly. Every item uses the same card layout, whatever
     * its view type.
     */
    private class RouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<NoDirectData.ProductListBean.RouteBean> routes;

        public RouteAdapter(Context context, List<NoDirectData.ProductListBean.RouteBean> routes) {
            this.context = context;
            this.routes = routes;
        }

        @Override
        public int getItemCount() {
            if (routes != null)
                return routes.size();
            else
                return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the product type code parsed as an int, or -1 when it does not
            // parse; onCreateViewHolder does not use it.
            return ParseUtils.toIntOrDefault(routes.get(position).getLocalType(), -1);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final NoDirectData.ProductListBean.RouteBean routeBean = routes.get(position);

            if (holder instanceof RouteViewHolder) {
                ((RouteViewHolder) holder).bind(routeBean);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(2131427745, parent, false);
            return new RouteViewHolder(view);
        }
    }

    /**
     * Fills one route card with its title pieces, first tag, price, description and subtitle, plus
     * a click that opens the route URL.
     */
    private class RouteViewHolder extends RecyclerView.ViewHolder {
        private TextView priceText;
        private TextView descText;
        private RelativeLayout cardLayout;
        private TextView tagText;
        private LinearLayout titleContainer;
        private TextView subTitleText;

        public RouteViewHolder(View itemView) {
            super(itemView);
            priceText = itemView.findViewById(2131298027);
            descText = itemView.findViewById(2131297701);
            cardLayout = itemView.findViewById(2131297120);
            tagText = itemView.findViewById(2131298047);
            titleContainer = itemView.findViewById(2131297126);
            subTitleText = itemView.findViewById(2131298045);
        }

        public void bind(NoDirectData.ProductListBean.RouteBean route) {
            if (route != null) {

                if (!CollectionUtils.isEmpty(route.getTitle())) {
                    // Title pieces are rebuilt from scratch on every bind, because holders are
                    // recycled between cards.
                    titleContainer.removeAllViews();
                    titleContainer.setVisibility(View.VISIBLE);
                    for (int i = 0; i < route.getTitle().size(); i++) {
                        NoDirectData.ProductListBean.RouteBean.TitleBean titleBean = route.getTitle().get(i);
                        if (titleBean == null) {
                            continue;
                        }

                        // 动态加载航线的标题视图
                        View page = LayoutInflater.from(getSelfContext()).inflate(2131427746, null);
                        TextView valueTv = page.findViewById(2131297977);
                        LinearLayout iconLayout = page.findViewById(2131297137);
                        ImageView iconIv = page.findViewById(2131296948);
                        ImageView labelIv = page.findViewById(2131296947);
                        TextView labelTv = (TextView) page.findViewById(2131297979);

                        // A piece with an icon shows the loaded image, with its value as a label,
                        // and hides the plain text. A piece without one shows only the plain text.
                        if (!TextUtils.isEmpty(titleBean.getIcon())) {
                            valueTv.setVisibility(View.GONE);
                            iconLayout.setVisibility(View.VISIBLE);
                            ImageLoaderFactory.getImageLoader(2).showImageWithPlaceholder(titleBean.getIcon(), iconIv, 2131231193, 2131231193, null);
                            labelTv.setText(titleBean.getValue());

                        } else {
                            iconLayout.setVisibility(View.GONE);
                            valueTv.setText(titleBean.getValue());
                            valueTv.setVisibility(View.VISIBLE);
                        }
                        // The colour comes from the bean when it parses, otherwise 0xff333333.
                        valueTv.setTextColor(0xff333333);
                        valueTv.setTextColor(ColorUtil.parseColor(titleBean.getColor(),0xff333333));

                        try {
                            // Separator image: the second-to-last piece gets one image and every
                            // other piece gets the other. Example: with three pieces, index 1 gets
                            // the first image, and indexes 0 and 2 get the second.
                            if (i == route.getTitle().size() - 2) {
                                labelIv.setImageResource(2131231778);
                            } else {
                                labelIv.setImageResource(2131231787);
                            }
                        }catch (Throwable e){
                            labelIv.setImageResource(2131231778);
                        }
                        titleContainer.addView(page);
                    }
                } else {
                    titleContainer.removeAllViews();
                    titleContainer.setVisibility(View.INVISIBLE);
                }

                //tag
                if(!CollectionUtils.isEmpty(route.getTag())){
                    // Only the first tag's title is shown. An empty title or a null first tag
                    // hides the tag.
                    if(route.getTag() != null && route.getTag().get(0) != null&& !TextUtils.isEmpty(route.getTag().get(0).getTitle())){
                        tagText.setText(route.getTag().get(0).getTitle());
                        tagText.setVisibility(View.VISIBLE);
                    }else{
                        tagText.setVisibility(View.GONE);
                    }

                }else{
                    tagText.setVisibility(View.GONE);
                }

                priceText.setText(route.getPrice());
                descText.setText(route.getDesc());
                // The description and subtitle are hidden when empty. The subtitle is orange for
                // product type "1" and grey otherwise.
                descText.setVisibility(TextUtils.isEmpty(route.getDesc()) ? View.GONE : View.VISIBLE);

                subTitleText.setText(route.getSubTitle());
                if(route.getLocalType().equals("1")){
                    subTitleText.setTextColor(0xFFFF9600);
                }else{
                    subTitleText.setTextColor(0xFF999999);
                }
                subTitleText.setVisibility(TextUtils.isEmpty(route.getSubTitle()) ? View.GONE : View.VISIBLE);
                // The click handler reads the route captured at bind time and hands its URL to
                // ModuleManager's scheme handling; an empty URL does nothing.
                cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(route.getUrl())) {
                            return;
                        }
                        ModuleManager.getInstance().canHandleScheme(route.getUrl(), getSelfContext());
                    }
                });
            } else {
                // A null route hides the card and the activity's route type label.
                cardLayout.setVisibility(View.GONE);
                routeTypeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches routes and observes them on the main thread through an ObserverLife bound to this
     * activity. onSubscribe shows the loader and hides the list. onNext either shows retry or
     * rebuilds the list and the map.
     */
    private void requestRoutes(String depCityName, String arrCityName, String depCode, String arrCode, String travelDate, String price, String viewType) {
        FlightNetworkApi.queryNoDirectFlights(getSelfContext(), depCityName, arrCityName, depCode, arrCode, travelDate, price, viewType, getTMC())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverLife<Entity<NoDirectData>>(this) {
                    @Override
                    public void onNext(Entity<NoDirectData> value) {
                        routeLoadingView.stop();
                        routeLoadingView.setVisibility(View.GONE);
                        // A null body, a code other than 1, or no products each end in the retry
                        // view, with the loader already hidden.
                        if (value == null || value.getData() == null) {
                            retryView.setVisibility(View.VISIBLE);
                            return;
                        }

                        if (value.getCode() != 1) {
                            retryView.setVisibility(View.VISIBLE);
                            return;
                        }

                        // routes is emptied in place before the product check, so the adapter's
                        // reference stays valid.
                        if (routes == null) {
                            routes = new ArrayList<>();
                        } else {
                            routes.clear();
                        }

                        List<NoDirectData.ProductListBean.RouteBean> allRouteBeans = new ArrayList<>();
                        if (CollectionUtils.isEmpty(value.getData().getProductList())) {
                            retryView.setVisibility(View.VISIBLE);
                            return;
                        }

                        placeholderView.setVisibility(View.GONE);
                        routeList.setVisibility(View.VISIBLE);
                        routeIndicator.setVisibility(View.VISIBLE);

                        for (int i = 0; i < value.getData().getProductList().size(); i++) {
                            NoDirectData.ProductListBean productBean = value.getData().getProductList().get(i);
                            if (productBean == null) {
                                continue;
                            }
                            if (CollectionUtils.isEmpty(productBean.getRoute())) {
                                continue;
                            }

                            // Each route gets its product's title and type copied onto it, because
                            // flattening loses the product. showRouteLabel and the card read these
                            // values from the route.
                            String localTtl = productBean.getTitle();
                            String localType = productBean.getType();
                            for (int j = 0; j < productBean.getRoute().size(); j++) {
                                if (productBean.getRoute().get(j) == null) {
                                    continue;
                                }
                                productBean.getRoute().get(j).setLocalTtl(localTtl);
                                productBean.getRoute().get(j).setLocalType(localType);
                            }
                            allRouteBeans.addAll(productBean.getRoute());
                        }

                        // The adapter is updated first, then the stop dots and base lines are
                        // drawn. showRoutes comes last: its selection draws the highlights on top
                        // and runs the final camera fit.
                        routes.addAll(allRouteBeans);
                        routeAdapter.notifyDataSetChanged();

                        addRouteMarkers(routes);
                        drawRoutePolylines(routes);
                        showRoutes(routes);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        routeLoadingView.setVisibility(View.VISIBLE);
                        routeLoadingView.setMode(2);
                        routeList.setVisibility(View.GONE);
                        routeIndicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void finish() {
                        super.finish();

                    }
                });
    }

}
