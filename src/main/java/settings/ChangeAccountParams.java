/*
 * Builds a fixed map with path "set" and slot_id "change" at construction, and keeps the
 * SettingActivity that created it in a public field.
 */
package settings;

import com.ralrobex.lib_base.setting.SettingActivity;

import java.util.HashMap;

public class ChangeAccountParams extends HashMap<String, String> {

    public final SettingActivity activity;

    public ChangeAccountParams(SettingActivity activity) {
        super();
        this.activity = activity;

        put("path", "set");
        put("slot_id", "change");
    }
}
