/*
 * Compile-time constants describing this library build: distribution channel, package name, build
 * type, a debug switch, and the version code and name.
 */
package app.reminder;

/**
 * Build metadata for the calendar reminder library.
 */
public final class ReminderConfig {
    public static final String CHANNEL = "qbyb";
    public static final String PACKAGE_NAME = "com.example.lib_calendar_reminder";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
