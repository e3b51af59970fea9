package app.core;

import com.ralrobex.lib_base.base.BaseActivity;

import java.util.HashMap;

public class ActivityExitStat extends HashMap<String, String> {

    public final BaseActivity activity;
    public final long stayTime;

    /**
     * Report payload: stayTime is written unchanged as staytime, and activity.getPath() is read
     * once, at construction.
     */
    public ActivityExitStat(BaseActivity activity, long stayTime) {
        this.activity = activity;
        this.stayTime = stayTime;
        put("path", "exit_app");
        put("slot_id", "page");
        put("app_path", activity.getPath());
        put("staytime", String.valueOf(stayTime));
        put("action", "302");
    }
}
