/*
 * Builds a fixed map with path "wallet" and slot_id "setting.protocol" at construction, keeping
 * the creating SettingActivity in a field.
 */
package settings;

import com.ralrobex.lib_base.setting.SettingActivity;

import java.util.HashMap;

public class ProtocolParams extends HashMap<String, String> {

    public final SettingActivity activity;

    public ProtocolParams(SettingActivity activity) {
        super();
        this.activity = activity;

        put("path", "wallet");
        put("slot_id", "setting.protocol");
    }
}
