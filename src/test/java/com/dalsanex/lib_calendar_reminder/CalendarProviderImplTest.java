package com.dalsanex.lib_calendar_reminder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import com.alibaba.android.arouter.launcher.ARouter;
import com.provider.lib_provider.calendar_reminder.ICalendarProvider;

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

    /** The system calendar provider's tables, as far as the reminder helper uses them. */
    public static class FakeCalendar extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name, account_name, account_type, calendar_displayName,"
                    + " visible, calendar_color, calendar_access_level, ownerAccount, sync_events, calendar_timezone)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, eventLocation, dtstart INTEGER,"
                    + " dtend INTEGER, duration, rrule, hasAlarm, eventTimezone)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void addedReminderIsFound() {
        Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
        ICalendarProvider calendar = ServiceProviders.getCalendarProvider();
        long now = System.currentTimeMillis();
        long start = now + 3600_000L;
        calendar.addCalendarEvent(RuntimeEnvironment.getApplication(), "签到提醒", null, null, start, start + 300_000L, 5,
                "FREQ=DAILY;COUNT=8;INTERVAL=1");

        assertTrue(calendar.hasCalendarEvent(RuntimeEnvironment.getApplication(), now, now + 86400_000L, "签到提醒"));
        assertFalse(calendar.hasCalendarEvent(RuntimeEnvironment.getApplication(), now, now + 86400_000L, "别的提醒"));
        assertFalse(calendar.hasCalendarEvent(RuntimeEnvironment.getApplication(), now - 86400_000L, now, "签到提醒"));
    }
}
