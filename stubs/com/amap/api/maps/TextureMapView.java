// Stand-in for AMap (com.amap.api.maps): the texture variant of MapView; draws nothing.
package com.amap.api.maps;

import android.content.Context;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AMapOptions options) {
        super(context, options);
    }
}
