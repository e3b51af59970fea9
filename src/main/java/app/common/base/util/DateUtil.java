/*
 * Formats and parses dates with a fresh SimpleDateFormat on each call, since that class is not
 * thread-safe, using the device locale and time zone. It also converts week days and durations and
 * counts calendar days between two instants by flooring both to local midnight. The today aliases
 * all return the same "yyyy-MM-dd" key.
 */
package app.common.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts and day arithmetic in the device time zone. Day keys are "yyyy-MM-dd".
 */
public class DateUtil {
    public static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String today() {
        return format(DAY_PATTERN);
    }

    public static String getToday() {
        return today();
    }

    public static String getCurrentDate() {
        return today();
    }

    /**
     * Millis of the text in the pattern, or 0 when it does not parse.
     */
    public static long parseToMillis(String text, String pattern) {
        try {
            // A text that parses yields its millis; a null text is caught and also yields 0, so
            // callers cannot tell a failure from the epoch.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /**
     * Day of the week with Monday = 1 ... Sunday = 7.
     */
    public static int getDayOfWeek(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar has Sunday = 1 and Monday = 2, so Monday gives 1, Saturday (7) gives 6, and
        // Sunday is set to 7.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /**
     * A duration as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatDuration(long millis) {
        // Negative durations clamp to 0 and print "00:00"; remaining millis are dropped, not
        // rounded.
        long s = Math.max(0, millis / 1000);
        if (s >= 3600) {
            // For example 3725000 ms gives 3725 s and "01:02:05", while 65000 ms stays under an
            // hour and gives "01:05".
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Calendar days from the day of {@code other} to the day of {@code time}: positive when
     * {@code other} lies on an earlier day (a daylight-saving hour does not count).
     */
    public static int daysBetween(long time, long other) {
        // For example 00:30 on the 10th against 23:50 on the 9th gives 1. Rounding makes a 23-hour
        // or 25-hour day (0.958 or 1.042 days) still count as 1.
        return (int) Math.round((startOfDay(time) - startOfDay(other)) / 86400000.0);
    }

    private static long startOfDay(long millis) {
        // A fresh Calendar in the default zone and locale; only the time fields are cleared, so
        // the date is kept.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
