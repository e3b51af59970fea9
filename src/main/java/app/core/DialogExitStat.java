package app.core;

import com.ralrobex.lib_base.base.BaseDialog;

import java.util.HashMap;

public class DialogExitStat extends HashMap<String, String> {

    public final BaseDialog dialog;
    public final long stayTime;

    /**
     * Report payload: stayTime is written unchanged as staytime; dialog.getPath() is read once, at
     * construction.
     */
    public DialogExitStat(BaseDialog dialog, long stayTime) {
        this.dialog = dialog;
        this.stayTime = stayTime;
        put("path", "exit_app");
        put("slot_id", "page");
        put("app_path", dialog.getPath());
        put("staytime", String.valueOf(stayTime));
        put("action", "302");
    }
}
