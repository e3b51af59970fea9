/*
 * Opens the welfare center through RouteNavigator, captures the intent the route starts and builds
 * WelfareCenterActivity from that intent, so the activity runs with the route's extras. The page
 * then loads the sign week and the task list from the test backend, and the test waits for both.
 */
package com.beltevio.module_step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.AppStatus;
import app.router.RouteNavigator;
import server.BackendServer;
import server.TestBackend;

/** J21: the welfare center, opened by its route, shows the server's sign week and task list. */
@RunWith(RobolectricTestRunner.class)
public class WelfareCenterActivityTest {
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
        // ARouter's destroy takes effect only in debug mode, so debug is switched on first.
        ARouter.getInstance().destroy();
    }

    @Test
    public void showsTheSignWeekAndTheTasks() {
        // The route only records a started intent under Robolectric, so the intent is captured and
        // the activity is built from it below.
        RouteNavigator.openWelfareCenter("test");
        Intent[] opened = new Intent[1];
        TestBackend.await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Built from the captured intent, so the activity sees what the route put into it.
        WelfareCenterActivity page = Robolectric.buildActivity(WelfareCenterActivity.class, opened[0]).setup().get();

        TextView day7 = page.findViewById(R.id.tv_day7);
        // The seventh day's label appears once the sign week has loaded.
        TestBackend.await(() -> "第7天".equals(day7.getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_day1_reward).getVisibility());
        RecyclerView tasks = page.findViewById(R.id.rv_recommend_activity);
        // The backend's task list fills the list with two items.
        TestBackend.await(() -> tasks.getAdapter().getItemCount() == 2);
    }
}
