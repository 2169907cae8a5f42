// Stand-in for AMap (com.amap.api.maps.overlay): a driving route overlay; draws nothing.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

public class DrivingRouteOverlay {

    protected Context context;
    protected AMap aMap;
    protected DrivePath drivePath;
    protected LatLonPoint startPoint;
    protected LatLonPoint endPoint;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath,
            LatLonPoint startPoint, LatLonPoint endPoint) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    protected int getDriveColor() {
        return 0;
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return null;
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return null;
    }

    protected BitmapDescriptor getWalkBitmapDescriptor() {
        return null;
    }
}
