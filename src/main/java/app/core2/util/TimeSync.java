/*
 * One shared instance holds the offset in a volatile field, so a sync on one thread is seen by
 * readers on other threads.
 */
package app.core2.util;

/**
 * The server's clock as seen by the app: the device time plus the offset last learnt from the
 * server (0 until one is set).
 */
public class TimeSync {
    private static final TimeSync INSTANCE = new TimeSync();
    private volatile long offset;

    public static TimeSync getInstance() {
        return INSTANCE;
    }

    public void sync(long serverTimeMillis) {
        // A server time of 1000 and a device time of 400 give an offset of 600, which is added to
        // every later device reading.
        offset = serverTimeMillis - System.currentTimeMillis();
    }

    public long getServerTime() {
        return System.currentTimeMillis() + offset;
    }

    public long getTime() {
        return getServerTime();
    }
}
