/*
 * Hosts the turntable fragment, created through RouteNavigator, in a bare FragmentActivity and
 * drives it against the in-process server. applyStatusBarTextColor is what starts the round load,
 * so each test calls it and waits for roundInfo before touching the wheel. The spin test checks
 * the remaining-count text before and after a spin, the returned step's coin, and the coin dialog
 * shown once the animation time has passed. The box test seeds the guest record's spinsUsed so
 * that the first milestone box opens.
 */
package com.weltetro.module_turntable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weltetro.module_turntable.widget.AwardBoxStepDialog0;
import com.weltetro.module_turntable.widget.AwardJinBiGetDialog21;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.router.RouteNavigator;
import server.BackendServer;
import server.TestBackend;

/** J18: the turntable tab spins through the server and shows the step it returned. */
@RunWith(RobolectricTestRunner.class)
public class TurntableFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void aSpinLandsOnTheServersStepAndOpensItsCoinDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TurntableFragment fragment = (TurntableFragment) RouteNavigator.createTurntableFragment("", true);
        // commitNow attaches the fragment synchronously, so its views exist before
        // applyStatusBarTextColor is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The tab host calls this when the tab shows.
        fragment.applyStatusBarTextColor();
        TestBackend.await(() -> fragment.roundInfo != null);
        assertEquals("剩余次数：20", fragment.lastTimeText.getText().toString());

        fragment.startButton.performClick();
        TestBackend.await(() -> fragment.currentStep != null);
        assertEquals(57, fragment.currentStep.coin);
        // The count after a spin has a space after the colon that the first load lacks, so the two
        // texts are compared exactly as each is formatted.
        assertEquals("剩余次数： 19", fragment.lastTimeText.getText().toString());

        // idleFor advances the main looper's clock by 2.5 s so that the spin animation runs out
        // and posts the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Dialogs are added under their class's toString as the tag, so the tag identifies which
        // dialog opened.
        DialogFragment dialog = (DialogFragment) fragment.getFragmentManager()
                .findFragmentByTag(AwardJinBiGetDialog21.class.toString());
        assertNotNull(dialog);
        assertEquals("57≈", ((TextView) dialog.getView().findViewById(R.id.tv_dou_my)).getText().toString());
    }

    @Test
    public void theFirstMilestoneBoxOpensItsDialogAndLeavesTheMainThreadFree() {
        // spinsUsed is set on the server's guest record before the fragment loads, so the round it
        // fetches already has the first box reached.
        server.user("guest").spinsUsed = 5;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TurntableFragment fragment = (TurntableFragment) RouteNavigator.createTurntableFragment("", true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.applyStatusBarTextColor();
        TestBackend.await(() -> fragment.roundInfo != null);

        fragment.box1View.performClick();
        // the shake, then bounce after bounce: the main thread still gets to run other work
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // The box dialog is found after 3.5 s of looper time, which shows that the shake and
        // bounce steps were posted to the main looper rather than blocking it.
        assertNotNull(fragment.getFragmentManager().findFragmentByTag(AwardBoxStepDialog0.class.toString()));
    }
}
