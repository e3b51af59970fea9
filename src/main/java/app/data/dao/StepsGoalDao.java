/*
 * Stores one row per day of steps walked and the steps goal in the steps_goal_history table, keyed
 * by the date string. insert writes or overwrites a day. The readers return the current
 * Sunday-based week, all rows, or the newest few rows, and getWeekTotalSteps sums the week's
 * steps. Every method gets its connection from DbHelper.getDatabase(), and createTable must
 * already have run on that database.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbHelper;
import app.common.base.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 步数目标历史数据库
 */
public class StepsGoalDao {
    public static final String TABLE_NAME = "steps_goal_history";
    /**
     * Column order here fixes the cursor indexes every reader uses: 0 is date, 1 is steps, 2 is
     * the goal.
     */
    public final String[] COLUMNS = new String[]{COLUMN_DATE, COLUMN_STEPS, COLUMN_STEPS_GOAL};

    //存储步数及设置步数
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_STEPS = "steps";
    public static final String COLUMN_STEPS_GOAL = "steps_goal";


    /**
     * One day's row: the date string that the week queries compare against yyyy-MM-dd values, the
     * steps walked, and the goal set for that day.
     */
    public static class StepsGoalRecord {
        public String date;
        public int steps;
        public int stepsGoal;

        public StepsGoalRecord(String date, int steps, int stepsGoal) {
            this.date = date;
            this.steps = steps;
            this.stepsGoal = stepsGoal;
        }
    }

    /**
     * 插入或者更新一条数据
     */
    public synchronized boolean insert(StepsGoalRecord item) {
        SQLiteDatabase db = DbHelper.getDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_DATE, item.date);
        cv.put(COLUMN_STEPS, item.steps);
        cv.put(COLUMN_STEPS_GOAL, item.stepsGoal);
        // Because date is the primary key, replace drops any row with the same date and inserts
        // this one, so a second call for a day overwrites it; the result is true only when the new
        // row id is positive.
        return db.replace(TABLE_NAME, null, cv) > 0;
    }

    /**
     * 获取本周数据
     */
    public List<StepsGoalRecord> getWeekRecords() {
        //今天
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.SUNDAY);
        String today = DateUtil.format(now.getTimeInMillis(), "yyyy-MM-dd");

        //本周第一天
        now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String weekStart = DateUtil.format(now.getTimeInMillis(), "yyyy-MM-dd");

        List<StepsGoalRecord> list = new ArrayList<>();
        SQLiteDatabase db = DbHelper.getDatabase();
        String fromClause = String.format("%s >= ?", COLUMN_DATE);
        String toClause = String.format("%s <= ?", COLUMN_DATE);
        // Dates compare as text, which follows date order for zero-padded yyyy-MM-dd values, so
        // this returns the rows from Sunday through today inclusive.
        Cursor cursor = db.query(true, TABLE_NAME, COLUMNS, fromClause + " AND " + toClause, new String[]{weekStart, today}, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new StepsGoalRecord(cursor.getString(0), cursor.getInt(1), cursor.getInt(2)));
        }
        cursor.close();
        return list;
    }

    /**
     * 获取本周总计步数
     */
    public int getWeekTotalSteps() {
        //今天
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.SUNDAY);
        String today = DateUtil.format(now.getTimeInMillis(), "yyyy-MM-dd");

        //本周第一天
        now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String weekStart = DateUtil.format(now.getTimeInMillis(), "yyyy-MM-dd");

        // Same Sunday-to-today range as getWeekRecords, but the two date strings are written into
        // the SQL text rather than bound as arguments.
        String sql = String.format("select SUM(%s) from %s where %s >= '%s' and %s <= '%s'", COLUMN_STEPS, TABLE_NAME, COLUMN_DATE, weekStart, COLUMN_DATE, today);
        SQLiteDatabase db = DbHelper.getDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        // Stays 0 when the cursor returns no row.
        int sum = 0;
        if (cursor.moveToNext()) {
            sum = cursor.getInt(0);
        }
        cursor.close();
        return sum;
    }

    /**
     * 读取所有记录
     */
    public List<StepsGoalRecord> getAllRecords() {
        List<StepsGoalRecord> list = new ArrayList<>();
        SQLiteDatabase db = DbHelper.getDatabase();
        Cursor cursor = db.query(true, TABLE_NAME, COLUMNS, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new StepsGoalRecord(cursor.getString(0), cursor.getInt(1), cursor.getInt(2)));
        }
        cursor.close();
        return list;
    }

    /**
     * 获取最近的几天
     */
    public List<StepsGoalRecord> getRecentRecords(int max) {
        List<StepsGoalRecord> list = new ArrayList<>();
        SQLiteDatabase db = DbHelper.getDatabase();
        // Newest dates first, at most max rows, with the limit passed as text.
        Cursor cursor = db.query(true, TABLE_NAME, COLUMNS, null, null, null, null, COLUMN_DATE + " DESC", String.valueOf(max));
        while (cursor.moveToNext()) {
            list.add(new StepsGoalRecord(cursor.getString(0), cursor.getInt(1), cursor.getInt(2)));
        }
        cursor.close();
        return list;
    }


    public static void createTable(SQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                        COLUMN_DATE + " VARCHAR PRIMARY KEY ASC," +
                        COLUMN_STEPS + " INTEGER," +
                        COLUMN_STEPS_GOAL + " INTEGER)"
        );
    }


}
