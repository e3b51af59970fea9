/*
 * Tests the daily sign dialog against the in-process test backend. The first test taps open,
 * watches the video through AdScreens and waits for the award bean. It then checks the coins on
 * the server and the reward dialog that follows. The second test asks for an award through the
 * presenter, opens the redouble dialog by its ARouter route and watches its video. It checks that
 * the redoubled dialog comes next and that the server total doubles.
 */
package com.ralrobex.module_main.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ralrobex.beltevio_api.bean.main.DailySignAwardBean;
import com.ralrobex.beltevio_api.bean.main.DailySignBean;
import com.ralrobex.module_main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core2.AppStatus;
import server.BackendServer;
import server.TestBackend;
import server.UserState;

/** J5: the daily sign dialog, its reward video, the award on the server and the reward dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SignedDialog4ActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppStatus.getInstance().setStatus(1); // the app runs (MainActivity sets it)
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * A sign state with no days signed yet and forceSign "0", with the scene ids the dialog uses
     * for its ad places.
     */
    private static DailySignBean signBean() {
        return new Gson().fromJson("{\"forceSign\":\"0\",\"sceneIdAlert\":\"flow_sign\",\"sceneIdGetAward\":\"video_sign\","
                + "\"sceneIdSignClose\":\"full_sign_close\",\"hasSignNum\":0,\"signNum\":0}", DailySignBean.class);
    }

    private int coins() {
        int coin = 0;
        for (UserState u : server.allUsers()) {
            coin += u.coin;
        }
        return coin;
    }

    @Test
    public void watchedSignVideoAddsTheAwardAndTheRewardDialogShowsIt() {
        Intent start = new Intent().putExtra("dailySignBean", signBean());
        ActivityController<SignedDialog4Activity> sign = Robolectric.buildActivity(SignedDialog4Activity.class, start).setup();
        // The open tap requests the reward video, and the second of idle time lets that start
        // before watchVideo.
        sign.get().findViewById(R.id.iv_open).performClick();
        AdScreens.idleFor(1000);
        AdScreens.watchVideo(sign);

        // awardBean is filled once the backend's dailySignAward answer arrives.
        TestBackend.await(() -> sign.get().awardBean != null);
        assertEquals("100", sign.get().awardBean.getAward);
        assertEquals(100, coins());

        // After 3000 ms the sign dialog has started its reward dialog and is finishing.
        AdScreens.idleFor(3000);
        Intent next = shadowOf(sign.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SignedRewardDialogActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(sign.get().isFinishing());
        ActivityController<SignedRewardDialogActivity2> reward = Robolectric.buildActivity(SignedRewardDialogActivity2.class, next).setup();
        AdScreens.idleFor(6000);
        assertEquals("100", ((TextView) reward.get().findViewById(R.id.tv_reward)).getText().toString());
    }

    @Test
    public void redoubleDialogOpenedByRouteDoublesTodaysAward() {
        Intent start = new Intent().putExtra("dailySignBean", signBean());
        ActivityController<SignedDialog4Activity> sign = Robolectric.buildActivity(SignedDialog4Activity.class, start).setup();
        // Asks for the award straight through the presenter, with no video shown.
        sign.get().presenter.dailySignAward("2");
        TestBackend.await(() -> sign.get().awardBean != null);
        DailySignAwardBean award = sign.get().awardBean;

        AdScreens.idleFor(3000);
        // Drains every start already queued, so nextStarted below sees only what the route starts.
        while (shadowOf(sign.get()).getNextStartedActivity() != null) {
            // the sign dialog's own reward page
        }
        // nothing in the tree starts the redouble dialog: it is opened by its route
        ARouter.getInstance().build("/main/signed_reward_redouble_dialog").withParcelable("dailySignAwardBean", award)
                .navigation(sign.get());
        Intent redoubleStart = AdScreens.nextStarted(sign.get()); // started after the route interceptors
        assertEquals(SignedRewardRedoubleDialogActivity.class.getName(), redoubleStart.getComponent().getClassName());
        ActivityController<SignedRewardRedoubleDialogActivity> redouble =
                Robolectric.buildActivity(SignedRewardRedoubleDialogActivity.class, redoubleStart).setup();
        // Tapping redouble starts a reward video, which is watched to its end.
        redouble.get().findViewById(R.id.tv_redouble).performClick();
        AdScreens.watchVideo(redouble);

        assertEquals(SignedRewardRedoubledDialogActivity.class.getName(),
                AdScreens.nextStarted(redouble.get()).getComponent().getClassName());
        // The first award of 100 plus the redouble makes 200 coins on the server.
        assertEquals(200, coins());
    }
}
