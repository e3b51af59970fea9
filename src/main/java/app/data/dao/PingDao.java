/*
 * Queues tracking events in an SQLite table until they are read: each row holds a creation time
 * and two string maps stored as JSON. insertRecord serializes the maps with Gson and writes an
 * empty string for a null map. getAllRecords takes up to 10 rows, turns empty text back into null
 * and JSON into maps through the two type tokens, then deletes each row it returned, so a read
 * also consumes those rows. Reads and writes are synchronized on the dao, so a batch read and its
 * deletes do not interleave with inserts through the same instance.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.db.DbHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 埋点表格
 */
public class PingDao {
    public static final String TABLE_NAME = "db_ping";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CTIME = "ctime";
    public static final String COLUMN_GET_PARAMS = "getParams";
    public static final String COLUMN_POST_PARAMS = "postParams";

    public final String[] COLUMNS = new String[]{
            COLUMN_ID, COLUMN_CTIME, COLUMN_GET_PARAMS, COLUMN_POST_PARAMS
    };

    /**
     * With no ORDER BY, the 10 rows are whichever SQLite returns first. Calling again after the
     * deletes gives the next batch, so 25 rows drain as 10, 10, 5, then an empty list.
     */
    public synchronized List<PingRecord> getAllRecords() {
        List<PingRecord> list = new ArrayList<>();
        //SELECT DISTINCT COLUMNS FROM TABLE_NAME LIMIT 10
        Cursor cursor = DbHelper.getDatabase().query(true, TABLE_NAME, COLUMNS, null,
                null, null,
                null, null, "10");
        Gson gson = new Gson();
        while (cursor.moveToNext()) {
            String getParams = cursor.getString(2);
            String postParams = cursor.getString(3);
            // Null or empty text maps back to a null map, mirroring insertRecord, which stores ""
            // for null.
            PingRecord model = new PingRecord(cursor.getInt(0), cursor.getString(1),
                    TextUtils.isEmpty(getParams) ? null :
                            gson.fromJson(getParams, new GetParamsType(PingDao.this).getType()),
                    TextUtils.isEmpty(postParams) ? null :
                            gson.fromJson(postParams, new PostParamsType(PingDao.this).getType()));
            list.add(model);
        }
        cursor.close();
        // 读取后即从表中删除
        for (PingRecord model : list) {
            // deleteRecord is synchronized too, and since Java monitors are reentrant, calling it
            // while this lock is held does not block.
            deleteRecord(model);
        }
        return list;
    }

    /**
     * id is not written, so the autoincrement column assigns it and each call adds a new row.
     */
    public synchronized boolean insertRecord(PingRecord model) {
        Gson gson = new Gson();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CTIME, model.ctime);
        cv.put(COLUMN_GET_PARAMS, model.getParams == null ? "" : gson.toJson(model.getParams));
        cv.put(COLUMN_POST_PARAMS, model.postParams == null ? "" : gson.toJson(model.postParams));
        //INSERT OR REPLACE INTO TABLE_NAME () VALUES ()
        return DbHelper.getDatabase().replace(TABLE_NAME, null, cv) > 0;
    }

    public synchronized boolean deleteRecord(PingRecord model) {
        // The int id is quoted, but it still matches the integer key because SQLite applies the
        // column's integer affinity to the text before comparing.
        String whereClause = COLUMN_ID + "=" + "'" + model.id + "'";
        //DELETE FROM TABLE_NAME WHERE id=''
        return DbHelper.getDatabase().delete(TABLE_NAME, whereClause, null) > 0;
    }

    /**
     * 创建表格
     */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder(255);
        sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME);
        sql.append(" (").append(COLUMN_ID).append(" INTEGER PRIMARY KEY ASC AUTOINCREMENT,");
        sql.append(COLUMN_CTIME).append(" VARCHAR,");
        sql.append(COLUMN_GET_PARAMS).append(" VARCHAR,");
        sql.append(COLUMN_POST_PARAMS).append(" VARCHAR)");
        db.execSQL(sql.toString());
    }

    /**
     * One queued event: row id, creation time and the two parameter maps, either of which may be
     * null.
     */
    public static class PingRecord {
        public int id;
        public String ctime;
        public Map<String, String> getParams;
        public Map<String, String> postParams;

        public PingRecord(int id, String ctime, Map<String, String> getParams, Map<String, String> postParams) {
            super();
            this.id = id;
            this.ctime = ctime;
            this.getParams = getParams;
            this.postParams = postParams;
        }

        @Override
        public String toString() {
            return "Model{" +
                    "id=" + id +
                    ", ctime='" + ctime + '\'' +
                    ", getParams=" + getParams +
                    ", postParams=" + postParams +
                    '}';
        }
    }
}
