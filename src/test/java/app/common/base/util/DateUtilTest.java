/*
 * Checks DateUtil against fixed local times built by at(): Monday-first weekday numbers, parsing
 * and formatting of day keys, calendar-day differences and duration text.
 */
package app.common.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/** Day keys, week columns and day counts used by the step records and the welcome dialog. */
public class DateUtilTest {

    /**
     * Clearing first zeroes the minutes, seconds and milliseconds, so each instant is exactly
     * hour:00:00.000 local time. month is Calendar's zero-based constant.
     */
    private static long at(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void weekStartsOnMondayAndDayKeysRoundTrip() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at(2026, Calendar.DECEMBER, 14, 12)); // a Monday
        assertEquals(1, DateUtil.getDayOfWeek(c));
        c.setTimeInMillis(at(2026, Calendar.DECEMBER, 20, 12)); // a Sunday
        assertEquals(7, DateUtil.getDayOfWeek(c));
        long day = DateUtil.parseToMillis("2026-12-15", "yyyy-MM-dd");
        assertEquals("2026-12-15", DateUtil.format(day, "yyyy-MM-dd"));
        // Unparsable text yields 0 rather than an exception.
        assertEquals(0L, DateUtil.parseToMillis("not a date", "yyyy-MM-dd"));
        assertEquals(DateUtil.format("yyyy-MM-dd"), DateUtil.today());
    }

    @Test
    public void daysBetweenCountsCalendarDaysNotHours() {
        // One hour apart across midnight still counts as one day. The result is first minus
        // second, so an earlier first gives a negative count.
        assertEquals(1, DateUtil.daysBetween(at(2026, Calendar.DECEMBER, 15, 0), at(2026, Calendar.DECEMBER, 14, 23)));
        assertEquals(0, DateUtil.daysBetween(at(2026, Calendar.DECEMBER, 15, 23), at(2026, Calendar.DECEMBER, 15, 0)));
        assertEquals(-2, DateUtil.daysBetween(at(2026, Calendar.DECEMBER, 13, 8), at(2026, Calendar.DECEMBER, 15, 8)));
        // never shown: the stored time 0 lies on an earlier day
        assertEquals(true, DateUtil.daysBetween(System.currentTimeMillis(), 0L) > 0);
    }

    @Test
    public void durationsShowMinutesAndSecondsThenHours() {
        assertEquals("01:05", DateUtil.formatDuration(65_000));
        // Past an hour the text gains an hour field: 3725 s is 1 h 2 min 5 s.
        assertEquals("01:02:05", DateUtil.formatDuration(3_725_000));
    }
}
