/*
 * Typed getters and setters over one private SharedPreferences file named by PREFS_NAME. It stores
 * the last sensor reading, a step offset, a today marker string, current and reported steps, and
 * an elapsed-realtime value. Setters use apply(), so getters see a new value at once while the
 * disk write happens in the background.
 */
package app.step.util;

import android.content.Context;
import android.content.SharedPreferences;

public class StepPrefs {
    public static final String TAG = "SPHelper";
    public static final String PREFS_NAME = "today_step_share_prefs";
    public static final String KEY_LAST_SENSOR_STEPS = "last_sensor_time";
    public static final String KEY_STEP_OFFSET = "step_offset";
    public static final String KEY_STEP_TODAY = "step_today";
    public static final String KEY_CURR_STEP = "curr_step";
    public static final String KEY_ELAPSED_REALTIME = "elapsed_realtime";
    public static final String KEY_REPORT_STEP = "report_step";

    public static void setStepToday(Context context, String todayStr) {
        getPrefs(context).edit().putString(KEY_STEP_TODAY, todayStr).apply();
    }

    public static void setLastSensorSteps(Context context, int lastSensorSteps) {
        getPrefs(context).edit().putInt(KEY_LAST_SENSOR_STEPS, lastSensorSteps).apply();
    }

    /**
     * Unset keys read back as 0 here and in the other int getters, so an unset value looks the
     * same as a stored zero.
     */
    public static int getLastSensorSteps(Context context) {
        return getPrefs(context).getInt(KEY_LAST_SENSOR_STEPS, 0);
    }

    public static void setStepOffset(Context context, int offset) {
        getPrefs(context).edit().putInt(KEY_STEP_OFFSET, offset).apply();
    }

    /**
     * Android returns the same SharedPreferences instance for a name within a process, so fetching
     * it on every call does not reopen the file.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getStepOffset(Context context) {
        return getPrefs(context).getInt(KEY_STEP_OFFSET, 0);
    }

    /**
     * Returns "" when no marker has been stored yet.
     */
    public static String getStepToday(Context context) {
        return getPrefs(context).getString(KEY_STEP_TODAY, "");
    }

    public static void setCurrStep(Context context, int currStep) {
        getPrefs(context).edit().putInt(KEY_CURR_STEP, currStep).apply();
    }

    /**
     * Kept as a long; a millisecond count above 2,147,483,647 (about 24.8 days) would not fit in
     * an int.
     */
    public static long getElapsedRealtime(Context context) {
        return getPrefs(context).getLong(KEY_ELAPSED_REALTIME, 0);
    }

    public static void setReportStep(Context context, int reportStep) {
        getPrefs(context).edit().putInt(KEY_REPORT_STEP, reportStep).apply();
    }

    public static int getReportStep(Context context) {
        return getPrefs(context).getInt(KEY_REPORT_STEP, 0);
    }

    public static int getCurrStep(Context context) {
        return getPrefs(context).getInt(KEY_CURR_STEP, 0);
    }

    public static void setElapsedRealtime(Context context, long elapsedRealtime) {
        getPrefs(context).edit().putLong(KEY_ELAPSED_REALTIME, elapsedRealtime).apply();
    }
}
