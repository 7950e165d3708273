// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): a reverse-geocoded address.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    public static class StreetNumber {
        public String getStreet() {
            return "";
        }
    }

    public String getFormatAddress() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber();
    }
}
