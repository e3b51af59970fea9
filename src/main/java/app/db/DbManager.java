/*
 * Global access point for the database. init creates the DbHelper singleton, and each getter
 * builds one dao on first use and caches it in a public static field. The daos shown keep no
 * connection and fetch it from DbHelper.getDatabase on each call, so init must run before any dao
 * method is used, though the getters can be called earlier. Getters check null before and inside a
 * lock on the DbManager class, so concurrent first calls end up with the same instance.
 */
package app.db;

import android.content.Context;

import com.ralrobex.lib_common.db.DBHelper.TurntableDBHelper;

import app.data.dao.AdReportDao;
import app.data.dao.BmiDao;
import app.data.dao.GlobalDao;
import app.data.dao.MediationDao;
import app.data.dao.PingDao;
import app.data.dao.StepsGoalDao;
import app.data.dao.WalkPunchInDao;

public class DbManager {

    //全局数据表
    public static GlobalDao globalDao;
    //BMI数据表
    public static BmiDao bmiDao;
    //冥想数据表
    public static MediationDao mediationDao;
    //运动打卡数据表
    public static WalkPunchInDao walkPunchInDao;

    /**
     * Opens the database as a side effect, since the DbHelper constructor asks for a writable
     * database.
     */
    public static void init(Context context) {
        DbHelper.getInstance(context);
    }

    /**
     * The outer null check skips the lock once the dao exists. The inner check stops a second
     * thread that waited on the lock from building another dao.
     */
    public static BmiDao getBmiDao() {
        if (bmiDao == null) {
            synchronized (DbManager.class) {
                if (bmiDao == null) {
                    bmiDao = new BmiDao();
                }
            }
        }
        return bmiDao;
    }

    public static GlobalDao getGlobalDao() {
        if (globalDao == null) {
            synchronized (DbManager.class) {
                if (globalDao == null) {
                    globalDao = new GlobalDao();
                }
            }
        }
        return globalDao;
    }

    public static MediationDao getMediationDao() {
        if (mediationDao == null) {
            synchronized (DbManager.class) {
                if (mediationDao == null) {
                    mediationDao = new MediationDao();
                }
            }
        }
        return mediationDao;
    }

    public static StepsGoalDao stepsGoalDao;

    public static StepsGoalDao getStepsGoalDao() {
        if (stepsGoalDao == null) {
            synchronized (DbManager.class) {
                if (stepsGoalDao == null) {
                    stepsGoalDao = new StepsGoalDao();
                }
            }
        }
        return stepsGoalDao;
    }

    public static TurntableDBHelper turntableDbHelper;

    /**
     * Cached in the same way as the daos, under the same class lock.
     */
    public static TurntableDBHelper getTurntableDbHelper() {
        if (turntableDbHelper == null) {
            synchronized (DbManager.class) {
                if (turntableDbHelper == null) {
                    turntableDbHelper = new TurntableDBHelper();
                }
            }
        }
        return turntableDbHelper;
    }

    public static WalkPunchInDao getWalkPunchInDao() {
        if (walkPunchInDao == null) {
            synchronized (DbManager.class) {
                if (walkPunchInDao == null) {
                    walkPunchInDao = new WalkPunchInDao();
                }
            }
        }
        return walkPunchInDao;
    }

    public static AdReportDao adReportDao;

    public static AdReportDao getAdReportDao() {
        if (adReportDao == null) {
            synchronized (DbManager.class) {
                if (adReportDao == null) {
                    adReportDao = new AdReportDao();
                }
            }
        }
        return adReportDao;
    }

    public static PingDao pingDao;

    public static PingDao getPingDao() {
        if (pingDao == null) {
            synchronized (DbManager.class) {
                if (pingDao == null) {
                    pingDao = new PingDao();
                }
            }
        }
        return pingDao;
    }
}
