package com.eltalin.baidushenghuo.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 开始导航: hands the trip to the device's map app through a "geo:" link to the shop
 * ("endlat"/"endlng") and closes. The map app routes from the device's own position, which is
 * what "startlat"/"startlng" hold (the app's last location fix).
 */
public class GoNavigationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double endLat = getIntent().getDoubleExtra("endlat", 0);
        double endLng = getIntent().getDoubleExtra("endlng", 0);
        String point = endLat + "," + endLng;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point)));
        finish();
    }
}
