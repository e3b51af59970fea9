/*
 * Report payload that App.reportAppStatus builds for each move between foreground and background.
 * It is a string map with the direction, the current activity's path and the stay time, and it
 * also keeps its constructor arguments as fields.
 */
package app.core;

import java.util.HashMap;

public class AppStatusChangeStat extends HashMap<String, String> {

    public final App app;
    public final boolean toBackground;
    public final String appPath;
    public final long stayTime;

    public AppStatusChangeStat(App app, boolean toBackground, String appPath, long stayTime) {
        this.app = app;
        this.toBackground = toBackground;
        this.appPath = appPath;
        this.stayTime = stayTime;
        put("path", "app");
        put("slot_id", "status_change");
        // The tracker passes true on stop and false on resume. stay_time is in seconds.
        put("type", toBackground ? "front_to_back" : "back_to_front");
        put("app_path", appPath);
        put("stay_time", String.valueOf(stayTime));
        put("action", "101");
    }
}
