/*
 * Builds a fixed map with path "set", slot_id "changepop" and type "change", keeping the creating
 * SettingActivity in a public field.
 */
package settings;

import com.ralrobex.lib_base.setting.SettingActivity;

import java.util.HashMap;

public class ChangePhonePopParams extends HashMap<String, String> {

    public final SettingActivity activity;

    public ChangePhonePopParams(SettingActivity activity) {
        super();
        this.activity = activity;

        put("path", "set");
        put("slot_id", "changepop");
        put("type", "change");
    }
}
