/*
 * Robolectric test of the calendar reminder provider. It registers AppHost.DeviceCalendar under
 * the calendar authority, adds a daily reminder starting one hour from now, and then queries by
 * time window and title. The reminder must be found in the next 24 hours under its own title. It
 * must be found neither under another title nor in the 24 hours before now.
 */
package com.dalsanex.lib_calendar_reminder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.CalendarContract;

import com.alibaba.android.arouter.launcher.ARouter;
import com.provider.lib_provider.calendar_reminder.ICalendarProvider;
import com.ralrobex.module_main.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.router.ServiceProviders;

/** J28: a reminder added through the calendar provider is found by the query. */
@RunWith(RobolectricTestRunner.class)
public class CalendarProviderImplTest {

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void addedReminderIsFound() {
        // The add and query calls go through this provider, so it must be registered before either
        // is made.
        Robolectric.setupContentProvider(AppHost.DeviceCalendar.class, CalendarContract.AUTHORITY);
        ICalendarProvider calendar = ServiceProviders.getCalendarProvider();
        long now = System.currentTimeMillis();
        // Start is 3 600 000 ms, one hour, ahead, and the event ends 300 000 ms, five minutes,
        // later.
        long start = now + 3600_000L;
        calendar.addCalendarEvent(RuntimeEnvironment.getApplication(), "签到提醒", null, null, start, start + 300_000L, 5,
                "FREQ=DAILY;COUNT=8;INTERVAL=1");

        assertTrue(calendar.hasCalendarEvent(RuntimeEnvironment.getApplication(), now, now + 86400_000L, "签到提醒"));
        assertFalse(calendar.hasCalendarEvent(RuntimeEnvironment.getApplication(), now, now + 86400_000L, "别的提醒"));
        // This window ends at now, before the reminder's start, so nothing in it matches.
        assertFalse(calendar.hasCalendarEvent(RuntimeEnvironment.getApplication(), now - 86400_000L, now, "签到提醒"));
    }
}
