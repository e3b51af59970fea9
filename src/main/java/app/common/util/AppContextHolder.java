/*
 * Keeps the process's Application in a static field for code that has no Context of its own.
 */
package app.common.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context; App sets it in onCreate.
 */
public class AppContextHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        if (application == null) {
            // Before init (or in a process that never ran App.onCreate) the running application is used.
            try {
                // On failure the field stays null and null is returned, so callers must allow for
                // no context.
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return application;
    }

    /**
     * getContext and getAppContext are aliases that return the same Application.
     */
    public static Context getContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }
}
