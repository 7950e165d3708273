// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): the railway part of a transit step.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RouteRailwayItem {
    private final List<RailwayStationItem> viastops = new ArrayList<>();
    private String name = "";
    private RailwayStationItem departurestop;
    private RailwayStationItem arrivalstop;

    public String getName() {
        return name;
    }

    public RailwayStationItem getDeparturestop() {
        return departurestop;
    }

    public RailwayStationItem getArrivalstop() {
        return arrivalstop;
    }

    public List<RailwayStationItem> getViastops() {
        return viastops;
    }
}
