// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): a riding route answer.
package com.amap.api.services.route;

public class RideRouteResult {
}
