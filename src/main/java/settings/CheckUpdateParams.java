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
        // These entries copy AppConstants.userToken at construction, so later changes to the token
        // are not reflected.
        put("trace_ids", AppConstants.userToken);
        put("version", AppConstants.userToken);
    }
}
