/*
 * Drives each account flow through real activities under Robolectric, using inherited helpers to
 * launch screens, type, click and wait, and a backend object that supplies the SMS code issued to
 * a phone. Each test checks validation toasts first, then a wrong-code or wrong-password failure,
 * then success, and reads the outcome from shared preferences and the Mine tab views. Codes are
 * requested through requestCode, which waits for the countdown to start; wrongCode derives a code
 * that differs from the one issued.
 */
package com.eltalin.baidushenghuo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.activity.mine.MeActivity;
import com.eltalin.baidushenghuo.fragment.MessageFragment;
import com.eltalin.baidushenghuo.fragment.MineFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.eltalin.baidushenghuo.AppTestSupport.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register, SMS-code login, password reset and change, WeChat login request,
 * log out; each through the screens as the app opens them, against the backend replacement.
 */
public class AccountJobsTest extends AppTestSupport {
    /**
     * The backend accepts 123456 as this phone's password and rejects 654321, as the tests below
     * rely on.
     */
    private static final String PHONE = "13800000000";

    @Test
    public void passwordLoginFromMineTab() {
        MainActivity main = main("深圳市", "");
        // Before any login the Mine tab shows the logged-out name, and tapping its top opens the
        // login screen.
        View mine = tab(main, R.id.rb_mine, MineFragment.class);
        assertEquals("尚未登录", text(mine, R.id.tv_name));
        mine.findViewById(R.id.rl_top).performClick();
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);

