// Stand-in for Google Maps (com.google.android.gms.maps): a plain view holding a GoogleMap; draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MapView extends FrameLayout {

    private GoogleMap map;

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        map = new GoogleMap(options != null && options.camera != null ? options.camera
                : new CameraPosition(new LatLng(0, 0), 2, 0, 0));
    }

    /**
     * These methods are empty in this stub, unlike Google Maps, where the host must forward these
     * lifecycle calls so that the map is created, resumed and destroyed.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /**
     * 在主线程回调地图就绪；地图加载完成时相机静止，随后通知 OnCameraIdleListener
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
                if (map.cameraIdleListener != null) {
                    map.cameraIdleListener.onCameraIdle();
                }
            }
        });
    }
}
