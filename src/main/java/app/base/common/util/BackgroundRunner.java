/*
 * Static entry points that hand Runnables either to one main-looper Handler or to one shared
 * cached thread pool. The alias names on each side behave identically, so callers may use any of
 * them. Delayed main-thread posts can be withdrawn before they run with remove or cancel;
 * background tasks cannot.
 */
package app.base.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * post/runDelayed/postDelayed run on the main thread (remove/cancel take them back);
 * run/execute/runInBackground run on a background thread.
 */
public class BackgroundRunner {
    /**
     * Bound to the main looper at class load, so main-thread posts work whichever thread calls
     * first.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A cached pool reuses idle threads and starts new ones when none is free, so background tasks
     * never wait behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void post(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static void runDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    /**
     * Removes only pending main-thread posts of this same Runnable instance; a task already
     * running, or one given to the executor, is not affected.
     */
    public static void remove(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static void run(Runnable r) {
        EXECUTOR.execute(r);
    }

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }

    public static void runInBackground(Runnable r) {
        EXECUTOR.execute(r);
    }
}