        // An empty username is reported even when a password is typed, so the username is checked
        // first.
        type(login, R.id.edit_username, "");
        type(login, R.id.edit_userpassword, "123456");
        click(login, R.id.btn_login);
        assertEquals("用户名不允许为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_username, PHONE);
        type(login, R.id.edit_userpassword, "");
        click(login, R.id.btn_login);
        assertEquals("密码不允许为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_userpassword, "654321");
        click(login, R.id.btn_login);
        waitForToast("用户名或密码错误");
        // A rejected login must leave no token stored.
        assertEquals("", prefs().getString("access_token", ""));

        type(login, R.id.edit_userpassword, "123456");
        click(login, R.id.btn_login);
        waitForFinish(login);
        assertFalse(prefs().getString("access_token", "").isEmpty());
        assertEquals(PHONE, prefs().getString("username", ""));
        // The Mine tab, created before the login, shows the new user without being reopened.
        assertEquals("测试用户", text(mine, R.id.tv_name));
        assertEquals(PHONE, text(mine, R.id.tv_phone));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_exit).getVisibility());
    }

    @Test
    public void registerFillsTheLoginScreen() {
        Activity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.tv_main_right);
        Activity register = next(login);
        // The same screen serves register, find, edit and smslogin, chosen by this extra.
        assertEquals("register", register.getIntent().getStringExtra("type"));
        String phone = "13900000001";
        click(register, R.id.txt_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_username, phone);
        requestCode(register);
        // requestCode saw 60 and then idled one second, so the countdown ticks once per second.
        assertEquals("还剩59秒", text(register, R.id.txt_code));

        type(register, R.id.edit_userpassword, "abc123");
        click(register, R.id.btn_login);
        // A missing code is refused before anything is sent.
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_code, wrongCode(phone));
        click(register, R.id.btn_login);
        waitForToast("验证码错误");
        // backend.smsCode returns the code actually issued for that phone.
        type(register, R.id.edit_code, backend.smsCode(phone));
        click(register, R.id.btn_login);
        waitForFinish(register);
        // Registering fills the login screen with the new phone and password, so the next click
        // logs in without typing.
        assertEquals(phone, text(login, R.id.edit_username));
        assertEquals("abc123", text(login, R.id.edit_userpassword));

        click(login, R.id.btn_login);
        waitForFinish(login);
        assertEquals(phone, prefs().getString("username", ""));
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() {
        Activity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.btn_password);
        Activity find = next(login);
        assertEquals("find", find.getIntent().getStringExtra("type"));
        type(find, R.id.edit_username, PHONE);
        requestCode(find);
        type(find, R.id.edit_userpassword, "");
        type(find, R.id.edit_code, backend.smsCode(PHONE));
        click(find, R.id.btn_login);
        // In find mode an empty password is refused before the code is checked, even with the
        // right code.
        assertEquals("用户名和密码不能为空!", ShadowToast.getTextOfLatestToast());
        type(find, R.id.edit_userpassword, "654321");
        type(find, R.id.edit_code, wrongCode(PHONE));
        click(find, R.id.btn_login);
        waitForToast("验证码错误");
        type(find, R.id.edit_code, backend.smsCode(PHONE));
        click(find, R.id.btn_login);
        waitForFinish(find);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());

        // The old password now fails and the new one works, which shows the reset reached the
        // backend.
        logIn(login, PHONE, "123456");
        waitForToast("用户名或密码错误");
        logIn(login, PHONE, "654321");
        waitForFinish(login);
    }

    @Test
    public void changePasswordFromMeThenLogInWithIt() {
        // Logged in before main opens, so tapping the Mine tab's top opens MeActivity instead of
        // the login screen.
        logIn();
        MainActivity main = main("深圳市", "");
        View mine = tab(main, R.id.rb_mine, MineFragment.class);
        mine.findViewById(R.id.rl_top).performClick();
        Activity me = next(main);
        assertTrue(me instanceof MeActivity);
        click(me, R.id.ll_changepwd);
        Activity edit = next(me);
        assertEquals("edit", edit.getIntent().getStringExtra("type"));
        assertEquals(PHONE, text(edit, R.id.edit_username));
        // In edit mode the phone comes from the logged-in user and cannot be changed.
        assertFalse(edit.findViewById(R.id.edit_username).isEnabled());
        requestCode(edit);
        type(edit, R.id.edit_userpassword, "777777");
        type(edit, R.id.edit_code, backend.smsCode(PHONE));
        click(edit, R.id.btn_login);
        waitForFinish(edit);

        // Logging out opens the login screen from main.
        mine.findViewById(R.id.tv_exit).performClick();
        Activity login = next(main);
        logIn(login, PHONE, "777777");
        waitForFinish(login);
        assertFalse(prefs().getString("access_token", "").isEmpty());
    }

    @Test
    public void smsCodeLoginOpensMain() {
        MainActivity main = main("深圳市", "");
        View mine = tab(main, R.id.rb_mine, MineFragment.class);
        // Launched on its own while main exists, so the final check shows the SMS login reaching
        // an already open Mine tab.
        Activity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.edit_username, PHONE);
        click(login, R.id.bth_code);
        Activity sms = next(login);
        assertEquals("smslogin", sms.getIntent().getStringExtra("type"));
        assertEquals(PHONE, text(sms, R.id.edit_username));
        // The smslogin mode hides the password field.
        assertEquals(View.GONE, sms.findViewById(R.id.edit_userpassword).getVisibility());
        click(sms, R.id.btn_login);
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        requestCode(sms);
        type(sms, R.id.edit_code, wrongCode(PHONE));
        click(sms, R.id.btn_login);
        waitForToast("验证码错误");
        type(sms, R.id.edit_code, backend.smsCode(PHONE));
        click(sms, R.id.btn_login);
        waitForFinish(sms);
        // Unlike the password login above, the SMS login also starts MainActivity when it
        // finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().getString("access_token", "").isEmpty());
        assertEquals("测试用户", text(mine, R.id.tv_name));
    }

    @Test
    public void weChatLoginReachesTheSdk() {
        Activity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.tv_wx_login);
        // The SDK hands the SendAuth request to the WeChat app, which is not installed here.
        Intent sent = shadowOf(login).getNextStartedActivity();
        // The intent targets the WeChat app package and carries the requested auth scope.
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", sent.getStringExtra("_wxapi_sendauth_req_scope"));
        // The login screen stays open while waiting for the WeChat answer.
        assertFalse(login.isFinishing());
    }

    @Test
    public void logOutFromMineTabClearsUserAndMessages() {
        logIn();
        final MainActivity main = main("深圳市", "");
        View mine = tab(main, R.id.rb_mine, MineFragment.class);
        View messages = tab(main, R.id.rb_message, MessageFragment.class);
        // The message list comes from the handmark pull-to-refresh library; getRefreshableView
        // gives its inner ListView.
        final ListView list = ((PullToRefreshListView) messages.findViewById(R.id.lv_main)).getRefreshableView();
        // Waits for messages to load so that clearing them on logout can be observed.
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return messageCount(list) > 0;
            }
        });

        mine.findViewById(R.id.tv_exit).performClick();
        // Lets the work posted by the logout click run.
        idleFor(100);
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        assertEquals("", prefs().getString("access_token", ""));
        assertEquals("", prefs().getString("name", ""));
        assertEquals("", prefs().getString("userDefaultAddress", ""));
        assertEquals("尚未登录", text(mine, R.id.tv_name));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_exit).getVisibility());
        assertEquals(0, messageCount(list));
    }

    // ---- helpers ----

    private static void logIn(Activity login, String phone, String password) {
        // Does not wait; each caller waits for the toast or finish it expects.
        type(login, R.id.edit_username, phone);
        type(login, R.id.edit_userpassword, password);
        click(login, R.id.btn_login);
    }

    /** Taps "get code" and waits for the countdown, then lets one second pass. */
    private static void requestCode(final Activity screen) {
        click(screen, R.id.txt_code);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // This label means the request was accepted and the countdown started.
                return text(screen, R.id.txt_code).equals("还剩60秒");
            }
        });
        // After one more second the label reads 59, as the register test checks.
        idleFor(1000);
    }

    private static String wrongCode(String phone) {
        // Picks 111111 when the issued code is 000000 and 000000 otherwise, so it never matches.
        return backend.smsCode(phone).equals("000000") ? "111111" : "000000";
    }

    private static int messageCount(ListView list) {
        // Header and footer views make the list wrap its adapter; the wrapped count holds only the
        // messages.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
