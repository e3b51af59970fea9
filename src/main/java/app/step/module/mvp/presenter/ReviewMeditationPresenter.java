/*
 * Runs a meditation session timer whose state is the timer field (non-null while running) and
 * startMillis. Starting takes a snapshot of today's saved seconds and ticks every second, adding
 * the wall-clock elapsed time to that snapshot. Stopping disposes the timer, writes today's new
 * total through MediationDao and reports the final values. todaySeconds scans all records for
 * today's date.
 */
package app.step.module.mvp.presenter;

import java.util.concurrent.TimeUnit;

import app.common.base.util.DateUtil;
import app.core.BasePresenter;
import app.data.dao.MediationDao;
import app.db.DbManager;
import app.step.contract.SwitchContract;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Review mode's meditation timer. toggleSwitch starts or ends a session; while it runs, the
 * session's seconds and today's total tick once a second. Ending a session adds it to today's row
 * of mediation_history.
 */
public class ReviewMeditationPresenter extends BasePresenter<SwitchContract.View> implements SwitchContract.Presenter {
    /**
     * Null means stopped, and isRunning depends on that, so it must be cleared whenever the timer
     * is disposed.
     */
    public Disposable timer;
    public long startMillis;

    public boolean isRunning() {
        return timer != null;
    }

    @Override
    public void queryState() {
        if (view != null) {
            view.onSwitchStatus(isRunning());
            view.onSwitchChanged(0, todaySeconds());
        }
    }

    @Override
    public void toggleSwitch() {
        if (!isRunning()) {
            startMillis = System.currentTimeMillis();
            // Read once at the start, so each tick only adds the session time; with 600 s saved
            // and 45 s in, the view gets 45 and 645.
            int saved = todaySeconds();
            // Ticks are delivered on the main thread, and the first one comes after one second;
            // elapsed time comes from the clock, so a skipped tick loses no seconds.
            timer = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(tick -> {
                int elapsed = elapsedSeconds();
                if (view != null) {
                    view.onSwitchChanged(elapsed, saved + elapsed);
                }
            });
            addDisposable(timer);
            if (view != null) {
                view.onSwitchStatus(true);
            }
        } else {
            // The timer is disposed before elapsed is read, so no further tick can report after
            // the stop.
            timer.dispose();
            timer = null;
            int elapsed = elapsedSeconds();
            // Today's total is read again at stop time, not taken from the start snapshot, and
            // this session's seconds are added to it.
            int total = todaySeconds() + elapsed;
            DbManager.getMediationDao().insertRecord(new MediationDao.MediationRecord(DateUtil.today(), total));
            if (view != null) {
                view.onSwitchStatus(false);
                view.onSwitchChanged(elapsed, total);
            }
        }
    }

    private int elapsedSeconds() {
        // Whole seconds, truncated: 2.9 s since the start counts as 2.
        return (int) ((System.currentTimeMillis() - startMillis) / 1000);
    }

    /**
     * Seconds already saved for today.
     */
    public static int todaySeconds() {
        String today = DateUtil.today();
        for (MediationDao.MediationRecord record : DbManager.getMediationDao().getAllRecords()) {
            // The first record dated today supplies the value; with no such record the result is
            // 0.
            if (today.equals(record.date)) {
                return record.duration;
            }
        }
        return 0;
    }
}
