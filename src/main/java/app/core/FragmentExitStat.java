package app.core;

import com.ralrobex.lib_base.base.BaseFragment;

import java.util.HashMap;

public class FragmentExitStat extends HashMap<String, String> {

    public final BaseFragment fragment;
    public final long activityTime;

    /**
     * Report payload: activityTime is written unchanged as staytime; fragment.getPath() is read
     * once, at construction.
     */
    public FragmentExitStat(BaseFragment fragment, long activityTime) {
        this.fragment = fragment;
        this.activityTime = activityTime;
        put("path", "exit_app");
        put("slot_id", "page");
        put("app_path", fragment.getPath());
        put("staytime", String.valueOf(activityTime));
        put("action", "302");
    }
}
