/*
 * Immutable value carrying one reminder's text, time span, lead time and recurrence rule into
 * CalendarReminderHelper.addReminder.
 */
package app.module.reminder;

/**
 * One calendar event with its alarm: times in milliseconds, remindInAdvance in minutes, rrule an
 * RFC 5545 recurrence rule or null for a single event.
 */
public class CalendarReminder {
    public final String title;
    public final String description;
    public final String location;
    public final long startTime;
    /**
     * For a single event this becomes the event end; for a recurring event only endTime minus
     * startTime is used, as the duration.
     */
    public final long endTime;
    public final int remindInAdvance;
    public final String rrule;

    public CalendarReminder(String title, String description, String location, long startTime, long endTime, int remindInAdvance, String rrule) {
        this.title = title;
        this.description = description;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remindInAdvance = remindInAdvance;
        this.rrule = rrule;
    }
}
