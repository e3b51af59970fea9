/*
 * Checks the app's start journeys against the in-process test backend. These are the cold start
 * through the privacy dialog to MainActivity, the tabs chosen by the server's review switch, and
 * the app ending after two refusals. They also cover the scratch guide's reward, the host clock
 * while a page animates, and the hot restart splash after a stay in the background. Each test
 * starts its own backend and AppHost, mostly through startAndAgree. tearDown closes both and
 * clears the ARouter and RxJava globals so no test leaks state into the next.
 */
package com.ralrobex.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltevio.module_welfare.R;
import com.beltevio.module_welfare.ui.GuideScratchCardActivity2;
import com.beltevio.module_welfare.ui.widget.ScratchGuideRewardDialogActivity;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.module_main.ui.HotRestartSplashActivity;
import com.ralrobex.module_main.ui.MainActivity;
import com.ralrobex.module_main.ui.SplashActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.base.util.SpHelper;
import server.BackendServer;
import server.TestBackend;
import server.UserState;

/** J1-J3: cold start through the privacy consent to the main screen (and its scratch guide, J17), and the return from background; the host's clock. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set by each test so tearDown closes whatever that test opened. Each stays null when a test
     * never got that far.
     */
    private AppHost host;
    private BackendServer server;

    @After
    public void tearDown() {
        if (host != null) {
            host.close();
        }
        if (server != null) {
            server.stop();
        }
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        RxJavaPlugins.reset();
    }

    /**
     * Launches a fresh app, checks the splash comes first, accepts the privacy dialog and lets the
     * splash finish. MainActivity is looked up rather than taken as top, because a guide may
     * already cover it.
     */
    private MainActivity startAndAgree() throws Exception {
        host = new AppHost().launch();
        assertTrue(host.top() instanceof SplashActivity);
        assertTrue("privacy dialog", host.tap("tv_agree"));
        host.settle(); // the splash ad runs its time
        // The main screen may already have opened its first guide over itself.
        MainActivity main = host.find(MainActivity.class);
        assertTrue("main screen, top: " + host.top(), main != null);
        return main;
    }

    @Test
    public void coldStartReachesMainScreenWithItsTabs() throws Exception {
        server = TestBackend.start();
        MainActivity main = startAndAgree();

        // Accepting the dialog stores "1" under sp_authorized_privacy.
        assertEquals("1", SpHelper.get(main, "sp_authorized_privacy", ""));
        assertTrue(main.fragments.size() >= 2);
        // Each fragment has exactly one child in the bottom tab layout.
        assertEquals(main.fragments.size(), MainActivity.getTabLayout(main).getChildCount());
        for (BaseFragment fragment : main.fragments) {
            // With the review switch off, no fragment path starts with "review". The next test
            // checks the opposite.
            assertFalse(fragment.getPath(), fragment.getPath().startsWith("review"));
        }
    }

    @Test
    public void reviewSwitchOfTheServerGivesTheReviewTabs() throws Exception {
        server = TestBackend.start();
        // Set before startAndAgree so the first config the app reads already has the switch on.
        server.reviewGlobal = "1";
        MainActivity main = startAndAgree();

        assertTrue(main.fragments.size() >= 2);
        for (BaseFragment fragment : main.fragments) {
            assertTrue(fragment.getPath(), fragment.getPath().startsWith("review"));
        }
    }

    @Test
    public void decliningThePrivacyDialogTwiceEndsTheApp() throws Exception {
        server = TestBackend.start();
        host = new AppHost().launch();

        // The first refusal opens a second dialog, and its tv_exit ends the app.
        assertTrue(host.tap("tv_think_again"));
        assertTrue("second dialog", host.tap("tv_exit"));

        assertTrue("no activity left", host.ended());
        // The consent flag stays unset and reads as the default "".
        assertEquals("", SpHelper.get(host.app, "sp_authorized_privacy", ""));
    }

    @Test
    public void theScratchGuideShowsTheRewardOfTheConfigThatTheServerCredits() throws Exception {
        server = TestBackend.start();
        startAndAgree();
        GuideScratchCardActivity2 guide = host.find(GuideScratchCardActivity2.class);
        // Picks the user the backend marked as past the guide. get() fails the test if there is
        // none.
        UserState user = server.allUsers().stream().filter(u -> u.guidePassed).findFirst().get();

        // Calls the cover's listener directly, as if the scratching had been completed.
        guide.scratchCover.scratchListener.onScratched(guide.scratchCover);
        host.settle();
        TextView reward = host.find(ScratchGuideRewardDialogActivity.class).findViewById(R.id.tv_reward);
        assertEquals(10000, user.coin);
        assertEquals("恭喜获得1", reward.getText().toString());
    }

    @Test
    public void aStepLetsItsOwnTimePassWhileTheCardsPageKeepsAnimating() throws Exception {
        server = TestBackend.start();
        // route opens the fragment on its own, with no launch or splash before it.
        host = new AppHost(true);
        host.route("/welfare/fragment_welfare"); // its win icons swing without end

        long before = SystemClock.uptimeMillis();
        host.settle();
        // settle advances exactly 6000 ms of uptime although the endless animation never lets the
        // looper go idle, so a step's time stays bounded.
        assertEquals(6000, SystemClock.uptimeMillis() - before);
    }

    @Test
    public void returnAfterTheConfiguredTimeOpensTheHotRestartSplash() throws Exception {
        server = TestBackend.start();
        MainActivity main = startAndAgree();
        // The 2500 ms stay in the background below is meant to exceed the out time of 2 written
        // here. The test name calls it the configured time.
        SpHelper.put(main, "splash_every_unlock_show", 1);
        SpHelper.put(main, "splash_out_time", 2);

        Object before = host.top();
        // Cleared so that index 0 is the first activity started by the return.
        host.started.clear();
        host.background(2500);

        assertEquals(HotRestartSplashActivity.class, host.started.get(0));
        // Once the splash ends, the activity that was on top before is on top again.
        assertEquals("the splash uncovers the screen left", before, host.top());
    }
}
