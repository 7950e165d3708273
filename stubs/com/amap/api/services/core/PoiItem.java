// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): one point of interest.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    private String cityName = "";
    private String cityCode = "";
    private String tel = "";

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.latLonPoint = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName == null ? "" : cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getTel() {
        return tel;
    }
}
