/*
 * Walks the wallet screens of a user logged in through logIn, and starts each case from the
 * balance entry on the mine tab. The withdraw screen rejects empty and zero amounts itself; the
 * backend's wallet calls answer the rest. Binding needs an account, and withdrawing needs an
 * amount no larger than the balance plus a bound account. A successful withdraw lowers the
 * balance, which the balance screen then reloads. Bound accounts live in the backend, so a later
 * balance screen shows them again.
 */
package com.eltalin.baidushenghuo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.activity.MineBalanceActivity;
import com.eltalin.baidushenghuo.activity.RechargeActivity;
import com.eltalin.baidushenghuo.activity.TXSuccessActivity;
import com.eltalin.baidushenghuo.activity.ZhifubaoActivity;
import com.eltalin.baidushenghuo.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.eltalin.baidushenghuo.AppTestSupport.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Balance, payout account, withdraw and the recharge screen, logged in as the seeded
 * user (balance 100, no payout account), from the mine tab, against the backend replacement.
 */
public class WalletJobsTest extends AppTestSupport {

    @Test
    public void balanceFromMineTab() {
        Activity balance = balanceScreen();
        assertTrue(balance instanceof MineBalanceActivity);
        // The seeded balance of 100 is shown as a double with 元 appended.
        assertEquals("100.0元", text(balance, R.id.tv_money));
    }

    @Test
    public void bindPayoutAccountShowsOnWithdrawScreen() {
        Activity balance = balanceScreen();
        click(balance, R.id.btn_tixian);
        Activity pop = next(balance);
        // With no payout account bound, the withdraw screen shows this prompt where the account
        // would be.
        assertEquals("点击绑定账户", text(pop, R.id.tv_number));

        Activity bind = openBind(pop);
        type(bind, R.id.ed_id, "");
        type(bind, R.id.ed_name, "");
        click(bind, R.id.btn_do);
        // The empty bind reaches the backend, whose wallet bind fails with this text when both the
        // Alipay and the WeChat account are empty. The toast therefore arrives later and has to be
        // waited for.
        waitForToast("请填写收款账户");
        click(bind, R.id.ll_weixin);
        type(bind, R.id.ed_id, "wx_zhang");
        type(bind, R.id.ed_name, "张三");
        click(bind, R.id.btn_do);
        waitForFinish(bind);
        assertEquals("张三(wx_zhang)", text(pop, R.id.tv_number));
        assertEquals("微信", text(pop, R.id.tv_name));

        // Saved: a new visit to the bind screen shows it back for WeChat; then bind Alipay.
        bind = openBind(pop);
        click(bind, R.id.tv_weixin);
        assertEquals("wx_zhang", text(bind, R.id.ed_id));
        // After saving Alipay, the last saved channel is the one the withdraw screen shows.
        click(bind, R.id.tv_alipay);
        type(bind, R.id.ed_id, "zhang@example.com");
        type(bind, R.id.ed_name, "张三");
        click(bind, R.id.btn_do);
        waitForFinish(bind);
        assertEquals("张三(zhang@example.com)", text(pop, R.id.tv_number));
        assertEquals("支付宝", text(pop, R.id.tv_name));

        // A fresh balance screen passes the saved account on to the withdraw screen.
        Activity again = balanceScreen();
        click(again, R.id.btn_tixian);
        assertEquals("张三(zhang@example.com)", text(next(again), R.id.tv_number));
    }

