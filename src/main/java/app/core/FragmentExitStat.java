package app.core;

import com.ralrobex.lib_base.base.BaseFragment;

import java.util.HashMap;

public class FragmentExitStat extends HashMap<String, String> {

    public final BaseFragment fragment;
    public final long stayTime;

    /**
     * Report payload: stayTime is written unchanged as staytime; fragment.getPath() is read
     * once, at construction.
     */
    public FragmentExitStat(BaseFragment fragment, long stayTime) {
        this.fragment = fragment;
        this.stayTime = stayTime;
        put("path", "exit_app");
        put("slot_id", "page");
        put("app_path", fragment.getPath());
        put("staytime", String.valueOf(stayTime));
        put("action", "302");
    }
}
