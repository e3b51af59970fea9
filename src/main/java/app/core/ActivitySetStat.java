/*
 * Report payload for a settings path with slot "set". Its action is "102" when the main provider
 * reports the activity as enabled and "404" otherwise.
 */
package app.core;

import com.ralrobex.lib_base.base.BaseActivity;

import app.router.ServiceProviders;

import java.util.HashMap;

public class ActivitySetStat extends HashMap<String, String> {

    public final BaseActivity activity;
    public final String path;

    public ActivitySetStat(BaseActivity activity, String path) {
        this.activity = activity;
        this.path = path;
        put("path", path);
        put("slot_id", "set");
        put("action", ServiceProviders.getMainProvider().isEnabled(activity) ? "102" : "404");
    }
}
