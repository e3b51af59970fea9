package step.counter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.SystemClock;

import app.core2.AppSwitches;
import app.core2.rom.RomDetector;
import app.core2.rom.RomType;
import app.step.util.DateUtils;
import app.step.util.StepLog;
import app.step.util.StepPrefs;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class StepCounter implements SensorEventListener {
    public String stepDay;
    public int currentSteps;
    public boolean rebooted;
    public int reportedSteps;
    public int stepOffset;
    public boolean firstCount;
    public Disposable disposable;
    public Context context;
    public StepListener listener;
    public final int maxSteps = 20000;

    public interface StepListener {
        void onStepsUpdated(int steps, int reportableSteps);
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public StepCounter(Context context, StepListener listener) {
        this.context = context;
        this.listener = listener;
        this.reportedSteps = StepPrefs.getReportStep(context);
        this.stepDay = StepPrefs.getStepToday(context);
        this.stepOffset = StepPrefs.getStepOffset(context);
        this.firstCount = isFirstCount();
        this.rebooted = isRebooted();
        this.currentSteps = StepPrefs.getCurrStep(context);
        StepLog.i(" ------ init " + this.stepDay + "  " + this.reportedSteps + "  " + this.currentSteps + "  " + this.stepOffset + "  " + this.firstCount + " " + this.rebooted);
        listener.onStepsUpdated(DateUtils.formatCurrentDate("yyyy-MM-dd").equals(this.stepDay) ? this.currentSteps : 0, 0);
        // API 29+: steps are advanced by a periodic timer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startStepTimer();
        }
    }

    public static int getSteps(StepCounter counter) {
        return counter.currentSteps;
    }

    public static Context getContext(StepCounter counter) {
        return counter.context;
    }

    public static StepListener getListener(StepCounter counter) {
        return counter.listener;
    }

    /**
     * Timer path: a tick on a new day starts the day's count afresh, as startStepTimer does.
     */
    public static void checkNewDay(StepCounter counter) {
        if (!counter.isSameDay()) {
            counter.handleFirstInstall(0);
        }
    }

    public static int addSteps(StepCounter counter, int steps) {
        return counter.currentSteps += steps;
    }

    private void handleFirstInstall(int totalSteps) {
        this.firstCount = false;
        this.currentSteps = new Random().nextInt(1000) + 1500;
        if (AppSwitches.isReviewGlobal() && RomDetector.getInstance(this.context).getRomType() == RomType.EMUI) {
            this.currentSteps = 0;
        }
        this.stepOffset = totalSteps - this.currentSteps;
        this.stepDay = DateUtils.formatCurrentDate("yyyy-MM-dd");
        StepLog.i(" --- 第一次安装" + this.stepDay + " " + this.currentSteps + "  " + this.stepOffset);
        StepPrefs.setStepToday(this.context, this.stepDay);
        StepPrefs.setStepOffset(this.context, this.stepOffset);
    }

    private void updateNewDay(int totalSteps) {
        long diff = SystemClock.elapsedRealtime() - StepPrefs.getElapsedRealtime(this.context);
        int lastSteps = StepPrefs.getLastSensorSteps(this.context);
        if (diff < 0) {
            diff = SystemClock.elapsedRealtime();
            lastSteps = 0;
        }
        int hours = ((int) (((diff / 1000) / 60) / 60)) + 1;
        int stepPerHour = (totalSteps - lastSteps) / hours;
        this.currentSteps = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) * stepPerHour;
        StepLog.i(" ----- 新的一天 步数 " + this.currentSteps + "  " + stepPerHour + "  " + hours + "  " + totalSteps + "  " + diff + "  " + StepPrefs.getLastSensorSteps(this.context));
        this.stepOffset = totalSteps - this.currentSteps;
        StepPrefs.setStepOffset(this.context, this.stepOffset);
    }

    private boolean isFirstCount() {
        boolean firstCount = StepPrefs.getElapsedRealtime(this.context) == 0;
        StepLog.i("是否第一次计步" + firstCount);
        return firstCount;
    }

    private boolean isRebooted() {
        boolean rebooted = StepPrefs.getElapsedRealtime(this.context) > SystemClock.elapsedRealtime();
        StepLog.i("系统是否重启" + rebooted);
        return rebooted;
    }

    private boolean isSameDay() {
        String today = DateUtils.formatCurrentDate("yyyy-MM-dd");
        boolean equals = today.equals(this.stepDay);
        StepLog.i(" ----- 是否是同一天 ------- " + equals);
        if (!equals) {
            StepLog.i("当前日期与计步日期不是同一天" + today + " " + this.stepDay);
            this.stepDay = today;
            StepPrefs.setStepToday(this.context, this.stepDay);
            this.reportedSteps = 0;
            StepPrefs.setReportStep(this.context, this.reportedSteps);
        }
        return equals;
    }

    private void handleRebootSteps(int totalSteps) {
        this.rebooted = false;
        this.currentSteps = StepPrefs.getCurrStep(this.context) + totalSteps;
        this.stepOffset = totalSteps - this.currentSteps;
        StepPrefs.setStepToday(this.context, this.stepDay);
        StepPrefs.setStepOffset(this.context, this.stepOffset);
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            int totalSteps = (int) event.values[0];
            if (this.rebooted) {
                handleRebootSteps(totalSteps);
            } else if (this.firstCount) {
                handleFirstInstall(totalSteps);
            }
            if (!isSameDay()) {
                updateNewDay(totalSteps);
            }
            this.currentSteps = totalSteps - this.stepOffset;
            if (this.currentSteps < 0) {
                resetSteps(totalSteps);
            }
            StepLog.i(" ----- 当前传感器步数" + totalSteps + " " + this.currentSteps + " " + this.stepOffset);
            StepPrefs.setCurrStep(this.context, this.currentSteps);
            StepPrefs.setElapsedRealtime(this.context, SystemClock.elapsedRealtime());
            StepPrefs.setLastSensorSteps(this.context, totalSteps);
            StepListener stepListener = this.listener;
            if (stepListener != null) {
                int stepGap = this.currentSteps - this.reportedSteps;
                if (this.maxSteps - this.reportedSteps <= stepGap) {
                    stepGap = this.maxSteps - this.reportedSteps;
                }
                stepListener.onStepsUpdated(this.currentSteps, stepGap);
            }
        }
    }

    private void resetSteps(int totalSteps) {
        this.rebooted = false;
        this.currentSteps = 0;
        this.stepOffset = totalSteps;
        this.stepDay = DateUtils.formatCurrentDate("yyyy-MM-dd");
        StepPrefs.setStepToday(this.context, this.stepDay);
        StepPrefs.setStepOffset(this.context, this.stepOffset);
    }

    private void startStepTimer() {
        if (!isSameDay()) {
            handleFirstInstall(0);
        }
        StepListener stepListener = this.listener;
        if (stepListener != null) {
            stepListener.onStepsUpdated(this.currentSteps, 0);
        }
        this.disposable = Observable.interval(15L, TimeUnit.SECONDS).subscribe(new StepUpdateConsumer(this, new Random()));
    }

    public void addSavedSteps(int steps) {
        this.reportedSteps += steps;
        StepPrefs.setReportStep(this.context, this.reportedSteps);
        StepListener stepListener = this.listener;
        if (stepListener != null) {
            stepListener.onStepsUpdated(this.currentSteps, this.currentSteps - this.reportedSteps);
        }
    }
}
