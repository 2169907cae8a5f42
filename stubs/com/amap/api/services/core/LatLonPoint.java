// Stand-in for AMap (com.amap.api.services.core): a point as plain values.
package com.amap.api.services.core;

public class LatLonPoint {

    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    // 形如 "纬度,经度"
    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
