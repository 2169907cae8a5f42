package com.eltalin.baidushenghuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the backend replacement runs in-process on a free loopback port and base_host
 * points at it before ApiConstants loads. HTTP answers arrive on the main looper, so waitFor idles
 * it until the expected state is reached.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Started once, when the class loads, and shared by every test in the JVM. Port 0 lets the
     * backend take any free port, and getPort() reports the one it got.
     */
    protected static final Backend backend = Backend.start(0);

    static {
        // This runs after the field above, by textual order, so the port is known. It also runs
        // before any test touches the app's API classes.
        System.setProperty("base_host", "http://127.0.0.1:" + backend.getPort() + "/ezw/");
    }

    /**
     * Polled by waitFor after each idle of the main looper.
     */
    public interface Check {
        boolean ok();
    }

    @Before
    public void startApp() {
        // The backend outlives each test, so it is reset before each one.
        backend.reset();
        // External storage mounted, as on a device, so that the photo folder of
        // MediaUtil.createPhotoFile() lies in Robolectric's temp folders ("" while unmounted,
        // which put the photos in the filesystem root).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // MyApplication defers its HTTP client, keys and location client by one second.
        idleFor(1100);
    }

    /**
     * Lets the HTTP answers still on their way arrive within this test. Each request runs on a
     * thread of its own that posts the answer to the main looper; an answer posted after the test
     * ended ran in the next test's set-up (or screens), where its callback could throw.
     */
    @After
    public void landHttpAnswers() {
        // The cap is five seconds of wall time. After that the method returns without failing, and
        // late answers can still reach the next test.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!httpInFlight()) {
                // every answer is posted now; running them may send new requests
                shadowOf(Looper.getMainLooper()).idle();
                // The second check catches requests that were sent while the answers ran.
                if (!httpInFlight()) {
                    return;
                }
            }
            // Request threads need real time to finish; idling alone does not give it to them.
            pause();
        }
    }

    /**
     * Any live thread with an xUtils HttpUtils frame on its stack counts as a request in flight.
     * The prefix also matches nested classes of HttpUtils.
     */
    private static boolean httpInFlight() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : t.getValue()) {
                if (frame.getClassName().startsWith("com.lidroid.xutils.HttpUtils")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until check holds, for at most five seconds. */
    protected static void waitFor(Check check) {
        // The timeout is in wall time. idle() runs only what is due now and does not move the
        // looper clock, so delayed posts need idleFor.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.ok()) {
                return;
            }
            // This is checked after the check, so a condition that holds at the deadline still
            // passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            pause();
        }
    }

    /** Advances the main looper's clock, running what falls due. */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** Starts an activity the way the app does, with the intent it would send. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one started last, created and shown. */
    protected static Activity next(Activity from) {
        // The started intent is consumed, so the next call gives the one after it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            // The intent must name an explicit component; otherwise getComponent() is null.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            fail("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        // Runs the posts the click made that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's own preferences file, where the login and the screens keep their state. */
    protected static SharedPreferences prefs() {
        // The name and mode must match the app's own, or the tests read a different file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("baidushenghuo_config", Context.MODE_PRIVATE);
    }

    /** Logs the seeded user in through the login screen. */
    protected static void logIn() {
        logIn("13800000000", "123456");
    }

    protected static void logIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.edit_username, phone);
        type(login, R.id.edit_userpassword, password);
        click(login, R.id.btn_login);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // Login counts as done once a non-empty access token is stored.
                return !prefs().getString("access_token", "").isEmpty();
            }
        });
    }

    /** The main screen as the splash or the city list opens it, with their extras. */
    protected static MainActivity main(String city, String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("address", address);
        return launch(MainActivity.class, intent);
    }

    /** Checks a tab's radio button and gives the view of its fragment. */
    protected static View tab(MainActivity main, int radio, Class<? extends Fragment> type) {
        ((RadioButton) main.findViewById(radio)).performClick();
        // 100 ms of looper time lets the tab switch's fragment work run.
        idleFor(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Gives the first fragment of the type, whose view may still be null.
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The view of a list's row, as its adapter makes it. */
    protected static View row(AdapterView<?> list, int position) {
        // Builds a new view with no recycled one, and it is not attached to the list. Its click
        // listeners are still the ones the adapter sets.
        return list.getAdapter().getView(position, null, list);
    }

    /** The first view of the given type in a view tree, depth first. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // The root itself counts. Returns null when nothing in the tree matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void clickRow(AdapterView<?> list, int position) {
        // The position also serves as the row id. idleFor(0) then runs what is due now.
        list.performItemClick(row(list, position), position, position);
        idleFor(0);
    }

    protected static void waitForToast(final String message) {
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // Only the latest toast is compared, so an identical toast left from an earlier
                // step also passes.
                return message.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void waitForFinish(final Activity activity) {
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return activity.isFinishing();
            }
        });
    }

    /** Runs the main looper a while so that an HTTP answer no check can see has arrived. */
    protected static void settle() {
        // This gives 1 s of looper time in all (20 × 50 ms). It also gives at least 0.5 s of real
        // time (20 × 25 ms) for request threads to post.
        for (int i = 0; i < 20; i++) {
            idleFor(50);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A text view's text; statically imported by the tests (a nested class, so that a test class
     * keeping its own private copy still compiles).
     */
    public static final class Views {
        /**
         * Holds static helpers only.
         */
        private Views() {
        }

        public static String text(Activity activity, int id) {
            return ((TextView) activity.findViewById(id)).getText().toString();
        }

        public static String text(View root, int id) {
            return ((TextView) root.findViewById(id)).getText().toString();
        }
    }
}
