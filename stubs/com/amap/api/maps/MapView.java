// Stand-in for AMap (com.amap.api.maps): a plain view holding an AMap; draws nothing.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        this(context, (AMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(defaultCamera());
    }

    public MapView(Context context, AMapOptions options) {
        super(context);
        map = new AMap(options != null && options.camera != null ? options.camera : defaultCamera());
    }

    // 默认视角：北京，缩放级别 10
    private static CameraPosition defaultCamera() {
        return new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Lifecycle calls do nothing here; the library's map view needs onCreate to start and
     * onDestroy to release its resources.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
