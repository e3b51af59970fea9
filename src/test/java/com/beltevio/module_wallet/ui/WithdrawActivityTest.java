/*
 * Robolectric test of the withdraw activity against the test backend. reload sets the server's
 * balance, then pauses and resumes the page so it fetches again, and waits until the balance label
 * matches. withdraw taps a tier's button, waits for the ad screen, plays it to its end, closes it
 * and resumes the page. The tests check three things. A withdrawal on the first tier from 3500
 * leaves 500 on the server. One the server refuses shows the server's message and leaves the
 * balance alone. 2900 coins show as 0.29.
 */
package com.beltevio.module_wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltevio.module_wallet.R;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.base.util.SpHelper;
import app.core2.AppStatus;
import server.BackendServer;
import server.TestBackend;
import server.UserState;
import wallet.withdraw.adapter.WithdrawListAdapter;

/**
 * J25: the withdraw page lists the server's tiers; a withdrawal (after its video) within the
 * balance lowers it on the server, one the server finds over the balance shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private BackendServer server;
    /**
     * Built inside each test, so reload and withdraw may only run after page has been set.
     */
    private ActivityController<WithdrawActivity> page;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppStatus.getInstance().setStatus(1); // the app runs (MainActivity sets it)
        SpHelper.putString(RuntimeEnvironment.getApplication(), "SP_WITHDRAW_GUIDE_DISPLAYED", "1");
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private void reload(int coins) {
        UserState user = server.allUsers().iterator().next();
        user.coin = coins;
        // The pause and resume cycle is what makes the page ask the server for the balance again.
        page.pause().resume();
        TextView token = page.get().findViewById(R.id.tv_token);
        TestBackend.await(() -> String.valueOf(coins).equals(token.getText().toString()));
    }

    /** Taps the row's withdraw button and watches the video the withdraw dialog plays. */
    private void withdraw(int row) {
        // Relies on the row's view holder being laid out; findViewHolderForAdapterPosition returns
        // null for a row that is off screen.
        RecyclerView list = page.get().findViewById(R.id.rv_withdraw_list);
        ((WithdrawListAdapter.WithdrawViewHolder) list.findViewHolderForAdapterPosition(row)).withdrawButton.performClick();
        Intent[] ad = new Intent[1];
        TestBackend.await(() -> {
            // Advancing the main looper on every poll lets delayed work posted by the withdraw
            // dialog run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity consumes each intent, so any other activity started before
            // the ad screen is dropped here.
            return (ad[0] = shadowOf(page.get()).getNextStartedActivity()) != null
                    && PlaceholderAdActivity.class.getName().equals(ad[0].getComponent().getClassName());
        });
        // The page is paused while the ad screen is in front, as on a device, and resumed only
        // after that screen is destroyed.
        page.pause();
        ActivityController<PlaceholderAdActivity> screen = Robolectric.buildActivity(PlaceholderAdActivity.class, ad[0]).setup();
        // Idling for the full video length lets the PlaceholderAdActivity reach the end of its
        // video before close is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAdActivity.VIDEO_MILLIS));
        screen.get().findViewById(com.ralrobex.module_main.R.id.ad_placeholder_close).performClick();
        screen.pause().stop().destroy();
        page.resume();
    }

    @Test
    public void withdrawWithinTheBalanceLowersItAndOneOverItShowsTheServersMessage() {
        page = Robolectric.buildActivity(WithdrawActivity.class).setup();
        RecyclerView list = page.get().findViewById(R.id.rv_withdraw_list);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 4);
        UserState user = server.allUsers().iterator().next();
        // The server's user is marked WeChat-bound before any withdrawal is tried.
        user.wechatBound = true;

        reload(3500);
        withdraw(0);
        // The first tier costs 3000 coins: 3500 minus 3000 leaves 500 on the server.
        TestBackend.await(() -> user.coin == 500);

        reload(12000);
        user.coin = 100; // spent elsewhere since the page loaded
        // The page still shows 12000 and lets the tap through, so only the server finds 100 too
        // low.
        withdraw(1);
        TestBackend.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused withdrawal must not have touched the stored balance.
        assertEquals(100, user.coin);
    }

    @Test
    public void showsTheBalanceToTheCent() {
        page = Robolectric.buildActivity(WithdrawActivity.class).setup();
        reload(2900);
        // 2900 coins at 10000 to a yuan give 0.29, shown to the cent.
        assertEquals("0.29", ((TextView) page.get().findViewById(R.id.tv_money)).getText().toString());
    }
}
