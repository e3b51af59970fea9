/*
 * All output goes through android.util.Log at info level under TAG. The exceptions are d and its
 * aliases, which log at debug level only when AppBuildConfig.DEBUG is set, and logTag, which uses
 * the caller's tag.
 */
package app.core2.util;

import android.util.Log;

import app.core2.AppBuildConfig;

/**
 * App log. Messages go to logcat under one tag; verbose forms (d, debug, print) only in debug builds.
 */
public class LogUtil {
    public static final String TAG = "walk";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text null before it reaches Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (AppBuildConfig.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void print(String msg) {
        d(msg);
    }

    public static void logTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
