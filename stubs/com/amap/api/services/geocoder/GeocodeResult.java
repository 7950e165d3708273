// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): a geocode answer.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
