/*
 * Robolectric test of the novice guide scratch card. Opening the activity with a money of 1 and a
 * reward of 2000 must mark the guide passed for the server's user. The test then fires the cover's
 * scratch listener directly instead of drawing on it and advances the main looper by five seconds.
 * It expects the guide reward dialog to start with the money carried over as the float 1. The app
 * status is set to running before and to stopped after each test, since it is process-wide state.
 */
package com.beltevio.module_welfare.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltevio.module_welfare.ui.widget.ScratchGuideRewardDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.core2.AppStatus;
import server.BackendServer;
import server.TestBackend;

/** J17: the novice guide card passes the guide on the server and ends in its reward dialog. */
@RunWith(RobolectricTestRunner.class)
public class GuideScratchCardActivity2Test {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The splash marks the app running before any other screen opens.
        AppStatus.getInstance().setStatus(AppStatus.STATUS_RUNNING);
    }

    @After
    public void tearDown() {
        server.stop();
        AppStatus.getInstance().setStatus(AppStatus.STATUS_STOPPED);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void openingTheGuidePassesItAndScratchingShowsTheReward() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideScratchCardActivity2.class)
                .putExtra("money", 1).putExtra("reward", 2000);
        GuideScratchCardActivity2 activity = Robolectric.buildActivity(GuideScratchCardActivity2.class, intent).setup().get();
        // Any user counts, since the test does not pick which account the server created.
        TestBackend.await(() -> server.allUsers().stream().anyMatch(u -> u.guidePassed));

        // Calling the listener skips the touch handling and exercises only what follows a
        // completed scratch.
        activity.scratchCover.scratchListener.onScratched(activity.scratchCover);
        // Five seconds of main-looper time covers any delay the activity posts before starting the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScratchGuideRewardDialogActivity.class.getName(), next.getComponent().getClassName());
        // The float extra must equal the int money extra of 1, exactly.
        assertEquals(1f, next.getExtras().getFloat("moneyFloat"), 0f);
    }
}
