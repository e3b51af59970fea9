/*
 * Builds the tracking parameters for the go-to-withdraw action in FullProgressDialogActivity: the
 * activity's path and the fixed slot_id go_withdraw.
 */
package app.wallet.tracking;

import com.beltevio.module_wallet.ui.FullProgressDialogActivity;

import java.util.HashMap;

public class FullProgressWithdrawEvent extends HashMap<String, String> {
    public final FullProgressDialogActivity activity;

    public FullProgressWithdrawEvent(FullProgressDialogActivity activity) {
        super();
        this.activity = activity;
        this.put("path", activity.getPath());
        this.put("slot_id", "go_withdraw");
    }
}
