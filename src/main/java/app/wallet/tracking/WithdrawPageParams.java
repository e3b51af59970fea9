/*
 * Builds the tracking map for the withdraw page as a whole. It has slot "page" and a fixed action
 * value in place of the amount and scene fields that the entry maps carry.
 */
package app.wallet.tracking;

import com.beltevio.module_wallet.ui.WithdrawActivity;

import java.util.HashMap;

/**
 * 描述：提现页
 */
public class WithdrawPageParams extends HashMap<String, String> {
    public final WithdrawActivity activity;

    public WithdrawPageParams(WithdrawActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
        put("action", "300");
    }
}
