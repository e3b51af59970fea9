/*
 * Throttles clicks by key, keeping the last accepted time of each key and, for series clicks, a
 * ring of recent click times per view, both in static SparseArrays. Views are keyed by identity
 * hash, and the global throttle uses key 0. Times come from elapsedRealtime, so changing the wall
 * clock does not affect them. Every path that reads or writes the shared arrays is synchronized.
 */
package app.common.base.util;

import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

/**
 * Click throttling. A click is "fast" (to be ignored) when the same key was accepted less than the
 * interval ago; an ignored click does not restart the interval. A null view is never throttled.
 */
public class ClickThrottle {
    public static final long DEFAULT_INTERVAL = 500L;
    /** All continuous clicks must fall within this time. */
    public static final long CONTINUOUS_DURATION = 2000L;
    private static final int GLOBAL_KEY = 0;

    private static final SparseArray<Long> LAST_CLICK = new SparseArray<>();
    private static final SparseArray<long[]> HITS = new SparseArray<>();

    /**
     * With interval 500: accepted at 1000, a click at 1300 is fast and not stored, and a click at
     * 1600 (600 after 1000) is accepted and becomes the new last time.
     */
    public static synchronized boolean isFastClick(int key, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(key);
        if (last != null && now - last < intervalMillis) {
            return true;
        }
        LAST_CLICK.put(key, now);
        return false;
    }

    public static boolean isFastClick(int key) {
        return isFastClick(key, DEFAULT_INTERVAL);
    }

    public static boolean isFastClick(View view) {
        // Identity hash keys a view without holding a reference to it in the static map.
        return view != null && isFastClick(System.identityHashCode(view), DEFAULT_INTERVAL);
    }

    public static boolean isRecentlyClicked(int key, int intervalMillis) {
        return isFastClick(key, intervalMillis);
    }

    /**
     * All callers of the no-argument form share key 0, so a click anywhere throttles the next
     * global check for 500 ms.
     */
    public static boolean isThrottled() {
        return isFastClick(GLOBAL_KEY, DEFAULT_INTERVAL);
    }

    public static boolean isThrottled(int key) {
        return isFastClick(key, DEFAULT_INTERVAL);
    }

    public static boolean isThrottled(View view) {
        return isFastClick(view);
    }

    /**
     * True on the count-th click of the view in a row, all within CONTINUOUS_DURATION; the series
     * then starts again.
     */
    public static synchronized boolean isContinuousClick(int count, View view) {
        if (view == null || count <= 0) {
            return false;
        }
        int key = System.identityHashCode(view);
        long[] hits = HITS.get(key);
        // A call with a different count for the same view replaces the array, so the series starts
        // over.
        if (hits == null || hits.length != count) {
            hits = new long[count];
            HITS.put(key, hits);
        }
        // Shifts the times one slot left to make room for the newest at the end; the oldest of the
        // last count clicks ends up in hits[0].
        System.arraycopy(hits, 1, hits, 0, count - 1);
        long now = SystemClock.elapsedRealtime();
        hits[count - 1] = now;
        // hits[0] stays 0 until count clicks are recorded. With count 3 and clicks at 1000, 1500
        // and 2500 it holds 1000, and 2500 - 1000 = 1500 <= 2000 gives true. With count 1 every
        // click returns true.
        if (hits[0] != 0 && now - hits[0] <= CONTINUOUS_DURATION) {
            HITS.remove(key);
            return true;
        }
        return false;
    }
}
