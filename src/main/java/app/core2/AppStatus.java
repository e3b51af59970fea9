/*
 * Holds a running/stopped flag in one shared instance, which starts stopped. isStopped logs the
 * value and reads it through getInstance rather than this, so it reports the singleton's state on
 * any instance. clearLogin only opens the splash screen in a new task.
 */
package app.core2;

import app.router.RouteNavigator;
import app.core2.util.LogUtil;

public class AppStatus {
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_STOPPED = -1;

    public static final AppStatus INSTANCE = new AppStatus();

    public int status = STATUS_STOPPED;

    public static AppStatus getInstance() {
        return INSTANCE;
    }

    public void setStatus(int value) {
        status = value;
    }

    public int getStatus() {
        return status;
    }

    public void clearLogin() {
        RouteNavigator.openSplashNewTask("");
    }

    public boolean isStopped() {
        LogUtil.log(" ----- check App status " + getInstance().getStatus());
        return getInstance().getStatus() == AppStatus.STATUS_STOPPED;
    }

}
