// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): the taxi part of a transit step.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class TaxiItem {
    private LatLonPoint origin;
    private LatLonPoint destination;
    private String sname = "";

    public LatLonPoint getOrigin() {
        return origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }

    public String getmSname() {
        return sname;
    }
}
