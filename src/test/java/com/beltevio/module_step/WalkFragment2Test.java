/*
 * Drives WalkFragment2 and ReviewWalkRankFragment against the test backend and a real StepService.
 * setUp builds the service at API 28 so that its counting listens to the shadow step sensor, then
 * restores API 35 and registers the service's binder for bindService, so the fragment that binds
 * gets that same counter. walk sends a running sensor total, and the tests use TestBackend.await
 * for steps, bubbles and ranks that reach the views asynchronously. The backend's UserState is
 * read to check what the fragment reported and edited to set up balances.
 */
package com.beltevio.module_step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltevio.lib_step.StepService;
import com.beltevio.module_step.widget.StepRewardDialogActivity;
import com.ralrobex.beltevio_api.bean.step.StepCntBubbleBean;
import com.ralrobex.lib_base.base.WebViewActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.rxbus.RxEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;
import server.TestBackend;
import server.UserState;

/** J20: the walk tab shows the service's steps, exchanges its walk bubble and shows the withdraw progress. */
@RunWith(RobolectricTestRunner.class)
public class WalkFragment2Test {
    private BackendServer server;
    private Application app;
    private SensorManager sensorManager;
    /**
     * One step-counter sensor per test, added to the shadow SensorManager in setUp and used for
     * every event walk sends.
     */
    private final Sensor stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(stepSensor);
        // The device is below API 29, so the step sensor feeds the service's counter.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Only create runs here; the binder is taken straight from onBind below.
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // Put back right after create, so the fragment and the rest of the test run at API 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        // What the system does on bindService: the running service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class),
                service.onBind(new Intent(app, StepService.class)));
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    public static class Host extends FragmentActivity {
    }

    /**
     * Kept so a test can pause and resume the host that open created most recently.
     */
    private ActivityController<Host> hostController;

    private <F extends android.support.v4.app.Fragment> F open(F fragment) {
        hostController = Robolectric.buildActivity(Host.class).setup();
        // commitNow so the fragment's view exists when open returns.
        hostController.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private WalkFragment2 open() {
        return open(new WalkFragment2());
    }

    /**
     * Takes the sensor's running total, not a step delta: 5000 then 5230 means 230 steps.
     */
    private void walk(int sensorTotal) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepSensor).setValues(new float[]{sensorTotal}).build());
    }

    @Test
    public void stepsRiseAsTheSensorCounts() {
        WalkFragment2 fragment = open();
        TextView stepText = fragment.getView().findViewById(R.id.tv_step);
        walk(5000);
        // The first total only starts the count, so the value shown is read rather than assumed.
        TestBackend.await(() -> !stepText.getText().toString().isEmpty());
        int first = Integer.parseInt(stepText.getText().toString());
        walk(5230);
        // 5230 - 5000 = 230 steps are added to the value shown before.
        TestBackend.await(() -> String.valueOf(first + 230).equals(stepText.getText().toString()));
    }

    @Test
    public void walkBubbleExchangeAddsCoinsOnTheServerAndTheProgressFollows() {
        WalkFragment2 fragment = open();
        // Waits for the first walk data, an empty withdraw bar and a visible withdraw layout
        // before changing the backend.
        TestBackend.await(() -> fragment.walkData != null && fragment.withdrawProgressBar.getProgress() == 0
                && fragment.withdrawLayout.isShown());
        // The first user in the backend is taken to be the app's account.
        UserState user = server.allUsers().iterator().next();
        // 500 steps reported and not exchanged; slot 4 is the walk bubble, below 2000 steps it is exchanged at once.
        user.walkToday = 500;
        // Reloads so the fragment picks up the 500 steps set on the backend.
        fragment.walkPresenter.loadWalk();
        // bubbleViews[3] is slot 4, which shows the step count followed by its suffix.
        TestBackend.await(() -> "500步".equals(fragment.bubbleViews[3].getText()));
        fragment.bubbleViews[3].performClick();
        // Exchanging the 500 steps adds 50 coins on the backend.
        TestBackend.await(() -> user.coin == 50);

        Intent[] started = new Intent[1];
        // The intent is stored inside the condition because getNextStartedActivity consumes it.
        TestBackend.await(() -> (started[0] = shadowOf(fragment.getActivity()).getNextStartedActivity()) != null);
        Intent reward = started[0];
        assertEquals(StepRewardDialogActivity.class.getName(), reward.getComponent().getClassName());
        StepCntBubbleBean bean = reward.getParcelableExtra("stepCntBubbleBean");
        // The dialog receives the exchange's bean, with reward 50, as a parcelable extra.
        assertEquals(50, bean.reward);

        user.coin = 1500;
        // With the balance set to 1500, the reloaded withdraw bar shows 50.
        fragment.walkPresenter.loadWithdrawProgress();
        ProgressBar bar = fragment.getView().findViewById(R.id.pb_withdraw_progress);
        TestBackend.await(() -> bar.getProgress() == 50);
    }

    @Test
    public void stepsWalkedReachTheBackendAndFillTheWalkBubble() {
        WalkFragment2 fragment = open();
        TextView stepText = fragment.getView().findViewById(R.id.tv_step);
        walk(5000);
        // A "0" that may show before the sensor's count arrives is waited past.
        TestBackend.await(() -> !stepText.getText().toString().isEmpty() && !"0".equals(stepText.getText().toString()));
        int first = Integer.parseInt(stepText.getText().toString());
        // The walk bubble shows the same step count as the step text.
        TestBackend.await(() -> (first + "步").equals(fragment.bubbleViews[3].getText()));
        walk(5230);
        TestBackend.await(() -> ((first + 230) + "步").equals(fragment.bubbleViews[3].getText()));
        // After 230 more steps, the backend holds first + 230 for today, so the fragment reported
        // the new count.
        assertEquals(first + 230, server.allUsers().iterator().next().walkToday);
    }

    @Test
    public void coinBubblesReadCoins() {
        WalkFragment2 fragment = open();
        // walkData arrives from the backend asynchronously.
        TestBackend.await(() -> fragment.walkData != null);
        for (int i = 0; i < 3; i++) {
            // Slots 0 to 2 show randomBubble's first three coin amounts as whole numbers with the
            // coin suffix; slot 3 is the walk bubble tested elsewhere.
            assertEquals((int) fragment.walkData.randomBubble.get(i).coin + "金币", fragment.bubbleViews[i].getText());
        }
    }

    @Test
    public void anOperatingIconOpensItsPageAndTheFunctionGuideFollows() {
        WalkFragment2 fragment = open();
        // The first operating icon opens the first game of welfareData's gameList.
        TestBackend.await(() -> fragment.welfareData != null);
        assertTrue(fragment.operatingIcons[0].isShown());
        fragment.operatingIcons[0].performClick();
        Intent[] page = new Intent[1];
        TestBackend.await(() -> (page[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), page[0].getComponent().getClassName());
        // The page receives the game's url as the "url" extra.
        assertEquals(fragment.welfareData.gameList.get(0).url, page[0].getStringExtra("url"));

        List<String> events = new ArrayList<>();
        // Subscribed only after the page has opened, so only events from the resume are caught.
        Disposable d = RxBus.getDefault().toObservable(RxEvent.class).subscribe(e -> events.add(e.getEventId()));
        hostController.pause().resume(); // back from the page
        d.dispose();
        // Coming back to the fragment posts the event that shows the function guide.
        assertTrue(events.contains("main_show_function_guide"));
    }

    @Test
    public void theRankIsTheBackendsRankOfTheStepsReported() {
        // Another account that walked 30000 steps today, expected first in the rank.
        UserState other = server.user("walker");
        other.nickname = "晨跑的小鹿";
        other.walkToday = 30000;
        WalkFragment2 fragment = open();
        TextView stepText = fragment.getView().findViewById(R.id.tv_step);
        walk(5000);
        TestBackend.await(() -> !stepText.getText().toString().isEmpty() && !"0".equals(stepText.getText().toString()));
        String mine = stepText.getText().toString();
        // Waits until the backend holds the displayed count for some account, so the report is in
        // before the rank loads.
        TestBackend.await(() -> server.allUsers().stream().anyMatch(u -> mine.equals(String.valueOf(u.walkToday))));

        ReviewWalkRankFragment rank = open(new ReviewWalkRankFragment());
        RecyclerView list = rank.getView().findViewById(R.id.rv_walk_rank);
        // The backend holds two accounts, so the list has two rows.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1 晨跑的小鹿 30000", row(list, 0));
        // The app's account shows the default nickname in second place, with the count the walk
        // tab displayed.
        assertEquals("2 游客 " + mine, row(list, 1));
    }

    private static String row(RecyclerView list, int position) {
        // Creates and binds a holder by hand with view type 0, so a row can be read without laying
        // out the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        // Joins rank number, nickname and steps with single spaces, as the asserts expect.
        return ((TextView) holder.itemView.findViewById(R.id.tv_no)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.tv_nick)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.tv_step)).getText();
    }
}
