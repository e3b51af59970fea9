/*
 * Builds the parameter map for a click report, with the tick value as survival time, the current
 * app state, and fixed path, slot and action values.
 */
package app.lock.service;

import app.core.App;

import java.util.HashMap;

public class LockReportParams extends HashMap<String, String> {

    public final LockReportTicker owner;
    public final Long survivalTime;

    public LockReportParams(LockReportTicker o, Long time) {
        this.owner = o;
        this.survivalTime = time;
        put("path", "app");
        put("slot_id", "app");
        put("survival_time", String.valueOf(survivalTime));
        put("app_status", String.valueOf(App.getInstance().getAppState()));
        put("action", "500");
    }
}
