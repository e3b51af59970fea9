/*
 * A string map that starts with fixed path and slot_id entries and also holds the login activity.
 */
package user.login;

import com.ralrobex.user.ui.LoginActivity;

import java.util.HashMap;

public class WeChatLoginParams extends HashMap<String, String> {

    public final LoginActivity activity;

    public WeChatLoginParams(LoginActivity activity) {
        this.activity = activity;
        put("path", "origin");
        put("slot_id", "mainwxlogin");
    }
}
