/*
 * Robolectric tests of the welfare card list screen against a TestBackend server that is started
 * before each test and stopped after it. The app status is set to running for the test and back to
 * stopped afterwards, and ARouter is reset. open waits for the fragment's first card load; the
 * tests then check the list, the stay award offered on back, the countdown reload and the winner
 * strip. next and watchVideo follow the activities a screen starts, polling until the expected one
 * appears.
 */
package com.beltevio.module_welfare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltevio.module_welfare.R;
import com.beltevio.module_welfare.ui.widget.ToStayDialogActivity;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;
import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.ralrobex.beltevio_api.bean.DataBean;
import com.ralrobex.beltevio_api.bean.welfare.ToStayAwardBean;
import com.ralrobex.beltevio_api.net.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.core2.AppStatus;
import server.BackendServer;
import server.TestBackend;
import server.UserState;
import welfare.contract.ToStayAwardContract;
import welfare.presenter.ToStayAwardPresenter;

/** J15: the card list page shows the server's cards, counts down to the next batch and offers the stay award on back. */
@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentTest {
    /**
     * Started in setUp, used by the tests and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Set before any page is built.
        AppStatus.getInstance().setStatus(AppStatus.STATUS_RUNNING);
    }

    @After
    public void tearDown() {
        server.stop();
        AppStatus.getInstance().setStatus(AppStatus.STATUS_STOPPED);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private WelfareFragment open(ActivityController<WelfareActivity> page) {
        // The fragment is read from the activity's contentFragment; cards stays null until the
        // first list load has returned.
        WelfareFragment fragment = (WelfareFragment) page.get().contentFragment;
        TestBackend.await(() -> fragment.cards != null);
        return fragment;
    }

    @Test
    public void theListShowsTheServersCardsAndBackOffersTheStayAwardOnce() {
        ActivityController<WelfareActivity> page = Robolectric.buildActivity(WelfareActivity.class).setup();
        WelfareFragment fragment = open(page);
        // The page's account is taken to be the server's first user, and the adapter must show
        // exactly that user's card count.
        assertEquals(server.allUsers().iterator().next().cards.size(), fragment.cardList.getAdapter().getItemCount());
        assertEquals(fragment.cards.get(0).name, fragment.cardList.getLayoutManager().findViewByPosition(0)
                .<android.widget.TextView>findViewById(R.id.tv_desc).getText().toString());

        // The first back press starts the stay dialog instead of leaving the page.
        page.get().onBackPressed();
        Intent stay = next(page.get(), ToStayDialogActivity.class);
        // The dialog is built from the captured intent so it gets whatever extras the page put in.
        ActivityController<ToStayDialogActivity> dialog = Robolectric.buildActivity(ToStayDialogActivity.class, stay).setup();
        dialog.get().findViewById(R.id.ll_receive).performClick();
        watchVideo(dialog);
        UserState user = server.allUsers().iterator().next();
        // The dialog finishes once the award is paid, and the account then holds 200 coins.
        TestBackend.await(() -> dialog.get().isFinishing());
        assertEquals(200, user.coin);
        Object[] again = new Object[1];
        // A separate presenter asks for the award again directly; the server answers with an
        // ApiException and the coins stay at 200.
        ToStayAwardPresenter presenter = new ToStayAwardPresenter();
        presenter.attachView(new ToStayAwardContract.View2() {
            public void showToStayAward(ToStayAwardBean result) { again[0] = result; }
            public void showToStayAwardError(Throwable e) { again[0] = e; }
        });
        presenter.toStayAwardReceive();
        TestBackend.await(() -> again[0] != null);
        assertTrue(again[0] instanceof ApiException);
        assertEquals(200, user.coin);

        // A second back the same day leaves the page instead of offering the award again.
        page.get().onBackPressed();
        // isFinishing is true once the activity has called finish on itself.
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void theCountdownShowsTheTimeLeftAndReloadsTheListAtZero() {
        ActivityController<WelfareActivity> page = Robolectric.buildActivity(WelfareActivity.class).setup();
        WelfareFragment fragment = open(page);
        AppIndexBean bean = fragment.indexBean;
        // With 2 left, the fresh countdown is expected to read 00:00:02 once the main looper has
        // run its posted work.
        bean.distributeTime = 2;
        fragment.showAppIndex(bean);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:02", fragment.countdownText.getText().toString());
        // indexBean is replaced only by a new load, so this waits for the reload at zero.
        TestBackend.await(() -> fragment.indexBean != bean);
    }

    @Test
    public void aWinnerFromTheServersListRunsAcrossTheStrip() {
        WelfareFragment fragment = open(Robolectric.buildActivity(WelfareActivity.class).setup());
        DataBean.Bean win = new DataBean.Bean();
        win.n = "Walker";
        win.a = "walker.png";
        win.m = 0.5f;
        DataBean winners = new DataBean();
        winners.list = new java.util.ArrayList<>(java.util.Collections.singletonList(win));
        // The avatar base points at the test server's files path.
        winners.avatarPath = server.url() + "files/";
        // An entry without an avatar is skipped; the list runs dry and is asked for again.
        DataBean faceless = new DataBean();
        faceless.list = new java.util.ArrayList<>(java.util.Collections.singletonList(new DataBean.Bean()));
        fragment.showConfig(faceless);
        fragment.showConfig(winners);
        // Only the second list's entry can reach the strip, so its text must show there.
        assertEquals("Walker", fragment.winPhone2.getText().toString());
    }

    /**
     * Intents of other types are taken and dropped while polling, because getNextStartedActivity
     * removes each one it returns.
     */
    private static Intent next(Activity host, Class<?> type) {
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null
                && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** Plays the reward video the host opened (the ad stand-in's placeholder screen) to its end and closes it. */
    private static void watchVideo(ActivityController<? extends Activity> host) {
        Intent ad = next(host.get(), PlaceholderAdActivity.class);
        // The host is paused as if the ad screen covered it.
        host.pause();
        ActivityController<PlaceholderAdActivity> screen = Robolectric.buildActivity(PlaceholderAdActivity.class, ad).setup();
        // Running the main looper for the full video length lets the video count as watched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAdActivity.VIDEO_MILLIS));
        screen.get().findViewById(com.ralrobex.module_main.R.id.ad_placeholder_close).performClick();
        screen.pause().stop().destroy();
        // The host resumes only after the ad screen is destroyed, as on a real return.
        host.resume();
    }
}
