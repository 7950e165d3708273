/*
 * Draws one public transport plan (BusPath) on an AMap map as polylines and markers. drawRoute
 * walks the plan's steps in order. For each step it first draws a dotted or solid connector
 * between where this step ends and where the next one starts, chosen by which of walk, bus line,
 * railway and taxi the two steps carry. It then draws the step's own walk, bus, railway or taxi
 * geometry with its markers, and finally calls completeDrawing. lastPoint carries the end of the
 * latest drawn walk segment from drawWalkSteps to drawRoute, which uses it for steps that have
 * nothing else to draw.
 */
package com.hb.module.core.map.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;
import com.amap.api.services.route.WalkStep;
import com.hb.module.core.map.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class BusRouteOverlay extends BaseRouteOverlay {
    private BusPath busPath; //路径规划的方案
    /**
     * Written only by drawWalkSteps, so it is null until the first walk segment has been drawn.
     */
    private LatLng lastPoint;//记录最后绘制到的点，用于绘制从该点到终点的路径

    /**
     * Only stores the plan, the map and the converted end points; nothing is drawn until drawRoute
     * runs.
     */
    public BusRouteOverlay(Context context, AMap amap, BusPath path,
                           LatLonPoint start, LatLonPoint end) {
        super(context);
        this.busPath = path;

        startPoint = MapUtils.convertToLatLng(start);

        endPoint = MapUtils.convertToLatLng(end);

        this.aMap = amap;
    }

    /**
     * 绘制：步行路径，以及步行首段的标记和各步行段之间的虚线连接
     */
    private void drawWalkSteps(BusStep busStep) {
        WalkStep walkStep;
        // Needs getWalk() to be non-null, with steps whose polylines are non-empty. Each step's
        // polyline is drawn dotted. One marker is placed at the first point of the first step, and
        // its snippet gives the total distance of all steps.
        List<WalkStep> walkSteps = busStep.getWalk().getSteps();
        for (int i = 0; i < walkSteps.size(); i++) {//循环得到 步行路径
            walkStep = walkSteps.get(i);
            if (i == 0) {
                //步行的首段绘制
                LatLng latLng = MapUtils.convertToLatLng(walkStep.getPolyline().get(0));
                String walkName = walkStep.getRoad();
                String walkSnippet = describeWalkDistance(walkSteps);
                //绘制"步行"的 名称和信息，设置指定的图标
                addWalkMarker(latLng, walkName, walkSnippet);
            }
            List<LatLng> latLngs = MapUtils.convertToLatLngList(walkStep.getPolyline());
            // Overwritten on each step, so after the loop it holds the final walk point, which
            // drawRoute later joins to endPoint for a step with nothing to draw.
            lastPoint = latLngs.get(latLngs.size() - 1);
            //绘制虚线
            drawDottedPolyline(latLngs);
            // Consecutive walk steps that don't meet are bridged with a dotted segment from this
            // step's last point to the next step's first point.
            if (i < walkSteps.size() - 1) {
                //绘制 "步行"的 虚线
                LatLng middle1 = latLngs.get(latLngs.size() - 1);//当前步行段的尾点
                LatLng middle2 = MapUtils.convertToLatLng(walkSteps.get(i + 1).getPolyline().get(0));//下一段步行的首点
                if (!middle1.equals(middle2)) {
                    drawDottedSegment(middle1, middle2);
                }
            }
        }
    }

    /**
     * 公交到地铁的虚线连接
     */
    private void drawBusToRailway(
            BusStep firstBusStep,
            BusStep secondBusStep) {
        //公交到地铁
        LatLonPoint busEndLatLonPoint = getBusEndPoint(firstBusStep);
        // Dotted line from the bus polyline's last point to the railway departure station, drawn
        // only when the two points differ.
        LatLonPoint railWayLatLonPoint = secondBusStep.getRailway().getDeparturestop()
                .getLocation();
        if (!busEndLatLonPoint.equals(railWayLatLonPoint)) {//两点不重合，则绘制虚线
            drawPointSegment(busEndLatLonPoint, railWayLatLonPoint);
        }
    }

    /**
     * Dotted line from the bus end to the next step's first walk point; drawRoute calls this only
     * when that walk has at least one step.
     */
    private void drawBusToWalk(
            BusStep firstBusStep,
            BusStep secondBusStep) {
        LatLonPoint busEndLatLonPoint = getBusEndPoint(firstBusStep);
        LatLonPoint walkStartLatLonPoint = getWalkStartPoint(secondBusStep);
        if (!busEndLatLonPoint.equals(walkStartLatLonPoint)) {//两点不重合
            drawPointSegment(busEndLatLonPoint, walkStartLatLonPoint);
        }
    }

    //如果两个公交间的坐标差大于0.0001 则需要连线
    private void drawBusToBusIfApart(
            BusStep firstBusStep,
            BusStep secondBusStep) {
        LatLng firstLatLng = MapUtils.convertToLatLng(getBusEndPoint(firstBusStep));
        LatLng secondLatLng = MapUtils.convertToLatLng(getBusStartPoint(secondBusStep));
        // Only positive differences count: the solid line is drawn when the second bus starts more
        // than 0.0001 degrees higher in latitude, or higher in longitude, than where the first bus
        // ends. From latitude 30.0000 to 30.0003 it draws; from 30.0003 to 30.0000 it doesn't.
        if ((secondLatLng.latitude - firstLatLng.latitude) > 0.0001
                || secondLatLng.longitude - firstLatLng.longitude > 0.0001) {
            drawSegment(firstLatLng, secondLatLng);

        }
    }

    /**
     * Railway transfer: the first leg's arrival station is joined by a dotted line to the second
     * leg's departure station, unless the two are equal.
     */
    private void drawRailwayTransfer(
            BusStep firstBusStep,
            BusStep secondBusStep) {

        LatLonPoint railWayEndLatLonPoint = firstBusStep.getRailway().getArrivalstop()
                .getLocation();

        LatLonPoint railWayStartLatLonPoint = secondBusStep.getRailway().getDeparturestop()
                .getLocation();

        if (!railWayEndLatLonPoint.equals(railWayStartLatLonPoint)) {
            drawPointSegment(railWayEndLatLonPoint, railWayStartLatLonPoint);
        }
    }

    //绘制 地铁点，到打车点间的虚线
    private void drawRailwayToTaxi(
            BusStep firstBusStep,
            BusStep secondBusStep) {
        // Dotted line from the railway arrival station to the taxi origin.
        LatLonPoint railWayLatLonPoint = firstBusStep.getRailway()
                .getArrivalstop().getLocation();
        LatLonPoint taxiLatLonPoint = secondBusStep.getTaxi().getOrigin();
        if (!railWayLatLonPoint.equals(taxiLatLonPoint)) {//两点不重合
            drawPointSegment(railWayLatLonPoint, taxiLatLonPoint);
        }
    }

    //绘制 虚线
    private void drawRailwayToWalk(
            BusStep firstBusStep,
            BusStep secondBusStep) {
        // Dotted line from the railway arrival station to the next step's first walk point;
        // drawRoute checks first that this walk has steps.
        LatLonPoint busEndLatLonPoint = firstBusStep.getRailway()
                .getArrivalstop().getLocation();
        LatLonPoint walkLatLonPoint = getWalkStartPoint(secondBusStep);
        if (!busEndLatLonPoint.equals(walkLatLonPoint)) {//两点不重合
            drawPointSegment(busEndLatLonPoint, walkLatLonPoint);
        }
    }

    //从起点开始绘制；终点结束
    public void drawRoute() {
        try {
            // Anything thrown while drawing, for example an index error from an empty polyline,
            // lands in the catch below. The remaining steps are then not drawn and completeDrawing
            // is skipped, while items already added stay.
            List<BusStep> busPathSteps = busPath.getSteps();

            for (int index = 0; index < busPathSteps.size(); index++) {
                BusStep busStep = busPathSteps.get(index);
                // Connectors need a following step, so the last step gets none. The checks are
                // independent, so one pair of steps can receive several connectors.
                if (index < busPathSteps.size() - 1) {
                    BusStep nextStep = busPathSteps.get(index + 1);//当前的下一段
                    // Walk and bus in one step: a dotted line from the walk's end to the bus
                    // start, drawn before the step's own lines.
                    if ((busStep.getWalk() != null && busStep.getBusLine() != null)) {//步行到公交的虚线
                        drawWalkBusConnector(busStep);
                    }
                    if (busStep.getBusLine() != null && nextStep.getWalk() != null && nextStep.getWalk().getSteps().size() > 0) {//公交到步行
                        drawBusToWalk(busStep, nextStep);
                    }
                    // This check and the next share one condition, so drawBusToBus and
                    // drawBusToBusIfApart both run for the same pair of bus steps.
                    if (busStep.getBusLine() != null && nextStep.getWalk() == null && nextStep.getBusLine() != null) {//两个公交间，无步行
                        drawBusToBus(busStep, nextStep);
                    }
                    if (busStep.getBusLine() != null && nextStep.getWalk() == null && nextStep.getBusLine() != null) {//两个公交间，无步行，但是有距离
                        drawBusToBusIfApart(busStep, nextStep);
                    }
                    if (busStep.getBusLine() != null && nextStep.getRailway() != null) {//公交到地铁
                        drawBusToRailway(busStep, nextStep);
                    }
                    if (nextStep.getWalk() != null && nextStep.getWalk().getSteps().size() > 0 && busStep.getRailway() != null) {//地铁到步行
                        drawRailwayToWalk(busStep, nextStep);
                    }
                    if (nextStep.getRailway() != null && busStep.getRailway() != null) {//地铁换乘
                        drawRailwayTransfer(busStep, nextStep);
                    }
                    if (busStep.getRailway() != null && nextStep.getTaxi() != null) {//地铁到打车
                        drawRailwayToTaxi(busStep, nextStep);
                    }
                }
                // A step with walk steps draws them. A step with none of walk steps, bus line,
                // railway or taxi instead draws a dotted line from lastPoint to endPoint. A step
                // whose walk has an empty step list and nothing else also lands there.
                if (busStep.getWalk() != null && busStep.getWalk().getSteps().size() > 0) {
                    drawWalkSteps(busStep);
                } else if (busStep.getBusLine() == null && busStep.getRailway() == null && busStep.getTaxi() == null) {//无步行、公交、地铁、打车的路段
                    drawDottedSegment(lastPoint, endPoint);//虚线连接最后的段
                }
                if (busStep.getBusLine() != null) {
                    RouteBusLineItem busLine = busStep.getBusLine();
                    drawBusLine(busLine);//绘制公交路径
                    addBusStationMarker(busLine); //绘制公交站点信息窗口
                    // If the plan ends with this bus leg, a dotted line closes the gap from the
                    // bus arrival point to endPoint.
                    if (index == busPathSteps.size() - 1) {//最后一段为公交
                        LatLng busEndLatLng = MapUtils
                                .convertToLatLng(getBusEndPoint(busStep));
                        //绘制最后一个公交到终点的 "虚线"
                        drawDottedSegment(busEndLatLng, endPoint);
                    }
                }
                if (busStep.getRailway() != null) { //绘制地铁线路
                    drawRailway(busStep.getRailway());
                    addRailwayStationMarkers(busStep.getRailway());
                    // If the plan ends with this railway leg, a dotted line closes the gap from
                    // the arrival station to endPoint.
                    if (index == busPathSteps.size() - 1) { //绘制 最后的虚线 地铁到终点
                        LatLng railWayEndLatLng = MapUtils
                                .convertToLatLng(busStep.getRailway().getArrivalstop().getLocation());
                        drawDottedSegment(railWayEndLatLng, endPoint);
                    }
                }

                // Taxi legs get a straight line from origin to destination and a marker at the
                // origin.
                if (busStep.getTaxi() != null) { //绘制 打车
                    drawTaxiRoute(busStep.getTaxi());
                    addTaxiMarker(busStep.getTaxi());
                }
            }

            // Reached only when every step was drawn without throwing.
            completeDrawing();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Railway legs are drawn as straight segments through the station locations: the departure
     * station, the via stops in their order, then the arrival station.
     */
    private void drawRailway(RouteRailwayItem railway) { //绘制 地铁线路
        List<LatLng> latLngs = new ArrayList<LatLng>();
        List<RailwayStationItem> railwayStations = new ArrayList<RailwayStationItem>();
        railwayStations.add(railway.getDeparturestop());
        railwayStations.addAll(railway.getViastops());
        railwayStations.add(railway.getArrivalstop());//添加到达点
        for (int i = 0; i < railwayStations.size(); i++) {//转换所有站点的坐标
            LatLng latLng = MapUtils
                    .convertToLatLng(railwayStations.get(i).getLocation());
            latLngs.add(latLng);
        }
        drawLatLngPolyline(latLngs);//绘制 地铁线路
    }

    /**
     * Walk lines use the walk colour and are dashed.
     */
    private void drawDottedPolyline(List<LatLng> latLngs) {
        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(latLngs) //绘制虚线的集合
                .color(getWalkColor())
                .width(getLineWidth())
                .setDottedLine(true); //虚线
        addPolyline(polylineOptions);
    }

    /**
     * Expects at least one walk step whose polyline has a point.
     */
    private LatLonPoint getWalkStartPoint(BusStep busStep) { //得到 "步行"的首点
        return busStep.getWalk().getSteps().get(0).getPolyline().get(0);
    }

    /**
     * Returns the last point of the bus polyline, where the bus leg arrives; an empty polyline
     * throws.
     */
    private LatLonPoint getBusEndPoint(BusStep busStep) { //得到: 公交的到达点
        List<LatLonPoint> polyLine = busStep.getBusLine()
                .getPolyline();
        return polyLine.get(polyLine.size() - 1);
    }

    /**
     * 得到: 步行的尾点
     */
    private LatLonPoint getWalkEndPoint(BusStep busStep) {
        // Last point of the last walk step's polyline.
        List<WalkStep> walkSteps = busStep.getWalk().getSteps();
        List<LatLonPoint> points = walkSteps.get(walkSteps.size() - 1)
                .getPolyline();
        return points.get(points.size() - 1);
    }

    /**
     * 根据步行段落，描述 步行距离
     */
    private String describeWalkDistance(List<WalkStep> walkSteps) {
        // Sums the distances as a float and appends the total with Java's float formatting. Steps
        // of 120 and 35.5 metres give "步行155.5米", and a single 120-metre step gives "步行120.0米".
        float sumDistance = 0;//得到步行的总距离，
        for (WalkStep walkStep : walkSteps) {
            sumDistance += walkStep.getDistance();
        }
        return "步行" + sumDistance + "米";
    }

    //描述 公交 出发站 到达站 与 经过站数
    private String describeBusLine(RouteBusLineItem busline) {
        // Shows one more than getPassStationNum(): a value of 3 produces "经过4站".
        return "(" + busline.getDepartureBusStation().getBusStationName()
                + "-->" + busline.getArrivalBusStation().getBusStationName()
                + ") " + "经过" + (busline.getPassStationNum() + 1) + "站";
    }

    private LatLonPoint getBusStartPoint(BusStep nextBusStep) {
        return nextBusStep.getBusLine().getPolyline().get(0);
    }

    /**
     * 绘制 打车的路线
     */
    private void drawTaxiRoute(TaxiItem taxi) {
        // Solid straight line in the bus colour, with no intermediate points.
        PolylineOptions mPolylineOptions = new PolylineOptions()
                .width(getLineWidth())
                .color(getBusColor())
                .add(MapUtils.convertToLatLng(taxi.getOrigin()))
                .add(MapUtils.convertToLatLng(taxi.getDestination()));
        addPolyline(mPolylineOptions);
    }

    private void addBusStationMarker(RouteBusLineItem busLineItem) {
        LatLng position = MapUtils.convertToLatLng(busLineItem
                .getDepartureBusStation().getLatLonPoint());//得到 公交 起点
        String title = busLineItem.getBusLineName();//得到 公交线路信息
        String snippet = describeBusLine(busLineItem);//得到 公交 的文字描述，站点信息
        // Anchor (0.5, 0.5) centres the icon on the departure station; visibility follows
        // markerVisible.
        MarkerOptions options = new MarkerOptions().position(position)
                .title(title).snippet(snippet).anchor(0.5f, 0.5f)
                .visible(markerVisible).icon(getBusIcon());
        addMarker(options);
    }

    private void drawBusLine(RouteBusLineItem busLine) {
        List<LatLonPoint> latLonPoints = busLine.getPolyline();//得到 公交线路的 详细点 集合
        drawPolyline(latLonPoints);//绘制 公交的线路
    }

    /**
     * 绘制 公交的线路
     */
    private void drawPolyline(List<LatLonPoint> latLonPoints) {
        // An empty point list draws nothing.
        if (latLonPoints.size() < 1) {
            return;
        }
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(getLineWidth()).color(getBusColor())
                .addAll(MapUtils.convertToLatLngList(latLonPoints));
        addPolyline(polylineOptions);
    }

    /**
     * 绘制 步行的名称和信息
     */
    private void addWalkMarker(LatLng latLng, String title, String snippet) {
        MarkerOptions options = new MarkerOptions().position(latLng)
                .title(title).snippet(snippet).anchor(0.5f, 0.5f)
                .visible(markerVisible).icon(getWalkIcon());//设置"步行"图标
        addMarker(options);
    }

    /**
     * 绘制 步行段 到 公交 的虚线
     */
    private void drawWalkBusConnector(BusStep busStep) {
        // Both points come from the same step: the end of its walk and the start of its bus line.
        LatLonPoint walkEnd = getWalkEndPoint(busStep);
        LatLonPoint busStar = getBusStartPoint(busStep);
        if (!walkEnd.equals(busStar)) {
            drawPointSegment(walkEnd, busStar);
        }
    }

    //绘制 打车的 名称和信息
    private void addTaxiMarker(TaxiItem taxiItem) {
        LatLng position = MapUtils.convertToLatLng(taxiItem.getOrigin());
        // The title is the taxi item's getmSname() plus "打车"; the snippet is fixed.
        String title = taxiItem.getmSname() + "打车";
        String snippet = "到终点";
        MarkerOptions options = new MarkerOptions().position(position)
                .title(title).snippet(snippet).anchor(0.5f, 0.5f)
                .visible(markerVisible).icon(getTaxiIcon());
        addMarker(options);
    }

    /**
     * Shared two-point dotted line in the walk colour, used by every point-to-point dotted
     * connector.
     */
    private void drawDottedSegment(LatLng start, LatLng end) {
        PolylineOptions dottedline = new PolylineOptions()
                .add(start, end).width(getLineWidth()).color(getWalkColor()).setDottedLine(true);
        addPolyline(dottedline);
    }

    private void drawLatLngPolyline(List<LatLng> latLngs) {
        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(latLngs).color(getRailwayColor()).width(getLineWidth());
        addPolyline(polylineOptions);
    }

    private void addRailwayStationMarkers(RouteRailwayItem railway) {
        // Adds two markers, one at the boarding station and one at the alighting station, both
        // with the bus icon and the railway name as snippet.
        LatLng position = MapUtils.convertToLatLng(railway.getDeparturestop().getLocation());
        String title = railway.getDeparturestop().getName() + "上车";
        String snippet = railway.getName();
        MarkerOptions options = new MarkerOptions().position(position)
                .title(title).snippet(snippet).anchor(0.5f, 0.5f)
                .visible(markerVisible).icon(getBusIcon());
        addMarker(options);
        LatLng position2 = MapUtils.convertToLatLng(railway.getArrivalstop().getLocation());
        String title2 = railway.getArrivalstop().getName() + "下车";
        String snippet2 = railway.getName();
        MarkerOptions options2 = new MarkerOptions().position(position2)
                .title(title2).snippet(snippet2).anchor(0.5f, 0.5f)
                .visible(markerVisible).icon(getBusIcon());
        addMarker(options2);
    }

    /**
     * Solid connector from one bus's arrival point to the next bus's start, drawn only when they
     * differ.
     */
    private void drawBusToBus(BusStep firstBusStep,
                              BusStep secondBusStep) {
        LatLng busEndLatLonPoint = MapUtils
                .convertToLatLng(getBusEndPoint(firstBusStep));
        LatLng busStartLatLonPoint = MapUtils
                .convertToLatLng(getBusStartPoint(secondBusStep));

        if (!busEndLatLonPoint.equals(busStartLatLonPoint)) {
            drawSegment(busEndLatLonPoint, busStartLatLonPoint);
        }
    }

    /**
     * Converts both points, then draws the dotted line.
     */
    private void drawPointSegment(LatLonPoint startPoint,
                                  LatLonPoint endPoint) {
        drawDottedSegment(MapUtils.convertToLatLng(startPoint),
                MapUtils.convertToLatLng(endPoint));
    }

    /**
     * 绘制两点间的实线
     */
    public void drawSegment(LatLng middle1, LatLng middle2) {
        // Solid two-point line in the bus colour.
        PolylineOptions dottedline = new PolylineOptions()
                .add(middle1, middle2).width(3)
                .color(getBusColor()).width(getLineWidth());
        addPolyline(dottedline);
    }

}
