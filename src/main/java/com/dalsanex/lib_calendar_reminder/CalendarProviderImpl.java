/*
 * Routed calendar provider that forwards each call to CalendarReminderHelper, so callers reach
 * reminder code through the provider interface only.
 */
package com.dalsanex.lib_calendar_reminder;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.calendar_reminder.ICalendarProvider;

import app.module.reminder.CalendarReminder;
import app.module.reminder.CalendarReminderHelper;

@Route(path = "/calendar/calendar_provider")
public class CalendarProviderImpl implements ICalendarProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void addCalendarEvent(Context context, String title, String description, String location, long startTime, long endTime, int remindInAdvance, String rrule) {
        // Packs the arguments into one CalendarReminder in the same order; remindInAdvance and
        // rrule pass through unchanged and nothing is validated here.
        CalendarReminderHelper.addReminder(context, new CalendarReminder(title, description, location, startTime, endTime, remindInAdvance, rrule));
    }

    @Override
    public boolean hasCalendarEvent(Context context, long startTime, long endTime, String title) {
        // The answer comes straight from the helper, matched on this time span and title.
        return CalendarReminderHelper.hasReminder(context, startTime, endTime, title);
    }
}
