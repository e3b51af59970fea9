/*
 * Opens the app's SQLite database, builds its tables, upgrades older schemas and shares one
 * connection with the daos. getInstance creates the helper once, and the constructor opens a
 * writable database into the static field. getDatabase hands out that connection and reopens
 * through the instance if it was closed, so getInstance must run first. onCreate builds every
 * table for a fresh install, while onUpgrade creates tables according to the old version.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrobex.lib_common.db.DBHelper.TurntableDBHelper;

import app.data.dao.AdReportDao;
import app.data.dao.BmiDao;
import app.data.dao.GlobalDao;
import app.data.dao.MediationDao;
import app.data.dao.PingDao;
import app.data.dao.StepsGoalDao;
import app.data.dao.WalkPunchInDao;

public class DbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "hy.db";   //数据库名称
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion.
     */
    public static final int DB_VERSION = 5;    //数据库版本

    public static DbHelper instance;
    public static SQLiteDatabase database;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Opening here runs onCreate or onUpgrade at once, inside getInstance, rather than on the
        // first dao call.
        database = super.getWritableDatabase();
    }

    public static synchronized DbHelper getInstance(Context context) {
        // 单一实例
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper(context);
                }
            }
        }
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        // Reopens when the cached connection is missing or closed. instance must already be set,
        // or this throws NullPointerException.
        if (database == null || !database.isOpen()) {
            database = instance.getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建所有表格
        GlobalDao.createTable(db);
        AdReportDao.createTable(db);
        WalkPunchInDao.createTable(db);
        BmiDao.createTable(db);
        MediationDao.createTable(db);
        StepsGoalDao.createTable(db);
        PingDao.createTable(db);
        TurntableDBHelper.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 更新数据表结构（版本升级时才会走到这个方法里）
        switch (oldVersion) {
            // Each case creates the tables it lists and then breaks, so only one case runs. For
            // example, oldVersion 2 creates the steps goal and ping tables, then leaves the switch
            // to the turntable table below.
            case 1: {
                WalkPunchInDao.createTable(db);    //创建连续打卡表格
                BmiDao.createTable(db);    //创建BMI数据表格
                MediationDao.createTable(db);    //创建冥想数据表格
                StepsGoalDao.createTable(db);    //创建步数目标数据表格
                PingDao.createTable(db);   //新增埋点数据表格
            }
            break;

            case 2: {
                StepsGoalDao.createTable(db);    //创建步数目标数据表格
                PingDao.createTable(db);   //新增埋点数据表格
            }
            break;

            case 3: {
                PingDao.createTable(db);   //新增埋点数据表格
            }
            break;

            case 4: {
                // 只需创建转盘表格
            }
            break;

            // Any other oldVersion returns here and so also skips the turntable table below.
            default:
                // 其他旧版本不做任何处理
                return;
        }
        // Reached after cases 1 to 4, so each of those upgrades gets the turntable table.
        TurntableDBHelper.createTable(db);
    }
}
