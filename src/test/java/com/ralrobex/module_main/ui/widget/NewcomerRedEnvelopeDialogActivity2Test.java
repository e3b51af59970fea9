/*
 * Tests the newcomer red envelope end to end against the in-process test backend. claim builds the
 * envelope from a NoviceRedBag bean as the main screen would, taps receive and watches the reward
 * video through AdScreens. The tests then check the coins credited on the server, the reward
 * dialog that follows, and the refusal of a second claim. A separate test registers
 * AppHost.DeviceCalendar and checks that the reward dialog writes a daily reminder when calendar
 * permission is granted.
 */
package com.ralrobex.module_main.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;
import com.ralrobex.module_main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.core2.AppStatus;
import com.ralrobex.module_main.AppHost;
import server.BackendServer;
import server.TestBackend;
import server.UserState;

/** J4: the newcomer red envelope, claimed with a reward video, then the reward dialog and its calendar reminder. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerRedEnvelopeDialogActivity2Test {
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

    /** Opens the envelope as the main screen does, taps receive and watches the video. */
    private ActivityController<NewcomerRedEnvelopeDialogActivity2> claim() {
        // The bag offers 5000 coins, the amount the tests expect the server to credit.
        CommonLoadBean.NoviceRedBag bag = new Gson().fromJson("{\"money\":\"0.5\",\"coin\":5000,\"forceSign\":\"0\","
                + "\"sceneIdAlert\":\"flow_newcomer\",\"sceneIdGetAward\":\"video_newcomer\",\"sceneIdNRBClose\":\"full_newcomer_close\"}",
                CommonLoadBean.NoviceRedBag.class);
        Intent start = new Intent().putExtra("noviceRedBag", bag);
        ActivityController<NewcomerRedEnvelopeDialogActivity2> envelope =
                Robolectric.buildActivity(NewcomerRedEnvelopeDialogActivity2.class, start).setup();
        // The second of idle time after tapping receive lets the ad request go out before
        // watchVideo waits for its screen.
        envelope.get().findViewById(R.id.iv_receive).performClick();
        AdScreens.idleFor(1000);
        AdScreens.watchVideo(envelope);
        return envelope;
    }

    /**
     * Sums coins over all backend users, because the tests do not fix which user the app signs in
     * as.
     */
    private int coins() {
        int coin = 0;
        for (UserState u : server.allUsers()) {
            coin += u.coin;
        }
        return coin;
    }

    @Test
    public void envelopeIsClaimedOnceAndTheRewardDialogShowsTheCoins() {
        ActivityController<NewcomerRedEnvelopeDialogActivity2> first = claim();
        // Skips the ad screen's start and returns the dialog's next screen.
        Intent next = AdScreens.nextStarted(first.get());
        assertEquals(NewcomerRewardDialogActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        assertEquals(5000, coins());
        ActivityController<NewcomerRewardDialogActivity2> reward = Robolectric.buildActivity(NewcomerRewardDialogActivity2.class, next).setup();
        // After 6000 ms the reward dialog is expected to show its confirm button.
        AdScreens.idleFor(6000);
        assertEquals("5000", ((TextView) reward.get().findViewById(R.id.tv_reward)).getText().toString());
        assertEquals(View.VISIBLE, reward.get().findViewById(R.id.tv_confirm).getVisibility());

        // a second claim is refused: the envelope stays open with its receive button back
        ActivityController<NewcomerRedEnvelopeDialogActivity2> second = claim();
        // Waits for the refused answer to bring the receive button back.
        TestBackend.await(() -> second.get().findViewById(R.id.iv_receive).getVisibility() == View.VISIBLE);
        assertFalse(second.get().isFinishing());
        assertEquals("新人红包已领取", ShadowToast.getTextOfLatestToast());
        // The total stays 5000, so the refused claim credited nothing.
        assertEquals(5000, coins());
    }

    @Test
    public void grantedCalendarPermissionAddsTheDailyReminder() {
        // Registers the device calendar under the CalendarContract authority so the dialog's
        // inserts have a provider to go to.
        Robolectric.setupContentProvider(AppHost.DeviceCalendar.class, CalendarContract.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the dialog has no permission request to wait on.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        Intent start = new Intent().putExtra("reward", 5000).putExtra("sceneId", "flow_newcomer_reward");
        ActivityController<NewcomerRewardDialogActivity2> reward = Robolectric.buildActivity(NewcomerRewardDialogActivity2.class, start).setup();
        // Builds the title the same way the dialog does, so the query can find its event.
        String title = reward.get().getString(R.string.module_main_calendar_reminder, reward.get().getString(R.string.app_name));
        String[] rrule = new String[1];
        TestBackend.await(() -> {
            try (Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[]{"rrule"},
                    "title=?", new String[]{title}, null)) {
                // The rrule is kept in an array because the lambda can only return a boolean.
                return c != null && c.moveToFirst() && (rrule[0] = c.getString(0)) != null;
            }
        });
        // The reminder repeats daily for 8 occurrences.
        assertTrue(rrule[0], rrule[0].startsWith("FREQ=DAILY;COUNT=8"));
    }
}
