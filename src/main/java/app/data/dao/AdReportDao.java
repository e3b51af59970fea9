/*
 * Stores ad callback report rows in an SQLite table keyed by the creation time string, and returns
 * the recent ones. insertReport writes with replace, so a row with an existing cTime overwrites
 * the old row. getAllReports reads every distinct row, separates those past the age cutoff,
 * deletes them through deleteReport and returns the rest. Every column is text, so all fields
 * travel as strings. All access goes through DbHelper.getDatabase, so the DbHelper instance must
 * exist before any call.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告回调上报记录表格
 */
public class AdReportDao {
    public static final String TABLE_NAME = "ad_report";
    public static final String CARD_ID = "cardId";
    public static final String RECORD_ID = "recordId";
    public static final String DURATION = "duration";
    public static final String AD_TYPE = "adType";
    public static final String AD_PLATFORM = "adPlatform";
    public static final String RECORD_HASH = "recordHash";
    public static final String VALID = "valid";
    public static final String CLOSE_BY_BTN = "closeByBtn";
    public static final String C_TIME = "cTime";

    /**
     * getAllReports reads cursor columns by index in this order, so cTime must stay last at index
     * 8.
     */
    public final String[] COLUMNS = new String[]{
            CARD_ID, RECORD_ID, DURATION, AD_TYPE, AD_PLATFORM, RECORD_HASH, VALID, CLOSE_BY_BTN, C_TIME
    };

    public List<AdReport> getAllReports() {
        List<AdReport> list = new ArrayList<>();
        List<AdReport> oldList = new ArrayList<>();
        //SELECT DISTINCT COLUMNS FROM TABLE_NAME
        Cursor cursor = DbHelper.getDatabase().query(true, TABLE_NAME, COLUMNS, null,
                null, null,
                null, null, null);
        while (cursor.moveToNext()) {
            String cTime = cursor.getString(8);
            AdReport model = new AdReport(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7),
                    cTime);
            // cTime is read as epoch milliseconds. Text that is not a number makes Long.parseLong
            // throw NumberFormatException.
            long gap = System.currentTimeMillis() - Long.parseLong(cTime);
            // Reports older than 60 days (gap in milliseconds) are dropped.
            if (gap > 60 * 60 * 24 * 60 * 1000L) {
                oldList.add(model);
            } else {
                list.add(model);
            }
        }
        cursor.close();
        // Deleting happens only after the cursor is closed, so the table is not changed while it
        // is being read. Each delete matches one row by cTime.
        if (oldList.size() > 0) {
            for (AdReport o : oldList) {
                deleteReport(o);
            }
        }
        return list;
    }

    /**
     * Synchronized on this dao, so inserts and deletes through the same instance do not
     * interleave. Returns true when replace gives a row id above zero; replace returns -1 on
     * error.
     */
    public synchronized boolean insertReport(AdReport model) {
        ContentValues cv = new ContentValues();
        cv.put(CARD_ID, model.cardId);
        cv.put(RECORD_ID, model.recordId);
        cv.put(DURATION, model.duration);
        cv.put(AD_TYPE, model.adType);
        cv.put(AD_PLATFORM, model.adPlatform);
        cv.put(RECORD_HASH, model.recordHash);
        cv.put(VALID, model.valid);
        cv.put(CLOSE_BY_BTN, model.closeByBtn);
        cv.put(C_TIME, model.cTime);
        //INSERT OR REPLACE INTO TABLE_NAME () VALUES ()
        return DbHelper.getDatabase().replace(TABLE_NAME, null, cv) > 0;
    }

    /**
     * Matches on cTime alone, which is the primary key, so at most one row is removed. Returns
     * true only when that row existed.
     */
    public synchronized boolean deleteReport(AdReport model) {
        String whereClause = C_TIME + "=?";
        //DELETE FROM TABLE_NAME WHERE cTime=?
        return DbHelper.getDatabase().delete(TABLE_NAME, whereClause,
                new String[]{String.valueOf(model.cTime)}) > 0;
    }

    /**
     * 创建表格
     */
    public static void createTable(SQLiteDatabase db) {
        //"CREATE TABLE IF NOT EXISTS ad_report ()"
        StringBuilder sql = new StringBuilder(255);
        sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME);
        sql.append(" (").append(CARD_ID).append(" VARCHAR,");
        sql.append(RECORD_ID).append(" VARCHAR,");
        sql.append(DURATION).append(" VARCHAR,");
        sql.append(AD_TYPE).append(" VARCHAR,");
        sql.append(AD_PLATFORM).append(" VARCHAR,");
        sql.append(RECORD_HASH).append(" VARCHAR,");
        sql.append(VALID).append(" VARCHAR,");
        sql.append(CLOSE_BY_BTN).append(" VARCHAR,");
        // With cTime as primary key, two reports created with the same time text cannot both be
        // kept; the later replace wins.
        sql.append(C_TIME).append(" VARCHAR primary key)");
        db.execSQL(sql.toString());
    }

    /**
     * Plain holder with one public string per table column, in column order.
     */
    public static class AdReport {
        public String cardId;
        public String recordId;
        public String duration;
        public String adType;
        public String adPlatform;
        public String recordHash;
        public String valid;
        public String closeByBtn;
        public String cTime;

        public AdReport(String cardId, String recordId, String duration, String adType,
                        String adPlatform, String recordHash, String valid, String closeByBtn, String cTime) {
            super();
            this.cardId = cardId;
            this.recordId = recordId;
            this.duration = duration;
            this.adType = adType;
            this.adPlatform = adPlatform;
            this.recordHash = recordHash;
            this.valid = valid;
            this.closeByBtn = closeByBtn;
            this.cTime = cTime;
        }

        @Override
        public String toString() {
            return "Model{" +
                    "cardId='" + cardId + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", duration='" + duration + '\'' +
                    ", adType='" + adType + '\'' +
                    ", adPlatform='" + adPlatform + '\'' +
                    ", recordHash='" + recordHash + '\'' +
                    ", valid='" + valid + '\'' +
                    ", closeByBtn='" + closeByBtn + '\'' +
                    ", cTime='" + cTime + '\'' +
                    '}';
        }
    }
}
