/*
 * Walks the app from StartActivity: it idles, takes the next intent the current activity started,
 * and builds that activity with Robolectric, for at most ten steps. When the city list starts
 * nothing on its own it taps a row to move on, and the walk stops at the first activity that
 * starts nothing. Each screen passes through show, which numbers the screenshots in order with the
 * shot counter.
 */
package com.eltalin.baidushenghuo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.eltalin.baidushenghuo.activity.start.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app from its launcher under Robolectric against the
 * backend replacement, follows each activity that the app starts, prints each screen reached and
 * writes a PNG of it to target/screens/. On the city list it picks the first city, and on the main
 * screen it shows each tab. Not part of the test run (its name does not end in Test).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {
    /**
     * Shared by every show call, so file names are numbered in the order screens were reached.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(activity, "");
        // The ten-step limit stops screens that keep starting each other from looping forever.
        for (int i = 0; i < 10; i++) {
            // Gives each screen time for delayed work before its started intent is read.
            idleFor(2500);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null && activity.getClass().getSimpleName().equals("CityListActivity")) {
                ListView cities = (ListView) activity.findViewById(R.id.listview_all_city);
                // Builds the row for adapter position 2 and clicks its name view, which starts the
                // next activity.
                View row = cities.getAdapter().getView(2, null, cities);
                row.findViewById(R.id.tv_name).performClick();
                final Activity cityList = activity;
                waitFor(new Check() {
                    @Override
                    public boolean ok() {
                        // peek leaves the intent in place, so the next line can still take it.
                        return shadowOf(cityList).peekNextStartedActivity() != null;
                    }
                });
                intent = shadowOf(activity).getNextStartedActivity();
            }
            if (intent == null) {
                break;
            }
            // The previous activity is left as it is; only the new one is followed.
            activity = next(activity, intent);
            show(activity, "");
        }
        // Only the main screen has this tab group.
        if (activity.findViewById(R.id.radiogroup) != null) {
            // Home comes last, so the walk ends on the home tab.
            int[] tabs = {R.id.rb_shop_car, R.id.rb_order, R.id.rb_message, R.id.rb_mine, R.id.rb_home};
            for (int tab : tabs) {
                ((RadioButton) activity.findViewById(tab)).performClick();
                idleFor(1000);
                show(activity, activity.getResources().getResourceEntryName(tab));
            }
        }
    }

    private Activity next(Activity from, Intent intent) throws Exception {
        // The intent itself is passed to the new activity, so its extras reach it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void show(Activity activity, String part) throws Exception {
        idleFor(500);
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName() + (part.isEmpty() ? "" : "-" + part);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The third screen reached in main gives "03-MainActivity.png".
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name));
        // Bitmap.createBitmap rejects a zero size, so an unlaid-out screen is only printed, though
        // its number is still used.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream(png);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        System.out.println("screen " + shot + ": " + name + " -> " + png.getPath());
    }
}
