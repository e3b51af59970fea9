/*
 * Builds withdraw-submit tracking parameters from WithdrawActivity's path and a
 * WithdrawProgressBean. They hold slot_id withdraw, the bean's money as text, and a fixed scene
 * label.
 */
package app.wallet.tracking;

import com.ralrobex.beltevio_api.bean.wallet.WithdrawProgressBean;
import com.beltevio.module_wallet.ui.WithdrawActivity;

import java.util.HashMap;

public class WithdrawSubmitEvent extends HashMap<String, String> {
    public final WithdrawActivity activity;
    public final WithdrawProgressBean progress;

    public WithdrawSubmitEvent(WithdrawActivity activity, WithdrawProgressBean progress) {
        super();
        this.activity = activity;
        this.progress = progress;
        this.put("path", activity.getPath());
        this.put("slot_id","withdraw");
        // progress must be non-null. Its money is stored under the key type, not money.
        this.put("type",progress.money+"");
        this.put("scene","余额不足");
    }
}
