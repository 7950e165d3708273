// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): one step of a transit route.
package com.amap.api.services.route;

public class BusStep {
    private WalkPath walk;
    private RouteBusLineItem busLine;
    private RouteRailwayItem railway;
    private TaxiItem taxi;

    public WalkPath getWalk() {
        return walk;
    }

    public RouteBusLineItem getBusLine() {
        return busLine;
    }

    public RouteRailwayItem getRailway() {
        return railway;
    }

    public TaxiItem getTaxi() {
        return taxi;
    }
}
