package app.core;

import com.ralrobex.lib_base.base.BaseActivity;

import java.util.HashMap;

public class ActivityExitStat extends HashMap<String, String> {

    public final BaseActivity activity;
    public final long exitTime;

    /**
     * Report payload: exitTime is written unchanged as staytime, and activity.getPath() is read
     * once, at construction.
     */
    public ActivityExitStat(BaseActivity activity, long exitTime) {
        this.activity = activity;
        this.exitTime = exitTime;
        put("path", "exit_app");
        put("slot_id", "page");
        put("app_path", activity.getPath());
        put("staytime", String.valueOf(exitTime));
        put("action", "302");
    }
}
