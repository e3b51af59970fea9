/*
 * Builds exposure-tracking parameters for WithOkActivity: its path, action 100, slot_id expose,
 * and the amount from getMoney turned into text by concatenation.
 */
package app.wallet.tracking;

import com.beltevio.module_wallet.ui.WithOkActivity;

import java.util.HashMap;

public class WithOkExposeEvent extends HashMap<String, String> {
    public final WithOkActivity activity;

    public WithOkExposeEvent(WithOkActivity activity) {
        super();
        this.activity = activity;
        this.put("path", activity.getPath());
        this.put("action", "100");
        this.put("slot_id", "expose");
        this.put("money", "" + WithOkActivity.getMoney(activity));
    }
}
