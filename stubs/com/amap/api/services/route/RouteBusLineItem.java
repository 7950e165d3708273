// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): the bus line of a transit step.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteBusLineItem {
    private final List<LatLonPoint> polyline = new ArrayList<>();
    private String busLineName = "";
    private int passStationNum;
    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public int getPassStationNum() {
        return passStationNum;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }
}
