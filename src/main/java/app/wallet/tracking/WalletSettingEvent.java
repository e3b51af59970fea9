/*
 * Builds setting-click tracking parameters: the path of the listener's fragment and the fixed
 * slot_id setting.
 */
package app.wallet.tracking;

import java.util.HashMap;

public class WalletSettingEvent extends HashMap<String, String> {
    public final WalletSettingClickListener listener;

    public WalletSettingEvent(WalletSettingClickListener listener) {
        super();
        this.listener = listener;
        this.put("path", listener.fragment.getPath());
        this.put("slot_id", "setting");
    }
}
