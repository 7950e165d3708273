// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): a reverse-geocoded address, read
// from the platform geocoder's Address (the SDK's city code has no counterpart there and stays empty).
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {
    public static class StreetNumber {
        private final String street;

        StreetNumber(String street) {
            this.street = street;
        }

        public String getStreet() {
            return street;
        }
    }

    private final Address address;

    public RegeocodeAddress(Address address) {
        this.address = address;
    }

    public String getFormatAddress() {
        return address.getMaxAddressLineIndex() < 0 ? "" : textOf(address.getAddressLine(0));
    }

    public String getProvince() {
        return textOf(address.getAdminArea());
    }

    public String getCity() {
        return textOf(address.getLocality());
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return textOf(address.getSubLocality());
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(textOf(address.getThoroughfare()));
    }

    private static String textOf(String value) {
        return value == null ? "" : value;
    }
}
