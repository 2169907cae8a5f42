// Stand-in for AMap (com.amap.api.services.geocoder): answers through android.location.Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.DeviceGeocoder;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    // 网络异常时的返回码
    private static final int CODE_NETWORK_ERROR = 1806;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private Context context;
    private OnGeocodeSearchListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * 逆地理编码：后台线程查询，主线程回调
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    // The query's radius and coordinate type are not used, so a GPS point is
                    // looked up unconverted, whereas the library converts it.
                    List<Address> list = DeviceGeocoder.fromLocation(context,
                            query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                    Address address = list != null && list.size() > 0 ? list.get(0) : null;
                    result = new RegeocodeResult(new RegeocodeAddress(address));
                } catch (IOException e) {
                    code = CODE_NETWORK_ERROR;
                }
                final RegeocodeResult r = result;
                final int c = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(r, c);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 地理编码：后台线程查询，主线程回调
     */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GeocodeResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    List<GeocodeAddress> places = new ArrayList<GeocodeAddress>();
                    // Looks up the name alone, ignoring the query's city, which the library uses
                    // to narrow the search.
                    for (Address a : DeviceGeocoder.fromName(context, query.getLocationName(), 10, null)) {
                        places.add(new GeocodeAddress(new LatLonPoint(a.getLatitude(), a.getLongitude())));
                    }
                    result = new GeocodeResult(places);
                } catch (IOException e) {
                    code = CODE_NETWORK_ERROR;
                }
                final GeocodeResult r = result;
                final int c = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGeocodeSearched(r, c);
                        }
                    }
                });
            }
        }).start();
    }
}
