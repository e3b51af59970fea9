/*
 * Covers StepCounter's rules by seeding StepPrefs, building a counter, and feeding it step-sensor
 * events or a timer tick. The listener stores its last two arguments in last. sensorCounter fakes
 * API 28 only while the counter is constructed, so the counter picks the sensor path without a
 * timer, then restores 35. Each test reads steps and reportable from last, and the stored day,
 * offset and current count from StepPrefs.
 */
package step.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Random;

import app.core.App;
import app.step.util.DateUtils;
import com.beltevio.module_step.ReviewStepStatisticsActivity;
import app.step.util.StepPrefs;

/**
 * The counter's rules: the first reading of a new install, a reboot (sensor total restarts at 0),
 * a new day on the sensor path, and a new day on the timer path (API 29 and later).
 */
@RunWith(RobolectricTestRunner.class)
public class StepCounterTest {
    private Context context;
    /**
     * last[0] holds the steps and last[1] the reportable value from the latest listener call.
     */
    private final int[] last = new int[2];
    private final StepCounter.StepListener listener = (steps, reportable) -> {
        last[0] = steps;
        last[1] = reportable;
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private StepCounter sensorCounter() {
        // Below API 29 the counter is fed by the step sensor and starts no timer.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            return new StepCounter(context, listener);
        } finally {
            // The finally restores SDK_INT even if construction throws, so later code sees 35
            // again.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    private static SensorEvent stepEvent(int total) {
        return SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
                .setValues(new float[]{total})
                .build();
    }

    private static String yesterday() {
        // Calendar.add rolls the month and year back as needed, so on the 1st this gives the last
        // day of the previous month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(c.getTime());
    }

    @Test
    public void firstReadingSeedsTodayAndLaterReadingsAddTheSensorDelta() {
        StepCounter counter = sensorCounter();
        counter.onSensorChanged(stepEvent(10000));
        int seeded = last[0];
        // A new install's first reading is not taken as today's count. It becomes a seed from 1500
        // up to 2500, and the offset is set so that total minus offset gives the seed. For
        // example, a seed of 2000 from a total of 10000 gives an offset of 8000.
        assertTrue("seed " + seeded, seeded >= 1500 && seeded < 2500);
        assertEquals(10000 - seeded, StepPrefs.getStepOffset(context));
        assertEquals(DateUtils.formatCurrentDate("yyyy-MM-dd"), StepPrefs.getStepToday(context));

        counter.onSensorChanged(stepEvent(10120));
        // A later total of 10120 adds its delta of 120 to the seed, and the sum is also saved as
        // the current step.
        assertEquals(seeded + 120, last[0]);
        assertEquals(seeded + 120, StepPrefs.getCurrStep(context));
    }

    @Test
    public void afterRebootTheSavedCountContinuesFromTheRestartedSensor() {
        String today = DateUtils.formatCurrentDate("yyyy-MM-dd");
        StepPrefs.setStepToday(context, today);
        StepPrefs.setCurrStep(context, 3000);
        StepPrefs.setStepOffset(context, 90000);
        // Saved before the reboot: later than the clock now.
        StepPrefs.setElapsedRealtime(context, SystemClock.elapsedRealtime() + 3_600_000L);
        // The saved elapsed time is ahead of the clock, which is how a reboot shows, since
        // elapsedRealtime restarts from boot.
        StepCounter counter = sensorCounter();

        counter.onSensorChanged(stepEvent(50));
        // After the reboot, the sensor total of 50 adds to the saved 3000 instead of being
        // measured against the old offset of 90000.
        assertEquals(3050, last[0]);
        counter.onSensorChanged(stepEvent(80));
        // Later readings keep counting from the restarted total: 80 gives 3080.
        assertEquals(3080, last[0]);
    }

    @Test
    public void newDayOnTheSensorPathEstimatesTodayAndClearsTheReportedSteps() {
        StepPrefs.setStepToday(context, yesterday());
        StepPrefs.setCurrStep(context, 8000);
        StepPrefs.setStepOffset(context, 2000);
        StepPrefs.setReportStep(context, 500);
        StepPrefs.setLastSensorSteps(context, 10000);
        StepPrefs.setElapsedRealtime(context, SystemClock.elapsedRealtime());
        StepCounter counter = sensorCounter();

        counter.onSensorChanged(stepEvent(10100));
        // Less than an hour since the last reading: 100 steps an hour since midnight.
        int expected = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) * 100;
        // Steps and reportable both get the estimate; at 9 in the morning HOUR_OF_DAY is 9, so
        // both are 1000.
        assertEquals(expected, last[0]);
        assertEquals(expected, last[1]);
        // Steps reported on the previous day are cleared to 0.
        assertEquals(0, StepPrefs.getReportStep(context));
        assertEquals(DateUtils.formatCurrentDate("yyyy-MM-dd"), StepPrefs.getStepToday(context));
    }

    @Test
    public void newDayOnTheTimerPathStartsTheCountAfresh() throws Exception {
        StepPrefs.setStepToday(context, DateUtils.formatCurrentDate("yyyy-MM-dd"));
        StepPrefs.setCurrStep(context, 9000);
        StepPrefs.setElapsedRealtime(context, SystemClock.elapsedRealtime());
        // At the test's own SDK level the counter takes the timer path and reports the saved 9000
        // for today while it is being built.
        StepCounter counter = new StepCounter(context, listener);
        assertEquals(9000, last[0]);
        // The counter's own timer is disposed so that only the tick driven below moves the count.
        counter.disposable.dispose();

        // Midnight passes while the service runs and a page of the app is open.
        App.getActivities(App.getInstance()).add(Robolectric.buildActivity(ReviewStepStatisticsActivity.class).get());
        // Setting stepDay to yesterday makes the next tick see a change of day.
        counter.stepDay = yesterday();
        // The tick is driven by hand through StepUpdateConsumer with a value of 1.
        new StepUpdateConsumer(counter, new Random()).accept(1L);
        // The new day starts from a fresh seed in the checked range, not from the old day's 9000.
        assertTrue("after midnight " + last[0], last[0] >= 1507 && last[0] < 2510);
        assertEquals(DateUtils.formatCurrentDate("yyyy-MM-dd"), StepPrefs.getStepToday(context));
    }
}
