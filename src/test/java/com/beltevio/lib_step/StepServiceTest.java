/*
 * Checks StepService under Robolectric: a step-counter sensor is added to the shadow
 * SensorManager, the service is created and started, and its count is read through the IStep
 * interface while sensor events are sent to its listeners. A second test checks whether
 * StepProviderImpl.initLockScreen starts the service, depending on stored preferences. The first
 * test lowers SDK_INT by reflection, and tearDown puts it back to 35 so later tests see the usual
 * level.
 */
package com.beltevio.lib_step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltevio.module_step.provider.StepProviderImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import app.core.base.util.SpHelper;
import step.counter.IStep;

@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    @After
    public void tearDown() {
        // Restores the level the first test lowers; without this, later tests would still run as
        // API 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void sensorStepsReachTheBinderAndTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensorManager).addSensor(stepSensor);
        // A device below API 29, where the step sensor feeds the counter.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // The level is lowered before create, where the service sets up its counting; it is then
        // started, and the foreground notification it posts is read below.
        StepService service = Robolectric.buildService(StepService.class).create().startCommand(0, 1).get();
        // onBind's binder is wrapped as the IStep client; getSteps()[0] holds the count.
        IStep step = IStep.Stub.asInterface(service.onBind(new Intent(app, StepService.class)));

        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepSensor).setValues(new float[]{5000}).build());
        // The sensor sends a running total, so the count after the first event is read as it is
        // and not assumed to be 5000.
        int first = step.getSteps()[0];
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepSensor).setValues(new float[]{5042}).build());
        // The next total, 5042, is 42 more, and the count rises by exactly that difference.
        assertEquals(first + 42, step.getSteps()[0]);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // The notification title is the literal prefix followed by that same count.
        assertEquals("今日步数 " + (first + 42), shadowOf(notification).getContentTitle().toString());
    }

    @Test
    public void providerStartsTheServiceOnlyOutsideReview() {
        Application app = RuntimeEnvironment.getApplication();
        // sp_has_walk is "0" in both runs, so only sp_is_review_global changes between them.
        SpHelper.put(app, "sp_has_walk", "0");
        SpHelper.put(app, "sp_is_review_global", "1");
        new StepProviderImpl().initLockScreen(app, null);
        // With that flag set to "1", initLockScreen starts no StepService.
        assertEquals(0, startedStepServices(app));

        SpHelper.put(app, "sp_is_review_global", "0");
        new StepProviderImpl().initLockScreen(app, null);
        // With the flag set to "0", exactly one start is recorded; the count covers both calls, so
        // the first call still started none.
        assertEquals(1, startedStepServices(app));
    }

    private static long startedStepServices(Application app) {
        // Counts every recorded start whose explicit component is StepService; intents without a
        // component are skipped before getClassName is read.
        return shadowOf(app).getAllStartedServices().stream()
                .filter(i -> i.getComponent() != null && StepService.class.getName().equals(i.getComponent().getClassName())).count();
    }
}
