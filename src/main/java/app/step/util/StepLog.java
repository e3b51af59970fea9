/*
 * Wraps android.util.Log for info and debug output under TAG or a given tag. DEBUG is a
 * compile-time false, so every call returns without logging.
 */
package app.step.util;

import android.util.Log;

public class StepLog {
    public static final boolean DEBUG = false;
    public static final String TAG = "com.beltevio.lib_step";

    public static void info(String msg) {
        infoWithTag(TAG,msg);
    }

    public static void debug(String msg) {
        debugWithTag(TAG,msg);
    }

    public static void infoWithTag(String tag,String msg) {
        if (DEBUG){
            Log.i(tag,msg);
        }
    }

    public static void debugWithTag(String tag, String msg) {
        if (DEBUG){
            Log.d(tag, msg);
        }
    }

    /**
     * Short alias that goes through info and then infoWithTag.
     */
    public static void i(String msg) { info(msg); }
}
