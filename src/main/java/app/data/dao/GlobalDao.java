/*
 * Key-value store over a two-column SQLite table whose key is the primary key. put writes through
 * replace, so a second put for the same key overwrites the value. get returns the stored text, or
 * an empty string when the key is absent, and remove deletes by key. Unlike the other daos here,
 * none of these methods is synchronized.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbHelper;

/**
 * 全局缓存数据表格
 */
public class GlobalDao {
    public static final String TABLE_NAME = "global";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";
    public static final String UUID = "uuid";
    public static final String IMEI = "imei";
    public static final String UID = "uid";
    public static final String NICKNAME = "nickname";
    public static final String AVATAR = "avatar";
    public static final String SEX = "sex";
    public static final String MOBILE = "mobile";
    public static final String AUTHKEY = "authkey";
    public static final String TOKEN = "token";
    public static final String NEED_BIND = "needBind";
    public static final String THIRD_ID = "thirdId";
    public static final String IS_VISITOR = "isVisitor";
    public static final String MALL_ROLE = "mallRole";
    public static final String SCRATCH_TRIP = "scratch_trip";
    public static final String AD_TRIP = "ad_trip";
    public static final String CARD_ID = "card_id";
    public static final String RECORD_ID = "record_id";
    public static final String RECODE_HASH = "recode_hash";
    public static final String VIDEO_AD = "video_ad";
    public static final String VIDEO_PLATFORM = "video_platform";
    public static final String VIDEO_AD_CODE_ID = "video_ad_code_id";
    public static final String VIDEO_AD_SCENE_ID = "video_ad_scene_id";
    public static final String WELCOME_COUNT = "welcome_count";
    public static final String NEW_USER_TIPS = "new_user_tips";
    public static final String OLD_USER_TIPS = "old_user_tips";
    public static final String CARD_REFRESH_TIME = "card_refresh_time";
    public static final String DISPLAY_WINNING_LIST = "display_winning_list";
    public static final String NEW_DEVICES = "new_devices";
    public static final String SPORT_RECORD_KEY_PREFIX = "key_sport_record_";
    public static final String WEIGHT_RECORD_KEY_PREFIX = "key_weight_record_";

    /**
     * Only the value column is selected, so get reads it at index 0.
     */
    public final String[] COLUMNS = new String[]{
            COLUMN_VALUE
    };

    /**
     * Returns true when replace yields a row id above zero. Storing null saves an SQL NULL.
     */
    public boolean put(String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_KEY, key);
        cv.put(COLUMN_VALUE, value);
        //INSERT OR REPLACE INTO TABLE_NAME () VALUES ()
        return DbHelper.getDatabase().replace(TABLE_NAME, null, cv) > 0;
    }

    /**
     * LIMIT 1 and moveToFirst take the one match, since key is the primary key. A missing key and
     * a stored empty string both give "", but a stored NULL comes back as null. A null key goes
     * through String.valueOf and is looked up as the text "null".
     */
    public String get(String key) {
        //SELECT DISTINCT COLUMNS FROM TABLE_NAME WHERE key=?
        Cursor cursor = DbHelper.getDatabase().query(true, TABLE_NAME, COLUMNS,
                COLUMN_KEY + "=?",
                new String[]{String.valueOf(key)}, null, null, null, "1");
        String value = "";
        if (cursor.moveToFirst()) {
            value = cursor.getString(0);
        }
        cursor.close();
        return value;
    }

    /**
     * Returns true only when a row with that key was deleted.
     */
    public boolean remove(String key) {
        //DELETE FROM TABLE_NAME WHERE key=?
        return DbHelper.getDatabase().delete(TABLE_NAME, COLUMN_KEY + "=?",
                new String[]{String.valueOf(key)}) > 0;
    }

    /**
     * 创建表格
     */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder(200);
        sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME);
        // Making the key the primary key is what lets put replace rather than duplicate.
        sql.append(" (").append(COLUMN_KEY).append(" VARCHAR primary key,");
        sql.append(COLUMN_VALUE).append(" VARCHAR)");
        db.execSQL(sql.toString());
    }
}
