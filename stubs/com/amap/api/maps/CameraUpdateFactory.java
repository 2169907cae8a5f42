// Stand-in for AMap (com.amap.api.maps): makes CameraUpdate values.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Only two of the library's kinds of camera update are offered.
 */
public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
