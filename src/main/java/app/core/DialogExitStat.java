package app.core;

import com.ralrobex.lib_base.base.BaseDialog;

import java.util.HashMap;

public class DialogExitStat extends HashMap<String, String> {

    public final BaseDialog dialog;
    public final long exitTime;

    /**
     * Report payload: exitTime is written unchanged as staytime; dialog.getPath() is read once, at
     * construction.
     */
    public DialogExitStat(BaseDialog dialog, long exitTime) {
        this.dialog = dialog;
        this.exitTime = exitTime;
        put("path", "exit_app");
        put("slot_id", "page");
        put("app_path", dialog.getPath());
        put("staytime", String.valueOf(exitTime));
        put("action", "302");
    }
}
