/*
 * Keeps today's step count in todaySteps, fed by updateSteps, and builds the milestone list, month
 * grid and streak from walk_punch_in records. punchIn checks the step count and today's records,
 * inserts a row, then reports the streak, count and percentage after reloading everything through
 * loadPunchIns. The streak walks backwards day by day through the set of all dates that have a
 * record.
 */
package app.step.review.mvp.presenter;

import com.ralrobex.beltevio_api.bean.step.PunchInCalendarBean;
import com.ralrobex.beltevio_api.bean.step.PunchInTodayBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.base.util.DateUtil;
import app.core.BasePresenter;
import app.data.dao.WalkPunchInDao;
import app.db.DbManager;
import app.step.contract.PunchInContract;

/**
 * Review mode's punch-in page, kept in walk_punch_in. Today offers one punch-in per step
 * milestone: done ("1"), open once today's steps reach it ("2"), or not reached yet. The calendar
 * counts the punch-ins of each day of this month.
 */
public class PunchInPresenter extends BasePresenter<PunchInContract.View> implements PunchInContract.Presenter {
    /**
     * Ascending milestones; punchIn's percentage divides by their number, so four entries give
     * steps of 25%.
     */
    public static final int[] MILESTONES = {1000, 3000, 6000, 10000};

    /**
     * Stays 0 until updateSteps is first called, so punchIn refuses every milestone before then.
     */
    public int todaySteps;

    /**
     * Today's list, this month's calendar and the current streak.
     */
    public void loadPunchIns() {
        queryToday();
        // Calendar.MONTH counts from 0, so 1 is added to fit queryCalendar's 1..12 range.
        queryCalendar(Calendar.getInstance().get(Calendar.MONTH) + 1);
        if (view != null) {
            view.onPunchInSuccess(streakDays());
        }
    }

    /**
     * New step counts reopen the milestones they reach.
     */
    public void updateSteps(int steps) {
        int before = reached(todaySteps);
        todaySteps = steps;
        // The list is rebuilt only when the number of reached milestones changes: going from 2500
        // to 2900 stays at one and does nothing, while going from 2900 to 3100 goes from one to
        // two and reloads.
        if (reached(steps) != before) {
            queryToday();
        }
    }

    private static int reached(int steps) {
        int n = 0;
        for (int m : MILESTONES) {
            if (steps >= m) {
                n++;
            }
        }
        return n;
    }

    @Override
    public void queryToday() {
        Set<Integer> done = punchedToday();
        List<PunchInTodayBean> list = new ArrayList<>();
        for (int m : MILESTONES) {
            PunchInTodayBean bean = new PunchInTodayBean();
            bean.steps = m;
            // A finished milestone stays "1" even when its steps are reached; "2" applies only to
            // reached milestones that have no punch-in yet.
            bean.punchInStatus = done.contains(m) ? "1" : todaySteps >= m ? "2" : "0";
            list.add(bean);
        }
        if (view != null) {
            // The count is the number of distinct step values punched in today.
            view.onTodayPunchIns(done.size(), list);
        }
    }

    /**
     * month is 1..12 of the current year. The grid runs from the Sunday before the 1st to the
     * Saturday after the last day.
     */
    @Override
    public void queryCalendar(int month) {
        Calendar c = Calendar.getInstance();
        String today = DateUtil.today();
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Records are fetched by the "yyyy-MM" prefix of the shown month, so cells from the
        // neighbouring months always show 0 punch-ins.
        List<WalkPunchInDao.WalkPunchInRecord> records = DbManager.getWalkPunchInDao().getRecordsByDatePrefix(DateUtil.format(c.getTimeInMillis(), "yyyy-MM"));
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int leading = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Example: the 1st falls on a Wednesday (DAY_OF_WEEK 4), giving 3 leading cells; with 31
        // days, (3 + 31 + 6) / 7 * 7 = 35 cells, which is five full weeks.
        int cells = (leading + days + 6) / 7 * 7;
        // Steps back to the Sunday that opens the first row; the loop then advances one day per
        // cell.
        c.add(Calendar.DAY_OF_MONTH, -leading);
        List<PunchInCalendarBean> list = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            PunchInCalendarBean bean = new PunchInCalendarBean();
            String day = DateUtil.format(c.getTimeInMillis(), "yyyy-MM-dd");
            // The shown date has no zero padding, while day keeps the padded form used to match
            // the stored records and today.
            bean.date = DateUtil.format(c.getTimeInMillis(), "yyyy-M-d");
            // Compares months only, so the trailing days of the previous December are marked as
            // outside a January grid.
            bean.isCurrentMonth = c.get(Calendar.MONTH) == month - 1;
            bean.isCurrentDay = day.equals(today);
            for (WalkPunchInDao.WalkPunchInRecord r : records) {
                if (day.equals(r.date)) {
                    bean.punchInCount++;
                }
            }
            list.add(bean);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (view != null) {
            view.onCalendarPunchIns(list);
        }
    }

    /**
     * step is the milestone tapped; it is saved once per day, and only when today's steps reach
     * it.
     */
    @Override
    public void punchIn(int step) {
        // Refuses a milestone that today's steps have not reached, or one already punched today,
        // so each milestone is saved at most once a day.
        if (todaySteps < step || punchedToday().contains(step)) {
            return;
        }
        DbManager.getWalkPunchInDao().insert(new WalkPunchInDao.WalkPunchInRecord(DateUtil.today(), step));
        // Both values are computed after the insert, so they include this punch-in; for example, a
        // second milestone gives count 2 and 2 * 100 / 4 = 50 percent.
        int streak = streakDays();
        int count = punchedToday().size();
        loadPunchIns();
        if (view != null) {
            view.onPunchInResult(streak, count, count * 100 / MILESTONES.length);
        }
    }

    private Set<Integer> punchedToday() {
        Set<Integer> done = new HashSet<>();
        for (WalkPunchInDao.WalkPunchInRecord r : DbManager.getWalkPunchInDao().getRecordsByDate(DateUtil.today())) {
            done.add(r.steps);
        }
        return done;
    }

    /**
     * Days in a row with at least one punch-in, ending today (or yesterday while today has none).
     */
    public static int streakDays() {
        Set<String> dates = new HashSet<>();
        for (WalkPunchInDao.WalkPunchInRecord r : DbManager.getWalkPunchInDao().getAllRecords()) {
            dates.add(r.date);
        }
        Calendar c = Calendar.getInstance();
        // When today has no record, counting starts from yesterday: with records for yesterday and
        // the day before but none today, the streak is 2.
        if (!dates.contains(DateUtil.format(c.getTimeInMillis(), "yyyy-MM-dd"))) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        int streak = 0;
        while (dates.contains(DateUtil.format(c.getTimeInMillis(), "yyyy-MM-dd"))) {
            streak++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return streak;
    }
}
