/*
 * Keeps BMI measurements in an SQLite table with an autoincrement id, and reads either all rows or
 * the newest few. insertRecord leaves id out, so the database assigns the next id and every call
 * adds a row; the model's id is ignored on write. Both readers build BmiRecord from cursor columns
 * by index in COLUMNS order.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * BMI记录表格
 */
public class BmiDao {
    public static final String TABLE_NAME = "bmi_history";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_WEIGHT = "weight";
    public static final String COLUMN_BMI = "bmi";

    /**
     * Indexes 0 to 4 follow this order. Height and weight are read as int, while date and bmi are
     * read as text.
     */
    public final String[] COLUMNS = new String[]{
            COLUMN_ID, COLUMN_DATE, COLUMN_HEIGHT, COLUMN_WEIGHT, COLUMN_BMI
    };

    /**
     * Because no id is passed, replace never hits an existing key and acts as a plain insert.
     * Returns false when replace reports -1.
     */
    public synchronized boolean insertRecord(BmiRecord model) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_DATE, model.date);
        cv.put(COLUMN_HEIGHT, model.height);
        cv.put(COLUMN_WEIGHT, model.weight);
        cv.put(COLUMN_BMI, model.bmi);
        //INSERT OR REPLACE INTO TABLE_NAME () VALUES ()
        return DbHelper.getDatabase().replace(TABLE_NAME, null, cv) > 0;
    }

    public List<BmiRecord> getAllRecords() {
        List<BmiRecord> list = new ArrayList<>();
        //SELECT DISTINCT COLUMNS FROM TABLE_NAME
        Cursor cursor = DbHelper.getDatabase().query(true, TABLE_NAME, COLUMNS, null,
                null, null,
                null, null, null);
        while (cursor.moveToNext()) {
            BmiRecord model = new BmiRecord(cursor.getInt(0), cursor.getString(1),
                    cursor.getInt(2), cursor.getInt(3), cursor.getString(4));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    /**
     * Newest first: ordering by id descending with LIMIT size returns at most size rows. For
     * example, size 3 over ids 1 to 5 gives 5, 4, 3. A size of 0 gives an empty list, and a
     * negative size means no limit in SQLite.
     */
    public List<BmiRecord> getRecentRecords(int size) {
        List<BmiRecord> list = new ArrayList<>();
        //SELECT DISTINCT COLUMNS FROM TABLE_NAME ORDER BY id DESC LIMIT size
        Cursor cursor = DbHelper.getDatabase().query(true, TABLE_NAME, COLUMNS, null,
                null, null,
                null, COLUMN_ID + " DESC", String.valueOf(size));
        while (cursor.moveToNext()) {
            BmiRecord model = new BmiRecord(cursor.getInt(0), cursor.getString(1),
                    cursor.getInt(2), cursor.getInt(3), cursor.getString(4));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    /**
     * 创建表格
     */
    public static void createTable(SQLiteDatabase db) {
        //"CREATE TABLE IF NOT EXISTS bmi_history ()"
        StringBuilder sql = new StringBuilder(255);
        sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME);
        // AUTOINCREMENT never reuses an id, so a higher id is always a later insert.
        // getRecentRecords relies on this for recency.
        sql.append(" (").append(COLUMN_ID).append(" INTEGER PRIMARY KEY ASC AUTOINCREMENT,");
        sql.append(COLUMN_DATE).append(" VARCHAR,");
        sql.append(COLUMN_HEIGHT).append(" INTEGER,");
        sql.append(COLUMN_WEIGHT).append(" INTEGER,");
        sql.append(COLUMN_BMI).append(" VARCHAR)");
        db.execSQL(sql.toString());
    }

    public static class BmiRecord {
        public int id;
        public String date;
        public int height;
        public int weight;
        public String bmi;

        public BmiRecord(int id, String date, int height, int weight, String bmi) {
            super();
            this.id = id;
            this.date = date;
            this.height = height;
            this.weight = weight;
            this.bmi = bmi;
        }
    }
}
