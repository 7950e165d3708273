/*
 * Draws one route on an AMap map and lists its steps under it. When the map finishes loading,
 * parseIntent reads the launching Intent. A bus path or walk path passed in is drawn right away,
 * while start and end coordinates start an asynchronous drive search that is answered in
 * onDriveRouteSearched. Each route branch fills the shared stepList, routeSummaryText,
 * durationString and distanceString fields and then posts a message to messageHandler, which
 * renders those fields into the views; a second message kind shows the no-route text instead. The
 * MapView is forwarded the activity's lifecycle calls.
 */
package com.selvavik.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.hb.module.core.map.route.BusRouteOverlay;
import com.hb.module.core.map.route.DrivingRouteOverLay;
import com.hb.module.core.map.route.WalkRouteOverlay;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.selvavik.hltmc.R;

/**
 * Acts as its own marker-click, map-loaded and route-search listener. The bus, walk and ride
 * search callbacks are empty, so only the drive search started in parseIntent produces a search
 * result here.
 */
public class HbRouteShowOnMapActivity extends Activity implements AMap.OnMarkerClickListener,
        AMap.OnMapLoadedListener, RouteSearch.OnRouteSearchListener {
    /**
     * Taken from mapView in onCreate. Every overlay draws into it, and each route branch calls
     * aMap.clear() before drawing, which removes whatever an earlier branch drew.
     */
    private AMap aMap;
    private MapView mapView;
    /**
     * Created in onCreate without an explicit Looper, so it runs on the thread that created the
     * activity. Route code sets the summary fields first and then sends a message; the handler
     * only reads those fields.
     */
    private Handler messageHandler;
    private TextView noRouteText;
    private ScrollView stepsScrollView;
    /**
     * Tapping it shows or hides the step list; message 1028 hides it so an empty list can't be
     * opened.
     */
    private LinearLayout stepsToggleLayout;
    private TextView routeNameText;
    private TextView durationText;
    private TextView distanceText;
    /**
     * Holds one inflated item_route_step row per stepList entry. Its visibility decides which way
     * the toggle flips next.
     */
    private LinearLayout stepsContainer;

    private DriveRouteResult driveRouteResult;// 驾车模式查询结果
    private BusRouteResult busRouteResult;// 公交模式查询结果
    private WalkRouteResult walkRouteResult;// 步行模式查询结果
    /**
     * Built in initViews but shown only when a drive search starts; it is dismissed when that
     * search answers and again in onDestroy.
     */
    private Dialog loadingDialog;
    private RouteSearch routeSearch;
    private BusPath busPath;
    private WalkPath walkPath;

    /**
     * Read from the Intent as doubles. A value of 0 counts as missing, so a point is built only
     * when both of its coordinates are nonzero.
     */
    private double startLon;
    private double startLat;
    private double endLon;
    private double endLat;

    /**
     * Both must be non-null for parseIntent to start the drive search.
     */
    private LatLonPoint startPoint = null;
    private LatLonPoint endPoint = null;
    private ImageView backButton;
    /**
     * Rows for the step list, each a map with an "instructions" text and a "stepimg" kind of WALK,
     * BUS or DRIVE. Branches append to it and nothing clears it, so if several branches run, all
     * their rows end up in one list.
     */
    private List<Map<String, String>> stepList = new ArrayList<>();
    /**
     * Starts empty because the bus branch appends line names to it; the drive and walk branches
     * replace it outright.
     */
    private String routeSummaryText = "";
    private String durationString;
    private String distanceString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_route_show_on_map);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mapView = (MapView) findViewById(R.id.map);
        // Builds the view references and the loading dialog before mapView.onCreate, so
        // loadingDialog exists for parseIntent, the drive callback and onDestroy.
        initViews();
        mapView.onCreate(savedInstanceState);// 必须要写
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        try {
            // RouteSearch construction can throw AMapException; it is rethrown unchecked, so
            // onCreate fails instead of leaving routeSearch null.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            throw  new RuntimeException(e);
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The map-loaded listener is what calls parseIntent, so no route is read or drawn before
        // the map is ready.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapLoadedListener(this);

        messageHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 4376 renders the stored route fields and step rows; message 1028 swaps
                // in the no-route text.
                switch (msg.what){
                    case 4376:
                        try {
                            routeNameText.setText(routeSummaryText);
                            durationText.setText(durationString);
                            distanceText.setText(distanceString);
                            // Rows are rebuilt from the whole stepList on each message, so a
                            // second display message shows every row collected so far without
                            // duplicating views.
                            stepsContainer.removeAllViews();
                            for (int i = 0;i<stepList.size();i++){
                                View stepView = LayoutInflater.from(HbRouteShowOnMapActivity.this).inflate(R.layout.item_route_step,null);
                                TextView stepDescription = stepView.findViewById(R.id.tv_steps_description);
                                ImageView stepImg = stepView.findViewById(R.id.iv_step_img);
                                // The kind picks the icon; any other value leaves the image as the
                                // row layout defines it. Both keys are read with toString, so a
                                // row missing either value throws and lands in the catch below.
                                String type = stepList.get(i).get("stepimg").toString();
                                if (type.equals("WALK")){
                                    stepImg.setImageResource(R.drawable.route_walk);
                                }else if (type.equals("BUS") || type.equals("SUBWAY")){
                                    stepImg.setImageResource(R.drawable.route_bus);
                                }else if (type.equals("DRIVE")){
                                    stepImg.setImageResource(R.drawable.route_drive);
                                }
                                stepDescription.setText(stepList.get(i).get("instructions").toString());
                                stepsContainer.addView(stepView);
                            }
                            stepsScrollView.setVisibility(View.VISIBLE);
                            stepsContainer.setVisibility(View.VISIBLE);
                        }catch (Exception e){
                            // A failure while building rows hides the step list but keeps the
                            // name, duration and distance texts already set.
                            stepsScrollView.setVisibility(View.GONE);
                            stepsContainer.setVisibility(View.GONE);
                        }
                        break;
                    case 1028:
                        stepsToggleLayout.setVisibility(View.GONE);
                        noRouteText.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // loadingDialog is created in initViews during onCreate, so it is non-null here.
        loadingDialog.dismiss();
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The map is shown and the dialog dismissed whatever the outcome, so a failed search
        // leaves the map visible with no drive route and sends no message.
        mapView.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                // Only the first returned path is drawn and listed.
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    if(drivePath == null) {
                        return;
                    }
                    // Clears anything already on the map, including a bus or walk route drawn by
                    // parseIntent, before the drive overlay is added.
                    aMap.clear();
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.drawRoute();
                    // zoomToSpan after drawRoute fits the camera to the drawn route.
                    drivingRouteOverlay.zoomToSpan();
                    mapView.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    if (drivePath.getSteps()!= null && drivePath.getSteps().size() > 0) {
                        // temp carries each step's distance and road name for buildRouteSummary,
                        // kept apart from the display rows because that method removes and
                        // rewrites its entries.
                        List<Map<String, Object>> temp = new ArrayList<>();
                        for(int index = 0;index<drivePath.getSteps().size();index++){
                            Map<String,String> steps = new HashMap<>();
                            steps.put("instructions",drivePath.getSteps().get(index).getInstruction());
                            steps.put("stepimg","DRIVE");
                            stepList.add(steps);

                            Map<String, Object> seg = new HashMap<>();
                            seg.put("distance", drivePath.getSteps().get(index).getDistance());
                            seg.put("road", drivePath.getSteps().get(index).getRoad());
                            temp.add(seg);
                        }
                        // Falls back to 驾车方案 when no step has a usable road name.
                        routeSummaryText = buildRouteSummary(temp, "驾车方案");
                        durationString = formatDuration(drivePath.getDuration());
                        // The path distance is divided by 1000 to turn metres into the 公里 label.
                        distanceString = drivePath.getDistance() / 1000 + "公里";
                        messageHandler.sendEmptyMessage(4376);

                    } else {
                        //无路径规划
                        messageHandler.sendEmptyMessage(1028);
                    }
                } else if (result != null) {
                    // 驾车无方案信息
                    result.getPaths();
                }
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    @Override
    public void onMapLoaded() {
        // parseIntent draws overlays and moves the camera, so it runs from this callback rather
        // than from onCreate.
        parseIntent(getIntent());
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clearing the title and snippet and returning true consumes the click, so no info window
        // opens for route markers.
        marker.setTitle("");
        marker.setSnippet("");
        marker.hideInfoWindow();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Like onResume, onSaveInstanceState and onDestroy, this forwards the lifecycle call to
        // the MapView.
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

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
    /**
     * 初始化控件
     */
    private void initViews() {
        // Looks up the views and builds the loading dialog without showing it.
        stepsScrollView = (ScrollView) findViewById(R.id.sv_steps);
        stepsContainer = findViewById(R.id.ll_container);
        showLoadingDialog("路线规划中...");
        backButton = findViewById(R.id.iv_title_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        noRouteText = findViewById(R.id.tv_no_route);
        stepsToggleLayout = findViewById(R.id.ll_nearby_search_toggle);
        routeNameText = findViewById(R.id.tv_route_name);
        durationText = findViewById(R.id.tv_route_duration);
        distanceText = findViewById(R.id.tv_route_distance);
        stepsToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The container's current visibility decides the flip; the scroll view and the
                // container always change together.
                if (stepsContainer.getVisibility() == View.VISIBLE){
                    stepsScrollView.setVisibility(View.GONE);
                    stepsContainer.setVisibility(View.GONE);
                }else {
                    stepsScrollView.setVisibility(View.VISIBLE);
                    stepsContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * 创建加载提示对话框
     *
     * @param message 对话框提示文字
     */
    private void showLoadingDialog(String message) {
        // Only builds the dialog with the given title; callers call show() themselves, and touches
        // outside it don't dismiss it.
        loadingDialog = new Dialog(this, R.style.loading_dialog_base);
        loadingDialog.setContentView(R.layout.dialog_loading);
        TextView dlgTitle = (TextView) loadingDialog.findViewById(R.id.tv_dialog_title);
        dlgTitle.setText(message);
        loadingDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * 开始搜索路径规划方案
     */
    private void parseIntent(Intent intent) {

        // Three independent checks follow: bus extras, then coordinates, then walk extras. Each
        // one that matches runs, so one Intent can start more than one branch, and a later
        // aMap.clear() erases what an earlier branch drew.
        String cityName = "";
        if (intent.hasExtra("route_seach_city")){
            cityName = intent.getStringExtra("route_seach_city");
        }
        String city = "";
        if (intent.hasExtra("locationcity")){
            city = intent.getStringExtra("locationcity");
        }

        if (intent.hasExtra("busPath")){
            busPath = intent.getParcelableExtra("busPath");
        }
        if (intent.hasExtra("busRouteResult")){
            busRouteResult = intent.getParcelableExtra("busRouteResult");
        }
        // Both extras are needed: the path gives the steps, and the result gives the start and end
        // positions for the overlay.
        if (busPath != null && busRouteResult != null){
            aMap.clear();
            final BusRouteOverlay busPathOverlay = new BusRouteOverlay(
                    HbRouteShowOnMapActivity.this, aMap, busPath,
                    busRouteResult.getStartPos(),
                    busRouteResult.getTargetPos());
            busPathOverlay.removeFromMap();
            busPathOverlay.drawRoute();
            busPathOverlay.setNodeIconVisibility(false);
            busPathOverlay.zoomToSpan();
            // zoomToSpan runs once more 50 ms later through a new Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    busPathOverlay.zoomToSpan();
                }
            }, 50);
            if (busPath.getSteps() != null && busPath.getSteps().size() > 0) {
                for (int i = 0; i < busPath.getSteps().size(); i++) {
                    // A step without a bus line adds no BUS row and no name to the summary.
                    if (busPath.getSteps().get(i) != null && busPath.getSteps().get(i).getBusLine() != null) {
                        Map<String,String> steps = new HashMap<>();
                        RouteBusLineItem busline = busPath.getSteps().get(i).getBusLine();
                        // Each line name is appended with an arrow; two lines give "1路-->2路-->",
                        // and the trailing arrow is dropped below.
                        routeSummaryText += busline.getBusLineName() + "-->";
                        // The row reads 步行 N米,到达 followed by the departure stop when the step has
                        // a walk segment, otherwise 步行 到 followed by the stop, then the line and
                        // its arrival stop. The stop count shown is getPassStationNum() + 1, so 3
                        // becomes 经过4 站.
                        steps.put("instructions", " 步行 " + (busPath.getSteps()
                                .get(i).getWalk() != null ? busPath.getSteps().get(i).getWalk()
                                .getDistance()
                                + "米," + "到达 " : "到")
                                + busline.getDepartureBusStation()
                                .getBusStationName() + "站 "
                                + ",乘坐" + busline.getBusLineName()
                                + "," + "经过" + (busline.getPassStationNum() + 1)
                                + " 站到达 "
                                + busline.getArrivalBusStation().getBusStationName());
                        steps.put("stepimg","BUS");
                        this.stepList.add(steps);
                    }
                    // On the last step, a walk segment adds a separate WALK row to the
                    // destination; this check runs even when that step had no bus line.
                    if (i == busPath.getSteps().size() - 1){
                        if (busPath.getSteps().get(busPath.getSteps().size()-1).getWalk() != null){
                            Map<String,String> steps = new HashMap<>();
                            steps.put("instructions", "步行 " + busPath.getSteps().get(busPath.getSteps().size() - 1).getWalk().getDistance()+"米到达终点");
                            steps.put("stepimg","WALK");
                            stepList.add(steps);
                        }
                    }

                }

                LoggerTool.v("onDriveRouteSearched","----------------------------dlgTitle-------------------------------------------------------------------------"+routeSummaryText);
                // Drops the trailing "-->" left by the loop: "1路-->2路-->" becomes "1路-->2路". With
                // no bus line in any step the string is still empty and is left as it is.
                if (routeSummaryText.endsWith("-->")) {
                    routeSummaryText = routeSummaryText.substring(0 , routeSummaryText.length() - 3);
                }
                // Cuts each line name at its bracket and rejoins the names with "--".
                routeSummaryText = simplifyRouteName(routeSummaryText);
                durationString = formatDuration(busPath.getDuration());
                distanceString = busPath.getDistance() / 1000 + "公里";
                messageHandler.sendEmptyMessage(4376);
            } else {
                //无路径规划
                messageHandler.sendEmptyMessage(1028);
            }
        }
        if (intent.hasExtra("pointStart_lon")){
            startLon = intent.getDoubleExtra("pointStart_lon", 0);
        }
        if (intent.hasExtra("pointStart_lat")){
            startLat = intent.getDoubleExtra("pointStart_lat", 0);
        }

        // LatLonPoint takes latitude first.
        if (startLon != 0 && startLat != 0){
            startPoint = new LatLonPoint(startLat, startLon);
        }

        if (intent.hasExtra("pointEnd_lon")){
            endLon = intent.getDoubleExtra("pointEnd_lon", 0);
        }
        if (intent.hasExtra("pointEnd_lat")){
            endLat = intent.getDoubleExtra("pointEnd_lat", 0);
        }

        if (endLon != 0 && endLat != 0){
            endPoint = new LatLonPoint(endLat, endLon);
        }
        // Only the drive search is asynchronous; the map stays hidden and the dialog shown until
        // onDriveRouteSearched is called.
        if (startPoint != null && endPoint != null){
            mapView.setVisibility(View.GONE);
            loadingDialog.show();
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    startPoint, endPoint);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,0, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
        if (intent.hasExtra("walkPath")){
            walkPath = intent.getParcelableExtra("walkPath");
        }
        if (intent.hasExtra("walkRouteResult")){
            walkRouteResult = intent.getParcelableExtra("walkRouteResult");
        }
        // Like the bus branch, this needs both extras. It clears the map first, so a bus route
        // drawn above is removed.
        if (walkPath != null && walkRouteResult != null){
            aMap.clear();// 清理地图上的所有覆盖物
            WalkRouteOverlay walkOverlay = new WalkRouteOverlay(
                    HbRouteShowOnMapActivity.this, aMap, walkPath,
                    walkRouteResult.getStartPos(),
                    walkRouteResult.getTargetPos());
            walkOverlay.removeFromMap();
            walkOverlay.drawRoute();
            walkOverlay.setNodeIconVisibility(false);
            walkOverlay.zoomToSpan();
            // 加载方案详情
            if (walkPath.getSteps() != null && walkPath.getSteps().size() > 0) {

                // Road names and distances go to buildRouteSummary, as in the drive callback.
                List<Map<String, Object>> temp = new ArrayList<>();
                for (int index = 0;index<walkPath.getSteps().size();index++) {
                    Map<String,String> steps = new HashMap<>();
                    steps.put("instructions",walkPath.getSteps().get(index).getInstruction());
                    steps.put("stepimg","WALK");
                    stepList.add(steps);

                    Map<String, Object> seg = new HashMap<>();
                    seg.put("distance", walkPath.getSteps().get(index).getDistance());
                    seg.put("road", walkPath.getSteps().get(index).getRoad());
                    temp.add(seg);
                }
                // Falls back to 步行方案 when no step has a usable road name.
                routeSummaryText = buildRouteSummary(temp, "步行方案");
                durationString = formatDuration(walkPath.getDuration());
                distanceString = walkPath.getDistance() / 1000 + "公里";
                messageHandler.sendEmptyMessage(4376);
            } else {
                //无路径规划
                messageHandler.sendEmptyMessage(1028);
            }
        }
    }
    /**
     * The ASCII '(' is checked first and its result returned directly; the full-width '（' is tried
     * only when no ASCII one is present. Pieces split on "-->" are rejoined with "--", so
     * "1路(A--B)-->2路(C--D)" becomes "1路--2路". If any piece lacks the bracket, indexOf gives -1,
     * substring throws, and the catch returns the input unchanged. Input with no bracket at all is
     * returned as is.
     */
    private String simplifyRouteName(String routeName) {
        try {
            StringBuilder sbRoadNames = new StringBuilder();
            if(routeName.contains("(")){
                String roadNames[] = routeName.split("-->");
                for (int i = 0; i < roadNames.length; i++) {
                    sbRoadNames.append(roadNames[i].substring(0, roadNames[i].indexOf("(")));
                    if (i != roadNames.length - 1) {
                        sbRoadNames.append("--");
                    }
                }
                return sbRoadNames.toString();
            }else {
                if(routeName.contains("（")){
                    String roadNames[] = routeName.split("-->");
                    for (int i = 0; i < roadNames.length; i++) {
                        sbRoadNames.append(roadNames[i].substring(0, roadNames[i].indexOf("（")));
                        if (i != roadNames.length - 1) {
                            sbRoadNames.append("--");
                        }
                    }
                    routeName = sbRoadNames.toString();
                }
            }
        } catch (Exception e) {

        }
        return routeName;
    }

    /**
     * Names the two longest distinct roads. Roads Y at 300 m and X at 100 m give "途经 Y 和 X", a
     * single road gives "途经 Y", and an empty or null list returns defaultSummary. The caller's
     * list is changed, because steps without a name are removed from it.
     */
    private String buildRouteSummary(List<Map<String, Object>> steps, String defaultSummary) {
        if (steps == null || steps.size() == 0) {
            return defaultSummary;
        }

        try {
            for (int index = 0; index < steps.size(); index++) {
                // A step with a null or empty road can't be named in the summary, so it is removed
                // in place.
                if (steps.get(index).get("road") == null || steps.get(index).get("road").equals("")) {
                    steps.remove(index);
                    // 删除后下一项前移到当前位置
                    index--;
                }
            }
            // A HashSet of maps drops entries whose distance and road both match an earlier one
            // while keeping first-seen order. The same road with two different distances stays
            // twice, so it can fill both places in the summary.
            List<Map<String, Object>> sortedSteps = new ArrayList<>();
            Set<Map<String, Object>> stepSet = new HashSet<>();
            for (Map<String, Object> step : steps) {
                if (stepSet.add(step)) {
                    sortedSteps.add(step);
                }
            }
            // Selection-style sort with the longest distance first; it swaps the contents of two
            // maps rather than the list slots. Distances are cast to Float, matching the values
            // stored from the step getters.
            for (int index = 0; index < sortedSteps.size(); index++) {
                for (int next = index + 1; next < sortedSteps.size(); next++) {
                    if ((Float) sortedSteps.get(index).get("distance")
                            < (Float) sortedSteps.get(next).get("distance")) {
                        float distance = (Float) sortedSteps.get(index).get("distance");
                        String road = sortedSteps.get(index).get("road").toString();
                        sortedSteps.get(index).put("distance", sortedSteps.get(next).get("distance"));
                        sortedSteps.get(index).put("road", sortedSteps.get(next).get("road").toString());
                        sortedSteps.get(next).put("distance", distance);
                        sortedSteps.get(next).put("road", road);
                    }
                }
            }
            // If every step lacked a road, sortedSteps is empty, get(0) throws, and the catch
            // returns defaultSummary.
            if (sortedSteps.size() > 1) {
                return "途经 " + sortedSteps.get(0).get("road").toString() + " 和 "
                        + sortedSteps.get(1).get("road").toString();
            } else {
                return "途经 " + sortedSteps.get(0).get("road").toString();
            }
        } catch (Exception e) {
            return defaultSummary;
        }
    }

    /**
     * Splits seconds into hours and leftover minutes and drops the remaining seconds: 3900 gives
     * 1小时5分钟, 7200 gives 2小时 and 1500 gives 25分钟. Under 60 seconds both parts are 0, so "--" is
     * returned.
     */
    private String formatDuration(long durationSeconds) {
        try {
            int hours = (int) (durationSeconds / 3600);
            int minutes = (int) (durationSeconds % 3600 / 60);
            if (hours == 0 && minutes != 0) {
                return minutes + "分钟";
            }
            if (hours != 0 && minutes == 0) {
                return hours + "小时";
            }
            if (hours != 0 && minutes != 0) {
                return hours + "小时" + minutes + "分钟";
            }
        } catch (Exception e) {
        }
        return "--";
    }

}
