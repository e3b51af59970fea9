/*
 * Keeps meditation sessions as date and duration rows, with the date as primary key, so each date
 * holds one duration. insertRecord writes through replace, which overwrites that date's earlier
 * duration rather than adding to it. getAllRecords returns every distinct row, and getFirstRecord
 * returns only the first row the query yields, or null when the table is empty.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 冥想记录表格
 */
public class MediationDao {
    public static final String TABLE_NAME = "mediation_history";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_DURATION = "duration";

    /**
     * Readers take date at index 0 and duration at index 1 in this order.
     */
    public final String[] COLUMNS = new String[]{
            COLUMN_DATE, COLUMN_DURATION
    };

    /**
     * Replace on the date key: writing 10 for a date that already holds 5 leaves 10, not 15.
     */
    public synchronized boolean insertRecord(MediationRecord model) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_DATE, model.date);
        cv.put(COLUMN_DURATION, model.duration);
        //INSERT OR REPLACE INTO TABLE_NAME () VALUES ()
        return DbHelper.getDatabase().replace(TABLE_NAME, null, cv) > 0;
    }

    public List<MediationRecord> getAllRecords() {
        List<MediationRecord> list = new ArrayList<>();
        //SELECT DISTINCT COLUMNS FROM TABLE_NAME
        Cursor cursor = DbHelper.getDatabase().query(true, TABLE_NAME, COLUMNS, null,
                null, null,
                null, null, null);
        while (cursor.moveToNext()) {
            MediationRecord model = new MediationRecord(cursor.getString(0), cursor.getInt(1));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    //SELECT DISTINCT COLUMNS FROM TABLE_NAME
    public MediationRecord getFirstRecord(String today) {
        Cursor cursor = DbHelper.getDatabase().query(true, TABLE_NAME, COLUMNS, null,
                null, null,
                null, null, null);

        if (cursor.moveToFirst()) {
            MediationRecord mediationRecord = new MediationRecord(cursor.getString(0),
                    cursor.getInt(1));
            cursor.close();
            return mediationRecord;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * 创建表格
     */
    public static void createTable(SQLiteDatabase db) {
        //"CREATE TABLE IF NOT EXISTS mediation_history ()"
        StringBuilder sql = new StringBuilder(255);
        sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME);
        sql.append(" (").append(COLUMN_DATE).append(" VARCHAR PRIMARY KEY , INTEGER,");
        sql.append(COLUMN_DURATION).append(" INTEGER)");
        db.execSQL(sql.toString());
    }

    /**
     * Holder for one date and its duration.
     */
    public static class MediationRecord {
        public String date;
        public int duration;

        public MediationRecord(String date, int duration) {
            super();
            this.date = date;
            this.duration = duration;
        }
    }
}