    @Test
    public void withdrawAmountOrAllThenBalanceRefreshes() {
        final Activity balance = balanceScreen();
        click(balance, R.id.btn_tixian);
        Activity pop = next(balance);
        // Empty and zero amounts are rejected on the screen itself, so these toasts are read at
        // once without waiting for a reply.
        click(pop, R.id.btn_ok);
        assertEquals("~转出金额不可以为空~", ShadowToast.getTextOfLatestToast());
        type(pop, R.id.et_many, "0");
        click(pop, R.id.btn_ok);
        assertEquals("~您无可用余额~", ShadowToast.getTextOfLatestToast());
        type(pop, R.id.et_many, "30");
        click(pop, R.id.btn_ok);
        // 30 is below the balance of 100, so the backend's next check, for a bound account, is the
        // one that fails.
        waitForToast("请先绑定收款账户");

        Activity bind = openBind(pop);
        type(bind, R.id.ed_id, "zhang@example.com");
        type(bind, R.id.ed_name, "张三");
        click(bind, R.id.btn_do);
        waitForFinish(bind);
        type(pop, R.id.et_many, "130");
        click(pop, R.id.btn_ok);
        // 130 is over the balance, which the backend checks before it looks at the account.
        waitForToast("余额不足");

        type(pop, R.id.et_many, "30");
        Activity done = withdraw(pop);
        assertEquals("30元", text(done, R.id.tv_money));
        // 100 - 30 = 70, rounded to two places by the backend and shown as 70.0元; tv_money repeats
        // the typed amount of 30.
        assertEquals("70.0元", text(done, R.id.tv_yue));
        assertEquals("张三(zhang@example.com)", text(done, R.id.tv_number));
        // The balance screen reloads by itself after the withdraw, so poll until it shows the new
        // figure.
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return text(balance, R.id.tv_money).equals("70.0元");
            }
        });

        click(balance, R.id.btn_tixian);
        pop = next(balance);
        click(pop, R.id.tv_all);
        // tv_all copies the whole remaining balance, 70.0, into the amount field.
        assertEquals("70.0", text(pop, R.id.et_many));
        done = withdraw(pop);
        assertEquals("0.0元", text(done, R.id.tv_yue));
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return text(balance, R.id.tv_money).equals("0.0元");
            }
        });
    }

    @Test
    public void rechargeScreenChannelAndEmptyAmount() {
        Activity balance = balanceScreen();
        click(balance, R.id.btn_chongzhi);
        Activity recharge = next(balance);
        assertTrue(recharge instanceof RechargeActivity);

        click(recharge, R.id.ll_right);
        // The latest dialog is the channel sheet that ll_right just opened; picking a channel
        // closes it and changes the screen's channel label.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ll_weixin).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("微信支付", text(recharge, R.id.tv_name));
        click(recharge, R.id.ll_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay).performClick();
        assertEquals("支付宝支付", text(recharge, R.id.tv_name));

        click(recharge, R.id.btn_ok);
        assertEquals("~充值金额不可以为空~", ShadowToast.getTextOfLatestToast());
        // The code has no recharge call: an amount is taken and nothing else happens.
        ShadowToast.reset();
        type(recharge, R.id.et_many, "50");
        click(recharge, R.id.btn_ok);
        // Null here, after the reset above, means the click with 50 made no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Logs in on the login screen, then opens the balance screen from the mine tab. */
    private static Activity balanceScreen() {
        // Logs in again on every call, then polls until tv_money ends with 元, so callers read a
        // loaded balance.
        logIn();
        MainActivity main = main("深圳市", "");
        View mine = tab(main, R.id.rb_mine, MineFragment.class);
        mine.findViewById(R.id.ll_balance).performClick();
        final Activity balance = next(main);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return text(balance, R.id.tv_money).endsWith("元");
            }
        });
        return balance;
    }

    /** Opens the bind screen from the withdraw screen and waits for the stored accounts. */
    private static Activity openBind(Activity pop) {
        click(pop, R.id.ll_right);
        Activity bind = next(pop);
        assertTrue(bind instanceof ZhifubaoActivity);
        idleFor(100);
        // The latest-dialog record is shared by all activities. A null or hidden latest dialog is
        // taken to mean loading is done, so a dialog left open elsewhere keeps this waiting.
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return bind;
    }

    private static Activity withdraw(final Activity pop) {
        click(pop, R.id.btn_ok);
        // The withdraw reply comes later, so wait for a started activity and require it to be the
        // success screen.
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return shadowOf(pop).peekNextStartedActivity() != null;
            }
        });
        Activity done = next(pop);
        assertTrue(done instanceof TXSuccessActivity);
        return done;
    }
}
