/*
 * Builds a Monday-to-Sunday chart from the stored daily step rows. init sends the day labels and
 * the week total, then draws with the saved category. switchCategory converts each weekday's steps
 * to that category's unit and reports the axis row and the average so far. Every other entry point
 * ends in switchCategory, so the category field decides each redraw.
 */
package step.presenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.common.base.util.DateUtil;
import app.core.BasePresenter;
import app.data.dao.StepsGoalDao;
import app.db.DbManager;
import app.step.contract.StepPlayContract;
import step.util.StepConvertUtil;

/**
 * Review mode's second goal page: the week chart of steps, distance or calories from
 * steps_goal_history (Monday to Sunday), with the week's daily average, and today's record.
 */
public class StepGoalPresenter extends BasePresenter<StepPlayContract.View> implements StepPlayContract.Presenter {
    /**
     * Axis rows by category index: 0 is steps, 1 is halved, 2 is calories. ROWS[category] needs a
     * value from 0 to 2.
     */
    public static final int[][] ROWS = {{0, 10000, 20000, 30000, 40000}, {0, 4000, 8000, 12000, 16000}, {0, 800, 1600, 2400, 3200}};

    public int category;

    @Override
    public void init() {
        if (view == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // Steps back to Monday, since getDayOfWeek is 1 for Monday and 7 for Sunday. On a
        // Wednesday (3) it adds -2.
        c.add(Calendar.DAY_OF_MONTH, 1 - DateUtil.getDayOfWeek(c));
        String[] names = new String[7];
        for (int i = 0; i < 7; i++) {
            names[i] = DateUtil.format(c.getTimeInMillis(), "MM-dd");
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        view.onNamesLoaded(names);
        view.onGameStart(DbManager.getStepsGoalDao().getWeekTotalSteps());
        switchCategory(category);
    }

    @Override
    public void switchCategory(int category) {
        this.category = category;
        if (view == null) {
            return;
        }
        int[] week = new int[7];
        Calendar calendar = Calendar.getInstance();
        for (StepsGoalDao.StepsGoalRecord r : DbManager.getStepsGoalDao().getWeekRecords()) {
            calendar.setTimeInMillis(DateUtil.parseToMillis(r.date, "yyyy-MM-dd"));
            // Each record fills its weekday column; when two rows share a weekday, the one read
            // last stays.
            week[DateUtil.getDayOfWeek(calendar) - 1] = r.steps;
        }
        // Averages over the days so far, including today. On a Wednesday with 3000, 5000 and 1000
        // steps, it gives 9000 / 3 = 3000. days is at least 1.
        int days = DateUtil.getDayOfWeek(Calendar.getInstance());
        int sum = 0;
        for (int i = 0; i < days; i++) {
            sum += week[i];
        }
        int[] values = new int[7];
        for (int i = 0; i < 7; i++) {
            values[i] = convert(category, week[i]);
        }
        view.onGameResult(ROWS[category], convert(category, sum / days), values);
    }

    private static int convert(int category, int steps) {
        if (category == 1) {
            return StepConvertUtil.halve(steps);
        }
        if (category == 2) {
            return (int) StepConvertUtil.toCalories(steps);
        }
        return steps;
    }

    @Override
    public void onStepsUpdated(int steps, int goal) {
        DbManager.getStepsGoalDao().insert(new StepsGoalDao.StepsGoalRecord(DateUtil.today(), steps, goal));
        if (view != null) {
            view.onGameStart(DbManager.getStepsGoalDao().getWeekTotalSteps());
        }
        switchCategory(category);
    }

    @Override
    public void selectLevel(int level) {
        switchCategory(level);
    }

    @Override
    public void startGame(int heightCm, int levelIdx) {
        switchCategory(levelIdx);
    }

    @Override
    public void stopGame() {
    }
}
