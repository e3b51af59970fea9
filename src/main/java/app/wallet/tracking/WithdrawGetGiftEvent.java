/*
 * Builds gift-claim tracking parameters for WithdrawActivity: the activity's path and the fixed
 * slot_id get_gift.
 */
package app.wallet.tracking;

import com.beltevio.module_wallet.ui.WithdrawActivity;

import java.util.HashMap;

public class WithdrawGetGiftEvent extends HashMap<String, String> {
    public final WithdrawActivity activity;

    public WithdrawGetGiftEvent(WithdrawActivity activity) {
        super();
        this.activity = activity;
        this.put("path", activity.getPath());
        this.put("slot_id", "get_gift");
    }
}
