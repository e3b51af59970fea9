/*
 * An ARouter service for calendar reminders: it adds an event, or asks whether an event with the
 * title already falls in a time range.
 */
package com.provider.lib_provider.calendar_reminder;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Calendar reminders (route /calendar/calendar_provider). */
public interface ICalendarProvider extends IProvider {
    void addCalendarEvent(Context context, String title, String description, String location, long startTime, long endTime, int remindInAdvance, String rrule);

    boolean hasCalendarEvent(Context context, long startTime, long endTime, String title);
}
