package com.selvavik.httpdata.carmap;

/**
 * One point of the car route line that the Weex car map passes as JSON:
 * {@code [{"latitude":..,"longitude":..}, ...]}.
 */
public class CarPoints {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
