// Stand-in for AMap (com.amap.api.services.geocoder): an area of interest of a reverse-geocoded point.
package com.amap.api.services.geocoder;

public class AoiItem {

    private String aoiName;

    AoiItem(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getAoiName() {
        return aoiName;
    }
}
