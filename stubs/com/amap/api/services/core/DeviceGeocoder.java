// Stand-in helper for the AMap stand-ins: the one android.location.Geocoder they all ask (so a test can
// shadow it), with name lookups through the listener form and an optional bounding box.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceGeocoder {

    private static Context owner;
    private static Geocoder geocoder;

    public static synchronized Geocoder get(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || owner != app) {
            owner = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }

    public static List<Address> fromLocation(Context context, double lat, double lng, int max) throws IOException {
        return get(context).getFromLocation(lat, lng, max);
    }

    /**
     * 按名称查找；bounds 为 {南, 西, 北, 东}，null 表示不限范围
     */
    public static List<Address> fromName(Context context, String name, int max, double[] bounds) throws IOException {
        final List<Address> found = new ArrayList<Address>();
        final String[] error = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        // 有范围时先取全部结果，筛出范围内的再截取 max 条，分页才不会漏掉范围内的地点
        get(context).getFromLocationName(name, bounds == null ? max : Integer.MAX_VALUE, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                found.addAll(addresses);
                done.countDown();
            }

            @Override
            public void onError(String message) {
                error[0] = message == null ? "geocoder error" : message;
                done.countDown();
            }
        });
        try {
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new IOException("geocoder timeout");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (error[0] != null) {
            throw new IOException(error[0]);
        }
        if (bounds == null) {
            return found;
        }
        List<Address> inside = new ArrayList<Address>();
        for (Address a : found) {
            if (a.hasLatitude() && a.hasLongitude() && a.getLatitude() >= bounds[0] && a.getLongitude() >= bounds[1]
                    && a.getLatitude() <= bounds[2] && a.getLongitude() <= bounds[3] && inside.size() < max) {
                inside.add(a);
            }
        }
        return inside;
    }
}
