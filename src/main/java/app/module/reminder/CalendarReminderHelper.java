/*
 * Writes reminders into a local calendar owned by this app and checks whether a matching event
 * already exists. addReminder first gets the calendar id from getOrCreateCalendar, then inserts
 * the event row, then inserts an alert row linked to it by the new event's id. hasReminder matches
 * by title and time overlap in all calendars. Permission and provider errors end as false instead
 * of escaping.
 */
package app.module.reminder;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.TimeZone;

import app.core2.util.LogUtil;

/**
 * Reminders in the system calendar (CalendarContract): the events go into the app's own local
 * calendar, created on first use; each event gets one alert remindInAdvance minutes before it.
 * Needs the calendar permissions; without them (or without a calendar provider) nothing is added
 * and nothing is found.
 */
public class CalendarReminderHelper {
    /**
     * getOrCreateCalendar finds the calendar by this account name, so changing it makes the next
     * add create a new calendar, and the old one is never looked up again.
     */
    public static final String ACCOUNT_NAME = "walk_reminder";
    public static final String CALENDAR_NAME = "walk_reminder";

    public static boolean addReminder(Context context, CalendarReminder reminder) {
        try {
            // A negative id means the calendar could not be found or created, so no event is
            // written.
            long calendarId = getOrCreateCalendar(context);
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, reminder.title);
            event.put(CalendarContract.Events.DESCRIPTION, reminder.description);
            event.put(CalendarContract.Events.EVENT_LOCATION, reminder.location);
            event.put(CalendarContract.Events.DTSTART, reminder.startTime);
            if (TextUtils.isEmpty(reminder.rrule)) {
                event.put(CalendarContract.Events.DTEND, reminder.endTime);
            } else {
                // a recurring event carries a duration instead of an end
                event.put(CalendarContract.Events.DURATION, "P" + Math.max(0, (reminder.endTime - reminder.startTime) / 1000) + "S");
                event.put(CalendarContract.Events.RRULE, reminder.rrule);
            }
            // Marks the event as having an alarm, matching the alert row inserted below.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires an event time zone on insert; the device default is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues alarm = new ContentValues();
            // parseId reads the numeric id at the end of the new event's URI, which links the
            // alert to that event.
            alarm.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            // The alert fires this many minutes before the start.
            alarm.put(CalendarContract.Reminders.MINUTES, reminder.remindInAdvance);
            alarm.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // If the event was inserted but the alert insert returns null, the event stays in the
            // calendar and the method still returns false.
            return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, alarm) != null;
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtil.log(" ---- calendar reminder not added: " + e.getMessage());
            return false;
        }
    }

    /**
     * True when an event with this title overlaps [startTime, endTime]; a recurring event counts
     * from its first start on.
     */
    public static boolean hasReminder(Context context, long startTime, long endTime, String title) {
        // Overlap test: the event starts no later than the window end and either ends no earlier
        // than the window start or has a rule. For a 10:00–11:00 window, an event from 09:30 to
        // 10:15 matches, but one starting at 11:30 does not.
        String selection = CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "<=? AND ("
                + CalendarContract.Events.DTEND + ">=? OR " + CalendarContract.Events.RRULE + " IS NOT NULL)";
        // The argument order follows the placeholders: the title, then endTime for the DTSTART
        // bound, then startTime for the DTEND bound.
        String[] args = {title, String.valueOf(endTime), String.valueOf(startTime)};
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, selection, args, null)) {
            // A null cursor counts as no match; events in any calendar with the same title count,
            // not only this app's calendar.
            return cursor != null && cursor.getCount() > 0;
        } catch (SecurityException | IllegalArgumentException e) {
            // A refused or failed query reads as "no reminder", so a caller may add a duplicate
            // when permission is missing.
            return false;
        }
    }

    /**
     * Returns the id of the first calendar whose account name is ACCOUNT_NAME, creating one when
     * none exists, and -1 when the insert returns no URI.
     */
    private static long getOrCreateCalendar(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.ACCOUNT_NAME + "=?",
                new String[]{ACCOUNT_NAME}, null)) {
            // moveToFirst is false on an empty result, which falls through to creating the
            // calendar.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        // The new calendar is a local calendar with owner access, so this app can write events
        // into it.
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFFFF7A1F);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider accepts calendar inserts only from a sync adapter, so the URI carries the
        // caller flag together with the account name and type.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = context.getContentResolver().insert(uri, calendar);
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
