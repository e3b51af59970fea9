/*
 * Robolectric tests that drive the step module's review screens through their views. Each test
 * hosts a screen, types values or clicks buttons, then reads back the shown text or layout. A
 * fragment is hosted inside a bare activity through open, and an activity-based screen is built
 * directly. Results that arrive later are polled with TestBackend.await instead of being asserted
 * at once. The rank test seeds its own TestBackend server and reloads through the page's
 * presenter, and tearDown resets ARouter after every test.
 */
package com.beltevio.module_step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.common.base.util.DateUtil;
import app.core2.AppStatus;
import com.beltevio.module_step.widget.PunchInSuccessDialogActivity;
import server.BackendServer;
import server.TestBackend;
import server.UserState;

/** J22: the review pages keep what is entered (local database and preferences) and show it. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPagesTest {

    @After
    public void tearDown() {
        // openDebug comes first because ARouter's destroy only acts in debug mode, and destroying
        // it keeps routing state from one test out of the next.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * An empty activity, so a fragment under test gets a container without any other screen's
     * logic.
     */
    public static class Host extends FragmentActivity {
    }

    /**
     * Builds the host up to the resumed state and adds the fragment to its content view; commitNow
     * makes the fragment's view exist when this returns, so callers can use getView() straight
     * away.
     */
    private static <F extends Fragment> F open(F fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void aWeightEnteredTodayIsInThisWeeksChart() {
        ReviewWeightRecordFragment page = open(new ReviewWeightRecordFragment());
        ((EditText) page.getView().findViewById(R.id.et_edit)).setText("65");
        page.getView().findViewById(R.id.tv_confirm).performClick();

        // The day-of-week value is shifted down by one to index progressViews, whose first element
        // is index zero.
        int today = DateUtil.getDayOfWeek(Calendar.getInstance()) - 1;
        // 65 lies one interval up to 40, two more to 60, and half of the next: 3.5 of the scale's
        // 7 intervals, so a bar height of 0.5.
        ConstraintLayout.LayoutParams bar = (ConstraintLayout.LayoutParams) page.weightTable.progressViews[today].getLayoutParams();
        // 65 kg on the 0, 40, 50 ... 100 scale.
        assertEquals((3 + 0.5f) / 7, bar.matchConstraintPercentHeight, 0.01f);
        // isShown also requires every ancestor to be visible, so this checks the chart itself is
        // on screen.
        assertTrue(page.weightTable.isShown());
    }

    @Test
    public void aBmiEnteredIsInTheHistory() {
        ReviewHealthyFragment page = open(new ReviewHealthyFragment());
        ((EditText) page.getView().findViewById(R.id.et_height)).setText("170");
        ((EditText) page.getView().findViewById(R.id.et_weight)).setText("65");
        page.getView().findViewById(R.id.cv_calculation).performClick();

        // 65 / (1.70 × 1.70) = 22.49, shown with one decimal as 22.5.
        assertEquals("22.5", ((TextView) page.getView().findViewById(R.id.tv_index)).getText().toString());
        assertEquals("正常", ((TextView) page.getView().findViewById(R.id.tv_physical)).getText().toString());
        // After one calculation the history is expected to hold exactly one entry.
        RecyclerView history = page.getView().findViewById(R.id.rv_bmi_history);
        // The list's diff is computed off the main thread.
        TestBackend.await(() -> history.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aGoalSetIsTheGoalShown() {
        AppStatus.getInstance().setStatus(1); // the app runs (MainActivity sets it)
        // Two step-up clicks must leave the stored goal at 8000, which the fragment opened
        // afterwards reads back.
        ReviewSetGoalActivity setGoal = Robolectric.buildActivity(ReviewSetGoalActivity.class).setup().get();
        setGoal.findViewById(R.id.cv_step_up).performClick();
        setGoal.findViewById(R.id.cv_step_up).performClick();
        // The activity is finished before the fragment is opened, so the fragment can only get the
        // goal from what was stored.
        setGoal.finish();

        ReviewWalkGoalFragment page = open(new ReviewWalkGoalFragment());
        assertEquals("8000", ((TextView) page.getView().findViewById(R.id.tv_step_goal)).getText().toString());
    }
    @Test
    public void theWalkGoalRankIsTheBackendsRankOfTodaysWalkers() throws Exception {
        // The server is seeded before the page opens, so the page's first request already sees the
        // walkers.
        BackendServer server = TestBackend.start();
        for (int i = 1; i <= 3; i++) { // three accounts walked today
            UserState walker = server.user("walker" + i);
            walker.nickname = "Walker " + i;
            walker.walkToday = 1000 * i;
        }
        ReviewWalkGoalFragment page = open(new ReviewWalkGoalFragment());
        TextView first = page.getView().findViewById(R.id.tv_nick_no1);
        // Ranking is by steps walked today, highest first: Walker 3 with 3000 heads the list and
        // Walker 1 with 1000 is third.
        TestBackend.await(() -> "Walker 3".equals(first.getText().toString()));
        assertEquals("3000", ((TextView) page.getView().findViewById(R.id.tv_step_no1)).getText().toString());
        TextView third = page.getView().findViewById(R.id.tv_nick_no3);
        assertEquals("Walker 1", third.getText().toString());
        // Two of them stop for the day: fewer than three are ranked, and the empty slots clear.
        server.user("walker3").walkToday = 0;
        server.user("walker2").walkToday = 0;
        // A new request leaves only Walker 1 with steps, so slot one shows Walker 1 and slot three
        // is expected to be empty text.
        page.presenter.refreshData();
        TestBackend.await(() -> "Walker 1".equals(first.getText().toString()) && third.getText().length() == 0);
        server.stop();
    }

    @Test
    public void aPunchInReachedTodayIsInTheCalendar() {
        ReviewPunchInFragment page = open(new ReviewPunchInFragment());
        // What the step service's ticks hand the page.
        ReviewPunchInFragment.refreshStats(page, 3500);
        // The punch-in is requested with 3000 after the page was handed 3500 steps.
        page.presenter.punchIn(3000);

        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] done = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so polling keeps taking new
        // starts until one appears.
        TestBackend.await(() -> (done[0] = shadowOf(page.getActivity()).getNextStartedActivity()) != null);
        assertEquals(PunchInSuccessDialogActivity.class.getName(), done[0].getComponent().getClassName());
        TextView count = page.getView().findViewById(R.id.tv_punch_in_count);
        // After one punch-in both the total count and today's count read 1.
        assertEquals("1", count.getText().toString());
        assertEquals("1", ((TextView) page.getView().findViewById(R.id.tv_punch_in_count_today)).getText().toString());
    }
}
