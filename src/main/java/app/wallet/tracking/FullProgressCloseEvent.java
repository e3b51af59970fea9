/*
 * Builds the tracking parameters for closing FullProgressDialogActivity: the activity's path under
 * path and the fixed slot_id close.
 */
package app.wallet.tracking;

import com.beltevio.module_wallet.ui.FullProgressDialogActivity;

import java.util.HashMap;

public class FullProgressCloseEvent extends HashMap<String, String> {
    public final FullProgressDialogActivity activity;

    public FullProgressCloseEvent(FullProgressDialogActivity activity) {
        super();
        this.activity = activity;
        this.put("path", activity.getPath());
        this.put("slot_id", "close");
    }
}
