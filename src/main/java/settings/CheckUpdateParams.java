package settings;

import com.ralrobex.lib_base.setting.SettingActivity;

import app.core2.AppConstants;

import java.util.HashMap;

/**
 * Fixed parameters for the check-update entry.
 */
public class CheckUpdateParams extends HashMap<String, String> {

    public final SettingActivity activity;

    public CheckUpdateParams(SettingActivity activity) {
        super();
        this.activity = activity;

        put("path", "wallet");
        put("slot_id", "setting.check");
        // These entries copy AppConstants.versionName at construction, so later changes to the value
        // are not reflected.
        put("trace_ids", AppConstants.versionName);
        put("version", AppConstants.versionName);
    }
}
