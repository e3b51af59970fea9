/*
 * Declares the punch-in screen contract: the presenter queries today's list, a calendar by month,
 * and submits a punch-in, while the view gets lists, a streak, or a combined result.
 */
package app.step.contract;

import com.ralrobex.beltevio_api.bean.step.PunchInCalendarBean;
import com.ralrobex.beltevio_api.bean.step.PunchInTodayBean;

import java.util.List;

import app.core.MvpView;

/**
 * 打卡页面契约
 */
public interface PunchInContract {

    interface View extends MvpView {
        /**
         * total arrives separately from list, so it need not equal list.size().
         */
        void onTodayPunchIns(int total, List<PunchInTodayBean> list);

        void onCalendarPunchIns(List<PunchInCalendarBean> list);

        void onPunchInSuccess(int streakDays);

        /**
         * Three ints in a row: streakDays, then todayCount, then percent; easy to swap.
         */
        void onPunchInResult(int streakDays, int todayCount, int percent);
    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        void queryToday();

        /**
         * month is a plain int; this interface fixes neither its range nor whether it starts at 0
         * or 1.
         */
        void queryCalendar(int month);

        void punchIn(int step);
    }
}
