// Stand-in for AMap (com.amap.api.services.poisearch): POI search answered by android.location.Geocoder.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.DeviceGeocoder;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    // 网络异常时的返回码
    private static final int CODE_NETWORK_ERROR = 1806;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private String query;
        /**
         * This field is stored but never read in this stub, while AMap narrows the search to the
         * given POI category.
         */
        private String category;
        private String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {

        private LatLonPoint center;
        private int radiusInMeters;
        /**
         * Ignored in this stub, so results keep the geocoder's order, while AMap can sort them by
         * distance from the centre.
         */
        private boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    private Context context;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * 后台线程查询，主线程回调。无关键字的周边搜索用逆地理编码，否则按关键字（或城市）查找，
     * 有范围时限制在范围内。页码从 0 开始。
     */
    public void searchPOIAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                int page = query.pageNum + 1;
                int max = query.pageSize * page;
                try {
                    List<Address> list;
                    LatLonPoint center = bound != null ? bound.center : null;
                    if (center != null && TextUtils.isEmpty(query.query)) {
                        // With no keyword the radius is not passed on here, so the results are not
                        // held within the circle as they are in AMap's bounded search.
                        list = DeviceGeocoder.fromLocation(context, center.getLatitude(), center.getLongitude(), max);
                    } else {
                        String name = TextUtils.isEmpty(query.query) ? query.city : query.query;
                        if (center != null) {
                            // 以中心点和半径换算出的经纬度范围
                            double dLat = bound.radiusInMeters / 111320.0;
                            double dLng = dLat / Math.max(Math.cos(Math.toRadians(center.getLatitude())), 0.01);
                            list = DeviceGeocoder.fromName(context, name, max, new double[]{
                                    Math.max(center.getLatitude() - dLat, -90), Math.max(center.getLongitude() - dLng, -180),
                                    Math.min(center.getLatitude() + dLat, 90), Math.min(center.getLongitude() + dLng, 180)});
                        } else {
                            list = DeviceGeocoder.fromName(context, name, max, null);
                        }
                    }
                    ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
                    if (list != null) {
                        for (int i = (page - 1) * query.pageSize; i < list.size() && i < max; i++) {
                            Address a = list.get(i);
                            LatLonPoint point = a.hasLatitude() && a.hasLongitude()
                                    ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : center;
                            PoiItem item = new PoiItem(String.valueOf(i), point, a.getFeatureName(), a.getAddressLine(0));
                            item.setCityName(a.getLocality());
                            item.setAdName(a.getSubLocality());
                            item.setProvinceName(a.getAdminArea());
                            pois.add(item);
                        }
                    }
                    result = new PoiResult(query, pois);
                } catch (IOException e) {
                    code = CODE_NETWORK_ERROR;
                }
                final PoiResult r = result;
                final int c = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(r, c);
                        }
                    }
                });
            }
        }).start();
    }
}
