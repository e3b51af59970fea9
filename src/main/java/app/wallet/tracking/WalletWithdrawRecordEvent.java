/*
 * Builds withdraw-record click tracking parameters from the listener's fragment path and the
 * slot_id value withdraw_rocord, spelled exactly as given.
 */
package app.wallet.tracking;

import java.util.HashMap;

public class WalletWithdrawRecordEvent extends HashMap<String, String> {
    public final WalletWithdrawRecordClickListener listener;

    public WalletWithdrawRecordEvent(WalletWithdrawRecordClickListener listener) {
        super();
        this.listener = listener;
        this.put("path", listener.fragment.getPath());
        this.put("slot_id", "withdraw_rocord");
    }
}
