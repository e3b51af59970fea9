/*
 * Builds withdrawal tracking parameters for WalletFragment2: the fragment's path and the fixed
 * slot_id withdrawal.
 */
package app.wallet.tracking;

import com.beltevio.module_wallet.ui.WalletFragment2;

import java.util.HashMap;

public class WalletWithdrawalEvent extends HashMap<String, String> {
    public final WalletFragment2 fragment;

    public WalletWithdrawalEvent(WalletFragment2 fragment) {
        super();
        this.fragment = fragment;
        this.put("path", fragment.getPath());
        this.put("slot_id", "withdrawal");
    }
}
