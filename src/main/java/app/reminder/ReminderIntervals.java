/*
 * Fixed intervals in minutes: 1440 is one day (24 × 60), 2880 is two days and 10080 is one week (7
 * × 1440).
 */
package app.reminder;

public class ReminderIntervals {
    public static final int MINUTES_5 = 5;
    public static final int MINUTES_15 = 15;
    public static final int MINUTES_30 = 30;
    public static final int MINUTES_60 = 60;
    public static final int MINUTES_120 = 120;
    public static final int MINUTES_1440 = 1440;
    public static final int MINUTES_2880 = 2880;
    public static final int MINUTES_10080 = 10080;
}
