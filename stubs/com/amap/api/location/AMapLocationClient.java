// Stand-in for AMap (com.amap.api.location): a fix from Android's LocationManager, address from Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.DeviceGeocoder;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private Handler handler = new Handler(Looper.getMainLooper());

    // 每次 startLocation 在主线程回调一次定位结果
    private Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    // 销毁后不再回调
    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                    LocationManager.PASSIVE_PROVIDER};
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    location = new AMapLocation(last);
                    break;
                }
            }
        } catch (SecurityException e) {
            return error(12, "缺少定位权限");
        }
        if (location == null) {
            return error(13, "定位失败，没有可用的定位信息");
        }
        try {
            List<Address> list = DeviceGeocoder.fromLocation(context, location.getLatitude(),
                    location.getLongitude(), 1);
            if (list != null && list.size() > 0) {
                Address a = list.get(0);
                location.country = text(a.getCountryName());
                location.province = text(a.getAdminArea());
                location.city = text(a.getLocality());
                location.district = text(a.getSubLocality());
                location.road = text(a.getThoroughfare());
                location.address = text(a.getAddressLine(0));
                location.poiName = text(a.getFeatureName());
                location.aoiName = text(a.getPremises());
            }
        } catch (IOException e) {
            // 无逆地理信息时只返回经纬度
        }
        return location;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.errorCode = code;
        location.errorInfo = info;
        return location;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
