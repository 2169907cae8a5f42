// Stand-in for AMap (com.amap.api.services.help): input tips answered by android.location.Geocoder.
package com.amap.api.services.help;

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

public class Inputtips {

    // 网络异常时的返回码
    private static final int CODE_NETWORK_ERROR = 1806;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private Context context;
    private InputtipsQuery query;
    private InputtipsListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * 后台线程查询，主线程回调；限制城市时把城市名加在关键字前
     */
    public void requestInputtipsAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = new ArrayList<Tip>();
                int code = AMapException.CODE_AMAP_SUCCESS;
                // Without the limit the query's city is dropped, while the library still favours
                // results from that city.
                String name = query.getCityLimit() ? query.getCity() + query.getKeyword() : query.getKeyword();
                try {
                    List<Address> list = DeviceGeocoder.fromName(context, name, 10, null);
                    if (list != null) {
                        for (Address a : list) {
                            LatLonPoint point = a.hasLatitude() && a.hasLongitude()
                                    ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : null;
                            String district = (a.getLocality() == null ? "" : a.getLocality())
                                    + (a.getSubLocality() == null ? "" : a.getSubLocality());
                            tips.add(new Tip(a.getFeatureName(), district, a.getAddressLine(0), point));
                        }
                    }
                } catch (IOException e) {
                    code = CODE_NETWORK_ERROR;
                }
                final List<Tip> t = tips;
                final int c = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetInputtips(t, c);
                        }
                    }
                });
            }
        }).start();
    }
}
