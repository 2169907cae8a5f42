package com.eltalin.baidushenghuo.utils;

import com.amap.api.navi.model.NaviLatLng;

/**
 * 配送距离. The delivery rules all rest on this straight-line (great-circle) distance in km
 * between the user's point and the shop, rounded by the callers to one decimal
 * (DoubleUtil.changeDouble1):
 * - a shop delivers when the distance is not above the stored "deliveryRange" (km, default 5);
 * - fee type 2 (OrderSureBaseActivity): price, plus (distance - range) x pre per km beyond range;
 * - fee type 3: fixedCost, plus ceil(distance - withinDistance) x oneKmCost beyond withinDistance.
 */
public class DistributionUtils {
    /**
     * The WGS-84 equatorial radius; at this radius one degree of latitude is about 111.3 km.
     */
    private static final double EARTH_RADIUS_KM = 6378.137;

    /**
     * Great-circle distance in km (haversine formula).
     */
    public static double getDistance(NaviLatLng start, NaviLatLng end) {
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The asin form stays accurate for short, in-city distances, where the spherical cosine
        // formula loses precision.
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }
}
