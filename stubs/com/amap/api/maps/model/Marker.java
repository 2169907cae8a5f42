// Stand-in for AMap (com.amap.api.maps.model): a marker added to an AMap.
package com.amap.api.maps.model;

public class Marker {

    private MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }
}
