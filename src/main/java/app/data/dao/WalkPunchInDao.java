/*
 * Keeps walk check-in entries, each a date string and a step count, in the walk_punch_in table
 * with an autoincrement id. insert adds entries, the readers fetch all entries or those matching a
 * date exactly or by prefix, and delete removes matching entries. Each call gets its connection
 * from DbHelper.getDatabase(), after createTable has made the table.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class WalkPunchInDao {
    public static final String TABLE_NAME = "walk_punch_in";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_STEPS = "steps";

    /**
     * The id column is left out, so readers see only date and steps, at cursor indexes 0 and 1.
     */
    public final String[] COLUMNS = new String[]{COLUMN_DATE, COLUMN_STEPS};

    public static class WalkPunchInRecord {
        public String date;
        public int steps;

        public WalkPunchInRecord(String date, int steps) {
            this.date = date;
            this.steps = steps;
        }
    }

    /**
     * 读取所有记录
     */
    public List<WalkPunchInRecord> getAllRecords() {
        List<WalkPunchInRecord> list = new ArrayList<>();
        SQLiteDatabase db = DbHelper.getDatabase();
        // DISTINCT applies over date and steps together, so identical entries come back once.
        Cursor cursor = db.query(true, TABLE_NAME, COLUMNS, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new WalkPunchInRecord(cursor.getString(0), cursor.getInt(1)));
        }
        cursor.close();
        return list;
    }

    /**
     * 插入或者更新一条数据
     */
    public synchronized boolean insert(WalkPunchInRecord item) {
        SQLiteDatabase db = DbHelper.getDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_DATE, item.date);
        cv.put(COLUMN_STEPS, item.steps);
        // Only id is unique, and no id is put, so replace meets no conflict and adds a new row on
        // each call; one date can therefore hold several entries.
        return db.replace(TABLE_NAME, null, cv) > 0;
    }

    /**
     * 按日期前缀读取记录
     *
     * @param date 日期前缀
     */
    public List<WalkPunchInRecord> getRecordsByDatePrefix(String date) {
        String sDate = String.format("%s LIKE ?", COLUMN_DATE);
        List<WalkPunchInRecord> list = new ArrayList<>();
        SQLiteDatabase db = DbHelper.getDatabase();
        // The appended "%" makes LIKE match every date that starts with the given text; for
        // yyyy-MM-dd values, a year-month prefix matches every day of that month.
        Cursor cursor = db.query(true, TABLE_NAME, COLUMNS, sDate, new String[]{date + "%"}, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new WalkPunchInRecord(cursor.getString(0), cursor.getInt(1)));
        }
        cursor.close();
        return list;
    }

    public List<WalkPunchInRecord> getRecordsByDate(String date) {
        List<WalkPunchInRecord> list = new ArrayList<>();
        SQLiteDatabase db = DbHelper.getDatabase();
        Cursor cursor = db.query(true, TABLE_NAME, COLUMNS, COLUMN_DATE + " = ?", new String[]{date}, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new WalkPunchInRecord(cursor.getString(0), cursor.getInt(1)));
        }
        cursor.close();
        return list;
    }

    public synchronized boolean delete(WalkPunchInRecord item) {
        SQLiteDatabase db = DbHelper.getDatabase();
        // Removes every row whose date and steps both equal the item's, duplicates included; steps
        // is bound as its decimal text.
        return db.delete(TABLE_NAME, "date = ? AND steps = ?", new String[]{item.date, String.valueOf(item.steps)}) > 0;
    }

    public static void createTable(SQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                        COLUMN_ID + " INTEGER PRIMARY KEY ASC AUTOINCREMENT," +
                        COLUMN_DATE + " VARCHAR," +
                        COLUMN_STEPS + " INTEGER)"
        );
    }

}
