/*
 * Builds a fixed map with path "set", slot_id "changepop" and type "login"; it differs from
 * ChangePhonePopParams only in type.
 */
package settings;

import com.ralrobex.lib_base.setting.SettingActivity;

import java.util.HashMap;

public class LoginChangePopParams extends HashMap<String, String> {

    public final SettingActivity activity;

    public LoginChangePopParams(SettingActivity activity) {
        super();
        this.activity = activity;

        put("path", "set");
        put("slot_id", "changepop");
        put("type", "login");
    }
}
