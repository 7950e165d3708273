// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): a railway station.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RailwayStationItem {
    private String name = "";
    private LatLonPoint location;

    public String getName() {
        return name;
    }

    public LatLonPoint getLocation() {
        return location;
    }
}
